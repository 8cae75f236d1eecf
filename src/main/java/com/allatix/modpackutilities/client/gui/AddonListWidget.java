/*
 * Scrollable list of AddonEntry rows under a bold, underlined title; setAddons replaces all rows
 * at once, giving them one shared selected flag. Key presses on the selected entry toggle it with
 * space or enter and reorder it with shift plus up or down; other keys go to the base list.
 */
package com.allatix.modpackutilities.client.gui;

import com.allatix.modpackutilities.addon.AddonDescriptor;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;

import org.jetbrains.annotations.Nullable;

final class AddonListWidget extends class_4280<AddonEntry> {
    private final AddonScreen screen;
    private final class_2561 title;

    AddonListWidget(class_310 client, AddonScreen screen, int width, int height, class_2561 title) {
        // Rows are 36 pixels tall, enough for the 32-pixel icon; 32 and height - 51 bound the list
        // vertically.
        super(client, width, height, 32, height - 51, 36);
        this.screen = screen;
        this.title = title;
        // Reserves a header 1.5 times the font height for the title.
        method_25315(true, (int) (client.field_1772.field_2000 * 1.5f));
    }

    /**
     * Clears all rows before adding, so each call replaces the contents and every new row shares
     * the given selected flag.
     */
    void setAddons(List<AddonDescriptor> addons, boolean selected) {
        method_25339();
        addons.forEach(addon -> method_25321(new AddonEntry(field_22740, this, screen, addon, selected)));
    }

    protected void method_25312(class_332 context, int x, int y) {
        // The title is copied before styling, so the stored text is unchanged; it is centred over
        // the list width, and its y is the smaller of y and field_19085 plus 3.
        class_2561 header = title.method_27661().method_27694(style -> style.method_30938(true).method_10982(true));
        context.method_51439(field_22740.field_1772, header, x + field_22742 / 2 - field_22740.field_1772.method_27525(header) / 2, Math.min(field_19085 + 3, y), 0xffffff, false);
    }

    /**
     * Converts the entry's index into its row's top y, which AddonEntry uses to make click
     * positions relative.
     */
    int rowTop(AddonEntry entry) {
        return method_25337(method_25396().indexOf(entry));
    }

    public int method_25322() {
        return field_22742;
    }

    /**
     * Scrollbar x is 6 pixels left of field_19087.
     */
    protected int method_25329() {
        return field_19087 - 6;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        AddonEntry entry = method_25334();
        if (entry != null) {
            // GLFW key codes: 32 is space and 257 is enter; 265 and 264 are up and down, and
            // modifier bit 1 is shift.
            if (keyCode == 32 || keyCode == 257) {
                entry.toggle();
                return true;
            }
            if ((modifiers & 1) != 0 && keyCode == 265) {
                entry.move(-1);
                return true;
            }
            if ((modifiers & 1) != 0 && keyCode == 264) {
                entry.move(1);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Reports the base method_25336 result.
     */
    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }
}
