/*
 * Checks the settings file round trip in a temporary directory. An invalid file is set aside and
 * replaced by defaults, a valid file is read and rewritten with or without the Forge-only key, and
 * legacy files are migrated into a new file. The steps share one test because each load leaves
 * global settings in memory that the next step relies on.
 */
package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J3: the settings file read and rewritten, an invalid one replaced, legacy files migrated. */
class ModpackUtilitiesConfigTest {
    /**
     * The ten boolean keys, each of which settings() gives the same value.
     */
    private static final List<String> FLAGS = List.of("showAddonsButton", "replaceModsButtonWithAddons",
            "replaceModCounterWithAddons", "disableRealmsButton", "hideBuiltInDatapack", "removeBubbleColumns",
            "disableSoulFire", "disableOffhand", "removeItemsNotInCreativeTabs",
            "removeBiomesNotInCurrentWorldFromSuggestions");

    @TempDir Path dir;

    /** Every field with one value; replaceModCounterWithAddons is written only for Forge. */
    private static JsonObject settings(boolean value, boolean forge, String replacements) {
        JsonObject json = new JsonObject();
        // With forge false the counter key is left out, matching what the one-argument load
        // writes.
        FLAGS.stream().filter(flag -> forge || !flag.equals("replaceModCounterWithAddons"))
                .forEach(flag -> json.addProperty(flag, value));
        json.add("itemReplacements", JsonParser.parseString(replacements));
        return json;
    }

    /**
     * The file is parsed before comparing, so key order and whitespace in the rewritten file don't
     * matter.
     */
    private JsonObject saved(Path directory) throws Exception {
        return JsonParser.parseString(Files.readString(directory.resolve("nirslands_modpack_utilities.json"))).getAsJsonObject();
    }

    @Test
    void readsRewritesReplacesInvalidAndMigratesLegacySettings() throws Exception {
        // Run first, while this JVM's settings still hold their defaults (load keeps the previous
        // settings in memory when the file is invalid).
        Path file = Files.writeString(dir.resolve("nirslands_modpack_utilities.json"), "{ not json");
        // The bad text must move to a .invalid sibling, and a new file must be written with every
        // flag false and an empty map.
        ModpackUtilitiesConfig.load(dir);
        assertEquals("{ not json", Files.readString(dir.resolve("nirslands_modpack_utilities.json.invalid")));
        assertEquals(settings(false, false, "{}"), saved(dir));

        String replacements = "{\"minecraft:stick\":\"minecraft:air\"}";
        Files.writeString(file, settings(true, true, replacements).toString());
        // The extra true keeps replaceModCounterWithAddons in the rewritten file. The one-argument
        // load below drops the key, yet its getter still reads true.
        ModpackUtilitiesConfig.load(dir, true);
        assertEquals(settings(true, true, replacements), saved(dir));
        ModpackUtilitiesConfig.load(dir);
        assertEquals(settings(true, false, replacements), saved(dir));
        assertTrue(ModpackUtilitiesConfig.showAddonsButton() && ModpackUtilitiesConfig.replaceModsButtonWithAddons()
                && ModpackUtilitiesConfig.replaceModCounterWithAddons() && ModpackUtilitiesConfig.disableRealmsButton()
                && ModpackUtilitiesConfig.hideBuiltInDatapack() && ModpackUtilitiesConfig.removeBubbleColumns()
                && ModpackUtilitiesConfig.disableSoulFire() && ModpackUtilitiesConfig.disableOffhand()
                && ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()
                && ModpackUtilitiesConfig.removeBiomesNotInCurrentWorldFromSuggestions());
        // The JSON object of replacements comes back as a plain string map.
        assertEquals(Map.of("minecraft:stick", "minecraft:air"), ModpackUtilitiesConfig.itemReplacements());

        // Legacy files are read only while the new file is absent; addonloader.json wins the
        // mods-button flag, and a null map comes back empty.
        Path legacy = Files.createDirectories(dir.resolve("legacy"));
        Files.writeString(legacy.resolve("nirslands_modpack_tweaks.json"),
                "{\"disableOffhand\":true,\"replaceModsButtonWithAddons\":false,\"itemReplacements\":null}");
        Files.writeString(legacy.resolve("addonloader.json"), "{\"replaceModsButton\":true}");
        ModpackUtilitiesConfig.load(legacy);
        // The expected file is the all-false defaults plus the two flags the legacy files turn on.
        JsonObject migrated = settings(false, false, "{}");
        migrated.addProperty("disableOffhand", true);
        migrated.addProperty("replaceModsButtonWithAddons", true);
        assertEquals(migrated, saved(legacy));
        // showAddonsButton reads false even though the previous load set it true, so keys missing
        // from legacy files fall back to defaults.
        assertTrue(ModpackUtilitiesConfig.disableOffhand() && !ModpackUtilitiesConfig.showAddonsButton());
    }
}
