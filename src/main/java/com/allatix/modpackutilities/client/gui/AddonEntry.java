/*
 * Draws one row of the addon list: an icon, the addon id and up to two description lines. Clicks
 * on the icon become enable, disable or move requests to the screen. Each entry is built with a
 * fixed selected flag and changes no state itself; it only asks the screen to act. Whether a move
 * is possible is always checked through the screen's canMove before an arrow is drawn or a move is
 * made. Keyboard actions from the list reach the same screen calls through toggle and move.
 */
package com.allatix.modpackutilities.client.gui;

import com.allatix.modpackutilities.addon.AddonDescriptor;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4280;
import net.minecraft.class_5481;

final class AddonEntry extends class_4280.class_4281<AddonEntry> {
    /**
     * Sprite sheet whose 32-pixel cells supply the action overlays; the v offset switches between
     * 0 and 32 depending on whether the cursor is in that overlay's quadrant.
     */
    private static final class_2960 PACK_ACTIONS = class_2960.method_43902("minecraft", "textures/gui/resource_packs.png");
    private final class_310 client;
    private final AddonListWidget list;
    private final AddonScreen screen;
    private final AddonDescriptor addon;
    /**
     * Fixed at construction: selected rows show disable and move controls, other rows show only
     * the enable control.
     */
    private final boolean selected;

    AddonEntry(class_310 client, AddonListWidget list, AddonScreen screen, AddonDescriptor addon, boolean selected) {
        this.client = client;
        this.list = list;
        this.screen = screen;
        this.addon = addon;
        this.selected = selected;
    }

    public class_2561 method_37006() {
        return class_2561.method_43470(addon.id());
    }

    public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        class_2960 icon = screen.icon(addon);
        if (icon == null) {
            // Without an icon, a grey 32x32 square is drawn, labelled "ZIP" or "+" by addon kind.
            context.method_25294(x, y, x + 32, y + 32, 0xff404040);
            context.method_27534(client.field_1772, class_2561.method_43470(addon.kind() == AddonDescriptor.Kind.ZIP ? "ZIP" : "+"), x + 16, y + 12, 0xffffff);
        } else {
            context.method_25290(icon, x, y, 0, 0, 32, 32, 32, 32);
        }
        // The id is trimmed to 157 pixels and the description is wrapped to the same width,
        // leaving room beside the 32-pixel icon.
        context.method_25303(client.field_1772, client.field_1772.method_27523(addon.id(), 157), x + 34, y + 1, 0xffffff);
        class_2561 description = description();
        List<class_5481> lines = client.field_1772.method_1728(description, 157);
        // At most two wrapped lines are drawn; any further lines are left out.
        for (int line = 0; line < Math.min(2, lines.size()); line++) {
            context.method_35720(client.field_1772, lines.get(line), x + 34, y + 12 + line * 10, 0x808080);
        }
        if (hovered) {
            context.method_25294(x, y, x + 32, y + 32, 0xa0000000);
            int relativeX = mouseX - x;
            int relativeY = mouseY - y;
            // Hover areas match the click handler: the left half disables, the top-right moves up
            // and the bottom-right moves down.
            if (!selected) {
                context.method_25290(PACK_ACTIONS, x, y, 0, 32, 32, 32, 256, 256);
            } else {
                context.method_25290(PACK_ACTIONS, x, y, 32, relativeX < 16 ? 32 : 0, 32, 32, 256, 256);
                if (screen.canMove(addon.id(), -1)) context.method_25290(PACK_ACTIONS, x, y, 96, relativeX >= 16 && relativeY < 16 ? 32 : 0, 32, 32, 256, 256);
                if (screen.canMove(addon.id(), 1)) context.method_25290(PACK_ACTIONS, x, y, 64, relativeX >= 16 && relativeY >= 16 ? 32 : 0, 32, 32, 256, 256);
            }
        }
    }

    private class_2561 description() {
        // A missing source file overrides any description with the missing-entry message.
        if (!Files.exists(addon.source())) return class_2561.method_43471("nirslands_modpack_utilities.entry.missing");
        if (addon.description() != null) {
            try {
                // The description is parsed as serialized text; a parse exception or a null result
                // falls through to the enabled or available label.
                class_2561 parsed = class_2561.class_2562.method_10872(addon.description());
                if (parsed != null) return parsed;
            } catch (RuntimeException ignored) {
            }
        }
        return class_2561.method_43471(selected ? "nirslands_modpack_utilities.entry.enabled" : "nirslands_modpack_utilities.entry.available");
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        // The click position is made relative to the icon's top-left corner, using the list's row
        // left edge and this entry's row top.
        int x = (int) mouseX - list.method_25342();
        int y = (int) mouseY - list.rowTop(this);
        // Only left clicks inside the icon, 0 to 32 inclusive on each axis, act; other clicks
        // return false as unhandled.
        if (x < 0 || x > 32 || y < 0 || y > 32) return false;
        // An unselected entry enables on any icon click; for a selected one, a blocked move in the
        // right half returns false.
        if (!selected) screen.enable(addon.id());
        else if (x < 16) screen.disable(addon.id());
        else if (y < 16 && screen.canMove(addon.id(), -1)) move(-1);
        else if (y >= 16 && screen.canMove(addon.id(), 1)) move(1);
        else return false;
        return true;
    }

    /**
     * Keyboard counterpart of an icon click, choosing disable or enable by the row's fixed flag.
     */
    void toggle() {
        if (selected) screen.disable(addon.id());
        else screen.enable(addon.id());
    }

    /**
     * Ignores the request for unselected entries, or when the screen's canMove rejects the offset.
     */
    void move(int offset) {
        if (selected && screen.canMove(addon.id(), offset)) screen.move(addon.id(), offset);
    }
}
