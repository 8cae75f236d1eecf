/*
 * Keeps the mod's toggles and item replacement map in one static instance, which the static
 * getters read and which starts with the field defaults until load replaces it. load parses the
 * JSON file in the given directory if it exists. A file that fails to parse is renamed with an
 * ".invalid" suffix and the current instance is kept. If the file is missing, load tries two
 * legacy files instead. It then makes sure the map is non-null and writes the instance back to the
 * main file. Outside Forge the counter toggle is left out of that file.
 */
package com.allatix.modpackutilities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ModpackUtilitiesConfig {
    /**
     * Shared pretty-printing Gson, used for every read and for writing when forge is set.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set by the most recent load call; it picks which writer serializes the instance.
     */
    private static boolean forge;

    public boolean showAddonsButton = false;
    public boolean replaceModsButtonWithAddons = false;
    public boolean replaceModCounterWithAddons = false;
    public boolean disableRealmsButton = false;
    public boolean hideBuiltInDatapack = false;
    public boolean removeBubbleColumns = false;
    public boolean disableSoulFire = false;
    public boolean disableOffhand = false;
    public boolean removeItemsNotInCreativeTabs = false;
    public boolean removeBiomesNotInCurrentWorldFromSuggestions = false;
    /**
     * Parsed JSON can set this to null; normalize puts back an empty map before it is written or
     * copied.
     */
    public Map<String, String> itemReplacements = new LinkedHashMap<>();

    /**
     * Replaced as a whole by any non-null parse result. Gson builds it through the no-arg
     * constructor, so keys missing from the JSON keep the defaults declared above.
     */
    private static ModpackUtilitiesConfig instance = new ModpackUtilitiesConfig();

    private ModpackUtilitiesConfig() {
    }

    /**
     * Same as passing isForge false, so the written file omits replaceModCounterWithAddons.
     */
    public static void load(final Path configDirectory) {
        load(configDirectory, false);
    }

    public static void load(final Path configDirectory, final boolean isForge) {
        forge = isForge;
        final Path configPath = configDirectory.resolve("nirslands_modpack_utilities.json");
        try {
            // Creating the directory first lets the write below succeed on a fresh game folder
            // that has no config directory yet.
            Files.createDirectories(configDirectory);
            if (Files.exists(configPath)) {
                try {
                    final ModpackUtilitiesConfig loaded = GSON.fromJson(
                            Files.readString(configPath, StandardCharsets.UTF_8),
                            ModpackUtilitiesConfig.class
                    );
                    // Gson returns null for empty or whitespace-only text, so an empty file keeps
                    // the current instance, and the write below then fills the file.
                    if (loaded != null) instance = loaded;
                } catch (final RuntimeException exception) {
                    // For example, nirslands_modpack_utilities.json becomes
                    // nirslands_modpack_utilities.json.invalid. REPLACE_EXISTING overwrites an
                    // older backup. Moving the file frees the path, so the write below produces a
                    // fresh file from the current instance.
                    final Path backupPath = configPath.resolveSibling(configPath.getFileName() + ".invalid");
                    Files.move(configPath, backupPath, StandardCopyOption.REPLACE_EXISTING);
                    ModpackUtilitiesCore.LOGGER.error(
                            "Invalid config moved to '{}'; regenerated defaults remain enabled",
                            backupPath,
                            exception
                    );
                }
            } else {
                // Runs only when the main file is absent, so legacy files are ignored once the new
                // file has been written.
                migrateLegacyConfigs(configDirectory);
            }
            // Runs before serializing so a null map is written as {} and not as a missing key.
            normalize();
            // The exclusion strategy matches only the field name, so every other field is still
            // written.
            final Gson writer = forge ? GSON : new GsonBuilder().setPrettyPrinting().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(final FieldAttributes field) {
                    return "replaceModCounterWithAddons".equals(field.getName());
                }

                @Override
                public boolean shouldSkipClass(final Class<?> declaredClass) {
                    return false;
                }
            }).create();
            // The write also happens after a successful parse, so an existing file gains any keys
            // it lacked and is reformatted.
            Files.writeString(configPath, writer.toJson(instance), StandardCharsets.UTF_8);
        } catch (final IOException exception) {
            // Covers failures in the directory creation, move, read or write steps. Whatever
            // instance was set before the failure stays in use.
            ModpackUtilitiesCore.LOGGER.error("Failed to access config '{}'; defaults remain enabled", configPath, exception);
        }
    }

    /**
     * The order matters here. The tweaks file first replaces the whole instance, then the addon
     * loader file overwrites only replaceModsButtonWithAddons. For that one flag, the addon loader
     * value wins.
     */
    private static void migrateLegacyConfigs(final Path configDirectory) {
        final Path tweaksConfig = configDirectory.resolve("nirslands_modpack_tweaks.json");
        final Path addonConfig = configDirectory.resolve("addonloader.json");
        try {
            if (Files.isRegularFile(tweaksConfig)) {
                final ModpackUtilitiesConfig loaded = GSON.fromJson(Files.readString(tweaksConfig, StandardCharsets.UTF_8), ModpackUtilitiesConfig.class);
                if (loaded != null) instance = loaded;
            }
            if (Files.isRegularFile(addonConfig)) {
                final LegacyAddonConfig loaded = GSON.fromJson(Files.readString(addonConfig, StandardCharsets.UTF_8), LegacyAddonConfig.class);
                if (loaded != null) instance.replaceModsButtonWithAddons = loaded.replaceModsButton;
            }
        } catch (final RuntimeException | IOException exception) {
            ModpackUtilitiesCore.LOGGER.warn("Could not migrate legacy utility configs; defaults will be used where needed", exception);
        }
    }

    private static void normalize() {
        if (instance.itemReplacements == null) instance.itemReplacements = new LinkedHashMap<>();
    }

    public static boolean removeBubbleColumns() {
        return instance.removeBubbleColumns;
    }

    public static boolean disableSoulFire() {
        return instance.disableSoulFire;
    }

    public static boolean disableOffhand() {
        return instance.disableOffhand;
    }

    public static boolean removeItemsNotInCreativeTabs() {
        return instance.removeItemsNotInCreativeTabs;
    }

    public static boolean removeBiomesNotInCurrentWorldFromSuggestions() {
        return instance.removeBiomesNotInCurrentWorldFromSuggestions;
    }

    /**
     * Returns a copy wrapped as unmodifiable, so callers cannot change the stored map and later
     * loads do not change maps already returned.
     */
    public static Map<String, String> itemReplacements() {
        normalize();
        return Collections.unmodifiableMap(new LinkedHashMap<>(instance.itemReplacements));
    }

    public static boolean showAddonsButton() {
        return instance.showAddonsButton;
    }

    public static boolean replaceModsButtonWithAddons() {
        return instance.replaceModsButtonWithAddons;
    }

    public static boolean replaceModCounterWithAddons() {
        return instance.replaceModCounterWithAddons;
    }

    public static boolean disableRealmsButton() {
        return instance.disableRealmsButton;
    }

    public static boolean hideBuiltInDatapack() {
        return instance.hideBuiltInDatapack;
    }

    /**
     * Only replaceModsButton is mapped; any other keys in addonloader.json are ignored.
     */
    private static final class LegacyAddonConfig {
        boolean replaceModsButton;
    }
}
