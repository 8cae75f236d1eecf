/*
 * Static helpers that drive the launched client. launch writes the settings into a fresh temporary
 * game directory before starting the game. settings rewrites and reloads them in place, open and
 * frame show a screen and capture one rendered frame, and button, click and bounds find and press
 * widgets by label. Every helper but launch reaches the client through class_310.method_1551(), so
 * launch must run first.
 */
package com.allatix.modpackutilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.impl.launch.Main;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

/** Drives the launched client as a player would: settings, screens, frames and clicks. */
public final class TestClient {
    public static Path launch(String settings) throws IOException {
        Path game = Files.createTempDirectory("game");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/nirslands_modpack_utilities.json"), settings);
        Main.launch(game);
        return game;
    }

    public static void settings(String settings) throws IOException {
        // Writes into the config folder under the running client's field_1697 and then loads that
        // folder, so a change takes effect without a relaunch.
        Path config = class_310.method_1551().field_1697.toPath().resolve("config");
        Files.writeString(config.resolve("nirslands_modpack_utilities.json"), settings);
        ModpackUtilitiesConfig.load(config);
    }

    public static <S extends class_437> S open(S screen) {
        class_310.method_1551().method_1507(screen);
        return screen;
    }

    /** One frame of the current screen; returns what it drew. */
    public static class_332 frame() {
        class_332[] drawn = new class_332[1];
        // The one-element array lets the listener hand the context out. The listener is bound to
        // the screen that is current now, and drawn[0] stays null if no frame renders it.
        ScreenEvents.afterRender(class_310.method_1551().field_1755).register((screen, context, x, y, delta) -> drawn[0] = context);
        class_310.method_1551().method_1523(false);
        return drawn[0];
    }

    public static class_339 button(class_437 screen, String label) {
        // Compares the label's full string exactly, and returns null rather than throwing when no
        // button matches.
        return Screens.getButtons(screen).stream().filter(b -> b.method_25369().getString().equals(label)).findFirst().orElse(null);
    }

    public static void click(class_339 button) {
        // Presses one pixel inside the button's top-left corner with button 0.
        class_310.method_1551().field_1755.method_25402(button.method_46426() + 1, button.method_46427() + 1, 0);
    }

    /** x, y, width, height. */
    public static int[] bounds(class_339 button) {
        return new int[] {button.method_46426(), button.method_46427(), button.method_25368(), button.method_25364()};
    }
}
