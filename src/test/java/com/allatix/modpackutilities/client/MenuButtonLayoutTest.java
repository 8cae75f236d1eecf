/*
 * Launches the test client once, then checks where MenuButtonLayout puts the Realms, Mods and
 * Addons buttons: first on real title screens under each settings combination, with and without an
 * imitated Mod Menu, then by calling configure directly on hand-built button lists. Buttons are
 * compared as "label x,y,width" strings from describe, so any change of label, position, width or
 * order fails. The static modMenu flag is shared with the AFTER_INIT listener, and title sets it
 * before each screen opens.
 */
package com.allatix.modpackutilities.client;

import static com.allatix.modpackutilities.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J4: the menu buttons MenuButtonLayout arranges, on the launched title screen and in each of its branches. */
class MenuButtonLayoutTest {
    /**
     * Labels render as the raw key, which is why describe and the expected strings match on it.
     */
    static final String MODS = "modmenu.title";
    static boolean modMenu;

    @BeforeAll
    static void start() throws Exception {
        launch("{}");
        // Mod Menu's part: halves the Realms button and puts its Mods button beside it.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // Only title screens are touched, and only while the current case has set modMenu.
            if (!modMenu || !(screen instanceof class_442)) return;
            class_339 realms = button(screen, "Minecraft Realms");
            realms.method_25358(98);
            // Mods goes 102 to the right of Realms, its 98 width plus a 4 gap: Realms at 60 puts
            // Mods at 162.
            Screens.getButtons(screen).add(make(MODS, realms.method_46426() + 102, realms.method_46427(), 98));
        });
    }

    /**
     * Builds a 20-high button with a translated label and an action that does nothing.
     */
    static class_4185 make(String key, int x, int y, int width) {
        return class_4185.method_46430(class_2561.method_43471(key), b -> {}).method_46434(x, y, width, 20).method_46431();
    }

    /** The realms, mods and addon buttons as "label x,y,width". */
    static String describe(List<class_339> buttons) {
        return buttons.stream().map(b -> b.method_25369().getString() + " " + b.method_46426() + "," + b.method_46427() + "," + b.method_25368())
                .filter(s -> s.startsWith("Minecraft Realms") || s.startsWith(MODS) || s.startsWith("Addons")).collect(Collectors.joining(" | "));
    }

    /**
     * Applies the settings JSON before the screen opens, draws one frame, and requires realms:
     * textures (the notifications) to be drawn exactly when notifications is true.
     */
    static String title(boolean mods, String settings, boolean notifications) throws Exception {
        settings(settings);
        modMenu = mods;
        class_442 title = open(new class_442());
        class_332 drawn = frame();
        assertEquals(notifications, drawn.draws.stream().anyMatch(d -> String.valueOf(d.what()).startsWith("realms:")));
        return describe(Screens.getButtons(title));
    }

    @Test
    void titleScreenGetsTheLayoutOfEachSettingAndRealmsNotificationsFollowDisableRealms() throws Exception {
        // Default settings leave Mod Menu's two 98-wide buttons as they are.
        assertEquals("Minecraft Realms 60,156,98 | modmenu.title 162,156,98", title(true, "{}", true));
        // Three columns fill the 200 row: 64 + 4 + 64 + 4 + 64, at 60, 128 and 196.
        assertEquals("Minecraft Realms 60,156,64 | modmenu.title 128,156,64 | Addons 196,156,64", title(true, "{\"showAddonsButton\": true}", true));
        assertEquals("Minecraft Realms 60,156,98 | Addons 162,156,98", title(true, "{\"showAddonsButton\": true, \"replaceModsButtonWithAddons\": true}", true));
        // Disabling Realms removes both its button and its notification drawing, and the two
        // remaining buttons share the row.
        assertEquals("modmenu.title 60,156,98 | Addons 162,156,98", title(true, "{\"showAddonsButton\": true, \"disableRealmsButton\": true}", false));
        assertEquals("modmenu.title 60,156,200", title(true, "{\"disableRealmsButton\": true}", false));
        assertEquals("Addons 60,156,200", title(true, "{\"showAddonsButton\": true, \"replaceModsButtonWithAddons\": true, \"disableRealmsButton\": true}", false));
        // Without Mod Menu, Realms is halved and Addons takes the right half.
        assertEquals("Minecraft Realms 60,156,98 | Addons 162,156,98", title(false, "{\"showAddonsButton\": true}", true));
        assertEquals("Addons 60,156,200", title(false, "{\"showAddonsButton\": true, \"disableRealmsButton\": true}", false));
    }

    /** Runs configure on a 320x240 screen holding the given buttons, with plain add and remove. */
    static String configure(class_437 screen, boolean replace, boolean show, boolean disable, class_339... buttons) {
        // A centred 200-wide row on this 320 screen starts at (320 - 200) / 2 = 60.
        screen.field_22789 = 320;
        screen.field_22790 = 240;
        List<class_339> list = new ArrayList<>(List.of(buttons));
        // Add and remove change the list directly, so describe shows both the result and its
        // order.
        MenuButtonLayout.configure(screen, list, replace, show, disable, list::add, list::remove);
        return describe(list);
    }

    static class_339 realms(int x, int width) {
        // The menu.online key is the one shown as "Minecraft Realms".
        return make("menu.online", x, 156, width);
    }

    static class_339 mods(int x, int y, int width) {
        return make(MODS, x, y, width);
    }

    @Test
    void modsButtonBranches() {
        // Replaced: the addon button takes its bounds, or a centred 200 slot once realms is gone.
        assertEquals("Minecraft Realms 60,156,98 | Addons 162,156,98", configure(new class_442(), true, true, false, realms(60, 98), mods(162, 156, 98)));
        // With Realms also disabled, the addon button takes the whole centred row.
        assertEquals("Addons 60,156,200", configure(new class_442(), true, true, true, realms(60, 98), mods(162, 156, 98)));
        // Sharing a row: three columns, realms keeping its side, the last column taking the remainder.
        assertEquals("Minecraft Realms 60,156,64 | modmenu.title 128,156,64 | Addons 196,156,66", configure(new class_442(), false, true, false, realms(60, 100), mods(162, 156, 100)));
        // Realms on the right keeps the right column at 196, so Mods stays left and Addons takes
        // the middle.
        assertEquals("modmenu.title 60,156,64 | Minecraft Realms 196,156,64 | Addons 128,156,64", configure(new class_442(), false, true, false, mods(60, 156, 98), realms(162, 98)));
        // A row narrower than 200 grows rightward.
        assertEquals("Minecraft Realms 100,156,64 | modmenu.title 168,156,64 | Addons 236,156,64", configure(new class_442(), false, true, false, realms(100, 50), mods(154, 156, 50)));
        // Realms removed: mods and addon share a centred 200 row.
        assertEquals("modmenu.title 60,156,98 | Addons 162,156,98", configure(new class_442(), false, true, true, realms(60, 98), mods(162, 156, 98)));
        // Realms on another row, and any other screen: the mods button is halved, odd widths favouring the right.
        assertEquals("Minecraft Realms 60,156,200 | modmenu.title 10,200,73 | Addons 87,200,74", configure(new class_442(), false, true, false, realms(60, 200), mods(10, 200, 151)));
        // On the pause screen the 200-wide Mods splits into two 98s; Realms is left alone.
        assertEquals("Minecraft Realms 60,156,200 | modmenu.title 60,156,98 | Addons 162,156,98", configure(new class_433(true), false, true, false, realms(60, 200), mods(60, 156, 200)));
        // Without the addon button, disabling realms widens a narrow mods button only.
        assertEquals("modmenu.title 60,180,200", configure(new class_442(), false, false, true, realms(60, 200), mods(100, 180, 150)));
        // With no Realms button present and a 196 width, the Mods button keeps its bounds.
        assertEquals("modmenu.title 58,180,196", configure(new class_442(), false, false, true, mods(58, 180, 196)));
        assertEquals("Minecraft Realms 60,156,200 | modmenu.title 100,180,150", configure(new class_442(), false, false, false, realms(60, 200), mods(100, 180, 150)));
    }

    @Test
    void realmsOnlyAndNeitherButtonBranches() {
        // A lone 200-wide Realms splits into 98 and 98, Addons at 60 + 98 + 4 = 162.
        assertEquals("Minecraft Realms 60,156,98 | Addons 162,156,98", configure(new class_442(), false, true, false, realms(60, 200)));
        // A narrower Realms keeps its 150 width, and Addons copies it at 60 + 150 + 4 = 214.
        assertEquals("Minecraft Realms 60,156,150 | Addons 214,156,150", configure(new class_442(), false, true, false, realms(60, 150)));
        assertEquals("Addons 60,156,200", configure(new class_442(), false, true, true, realms(60, 200)));
        assertEquals("Addons 60,156,200", configure(new class_442(), false, true, true));
        // With neither button present and Realms not disabled, no addon button is added.
        assertEquals("", configure(new class_442(), false, true, false));
        // The pause screen gets no addon button here, and its Realms button is not removed.
        assertEquals("Minecraft Realms 60,156,200", configure(new class_433(true), false, true, true, realms(60, 200)));
    }
}
