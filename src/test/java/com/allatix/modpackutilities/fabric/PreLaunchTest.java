/*
 * Lays out a game folder as an earlier session would leave it: an existing config file, a folder
 * addon and a ZIP addon, and a pending.json naming both in order. It then runs the launcher once
 * and checks the overlaid files, the enabled list and the pending file.
 */
package com.allatix.modpackutilities.fabric;

import static com.allatix.modpackutilities.addon.Fixtures.write;
import static com.allatix.modpackutilities.addon.Fixtures.zip;
import static org.junit.jupiter.api.Assertions.*;

import com.allatix.modpackutilities.ModpackUtilitiesCore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.launch.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J1: the launch's pre-launch entrypoint overlays the selection an earlier session staged. */
class PreLaunchTest {
    @TempDir Path game;

    @Test
    void preLaunchAppliesThePendingSelection() throws Exception {
        Path original = write(game.resolve("config/a.txt"), "orig");
        write(game.resolve("addons/one/config/a.txt"), "one");
        zip(game.resolve("addons/two.zip"), "config/b/c.txt", "two");
        write(game.resolve(".addonloader/pending.json"), "[\"one\", \"two.zip\"]");

        // Runs the launch with this folder as the game directory, which calls the pre-launch
        // entrypoint.
        Main.launch(game);

        // The folder addon's copy replaced the existing config file.
        assertEquals("one", Files.readString(original));
        assertEquals("two", Files.readString(game.resolve("config/b/c.txt")));
        assertEquals(List.of("one", "two.zip"), ModpackUtilitiesCore.manager().enabled());
        // The pending selection is consumed, and the mod's settings file exists afterwards.
        assertFalse(Files.exists(game.resolve(".addonloader/pending.json")));
        assertTrue(Files.exists(game.resolve("config/nirslands_modpack_utilities.json")));
    }
}
