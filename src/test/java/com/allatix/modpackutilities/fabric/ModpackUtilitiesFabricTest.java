/*
 * Launches the client with the Addons button on and checks that the entrypoint adds that button
 * only after frames are drawn, not when the screen opens, on the title and pause menus, and
 * exactly once. A listener imitates Mod Menu taking the pause menu's feedback row, so the layout
 * is checked with a wide Mods button there. Last, an addon is staged, and the overlay must appear
 * only when the client stops.
 */
package com.allatix.modpackutilities.fabric;

import static com.allatix.modpackutilities.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.allatix.modpackutilities.ModpackUtilitiesCore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J2: the client entrypoint arranges the menus on their first frame and applies staged addons when the client stops. */
class ModpackUtilitiesFabricTest {
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        game = launch("{\"showAddonsButton\": true}");
        // Mod Menu's part: its Mods button takes the feedback row of the pause menu.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (!(screen instanceof class_433)) return;
            class_339 feedback = button(screen, "Give Feedback");
            // Removes every button on the feedback row, then puts a 204-wide Mods button at the
            // feedback button's x.
            Screens.getButtons(screen).removeIf(b -> b.method_46427() == feedback.method_46427());
            Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43471("modmenu.title"), b -> {})
                    .method_46434(feedback.method_46426(), feedback.method_46427(), 204, 20).method_46431());
        });
    }

    private static long addonButtons(class_437 screen) {
        return Screens.getButtons(screen).stream().filter(b -> b.method_25369().getString().equals("Addons")).count();
    }

    @Test
    void arrangesMenusOnTheFirstFrameAndAppliesTheStagedSelectionOnStop() throws Exception {
        class_442 title = open(new class_442());
        assertEquals(0, addonButtons(title));
        frame();
        // A second frame must not add a second button.
        frame();
        assertEquals(1, addonButtons(title));
        // Realms is halved to 98 and Addons placed at 60 + 98 + 4 = 162.
        assertArrayEquals(new int[] {60, 156, 98, 20}, bounds(button(title, "Minecraft Realms")));
        assertArrayEquals(new int[] {162, 156, 98, 20}, bounds(button(title, "Addons")));

        class_433 pause = open(new class_433(true));
        assertEquals(0, addonButtons(pause));
        frame();
        frame();
        assertEquals(1, addonButtons(pause));
        // The 204 row minus a 4 gap gives two 100s: Mods at 58 and Addons at 58 + 100 + 4 = 162.
        assertArrayEquals(new int[] {58, 116, 100, 20}, bounds(button(pause, "modmenu.title")));
        assertArrayEquals(new int[] {162, 116, 100, 20}, bounds(button(pause, "Addons")));

        Files.createDirectories(game.resolve("addons/extra/config"));
        Files.writeString(game.resolve("addons/extra/config/extra.txt"), "extra");
        ModpackUtilitiesCore.manager().stage(List.of("extra"));
        // Staging alone writes nothing into the game folder.
        assertFalse(Files.exists(game.resolve("config/extra.txt")));
        // Stopping the client is what applies the staged selection.
        class_310.method_1551().method_1592();
        assertEquals("extra", Files.readString(game.resolve("config/extra.txt")));
        assertEquals(List.of("extra"), ModpackUtilitiesCore.manager().enabled());
    }
}
