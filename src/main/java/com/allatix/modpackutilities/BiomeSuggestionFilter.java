/*
 * Keeps a static snapshot of which registry keys and tag ids the worlds of the server reached
 * through class_310 actually use, so suggestion lists can be trimmed to them.
 * refreshForCurrentWorld walks every world twice: the first pass gathers per-world biome and
 * structure keys, and the second merges them under dimension rules tied to STRONGHOLD and to an
 * item check in CreativeRecipeFilter. The merged sets, and the tags holding at least one of their
 * keys, become unmodifiable maps read by contains and tagContains. shouldFilter gates all of this
 * on a config switch and re-runs the refresh once creative stacks first appear.
 */
package com.allatix.modpackutilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class BiomeSuggestionFilter {
    /**
     * Looked up in each world's structure set to decide whether the dimension field_25181 may
     * contribute its biome keys.
     */
    private static final class_5321<class_3195> STRONGHOLD = class_5321.method_29179(
        class_7924.field_41246,
        class_2960.method_12829("minecraft:stronghold")
    );
    /**
     * Maps a registry key to its allowed keys; shouldFilterRegistry filters only registries
     * present here.
     */
    private static Map<class_5321<?>, Set<class_5321<?>>> currentWorldEntries = Map.of();
    /**
     * A registry missing from this map makes tagContains accept every tag for it.
     */
    private static Map<class_5321<?>, Set<class_2960>> currentWorldTags = Map.of();
    private static boolean worldDataAvailable;
    /**
     * Null means the nether check ran while CreativeRecipeFilter had no stacks, so the result is
     * provisional and shouldFilter will trigger another refresh.
     */
    private static Boolean knownNetherAvailability;

    private BiomeSuggestionFilter() {}

    public static void refreshForCurrentWorld() {
        // Clearing first means an early return below leaves worldDataAvailable false, so
        // shouldFilter stays off.
        clear();

        class_310 client = class_310.method_1551();
        MinecraftServer server = client == null ? null : client.method_1576();
        if (server == null) {
            return;
        }

        Map<class_5321<class_1937>, Set<class_5321<class_1959>>> biomesByWorld = new HashMap<>();
        Map<class_5321<class_1937>, Set<class_5321<class_3195>>> structuresByWorld = new HashMap<>();
        boolean hasStronghold = false;

        for (class_3218 world : server.method_3738()) {
            Set<class_5321<class_1959>> biomes = new HashSet<>();
            // Only entries that carry a key are kept, since method_40230 yields an Optional.
            world.method_14178().method_12129().method_12098().method_28443()
                .forEach(entry -> entry.method_40230().ifPresent(biomes::add));
            biomesByWorld.put(world.method_27983(), biomes);

            Set<class_5321<class_3195>> structures = new HashSet<>();
            for (class_6880<class_7059> structureSet : world.method_14178().method_46642().method_46697()) {
                for (class_7059.class_7060 weightedEntry : structureSet.comp_349().comp_510()) {
                    weightedEntry.comp_512().method_40230().ifPresent(structures::add);
                }
            }
            structuresByWorld.put(world.method_27983(), structures);

            hasStronghold |= structures.contains(STRONGHOLD);
        }

        boolean netherAvailable = isNetherAvailable();
        Map<class_5321<?>, Set<class_5321<?>>> entries = new HashMap<>();
        Set<class_5321<class_1959>> allowedBiomes = new HashSet<>();
        Set<class_5321<class_3195>> allowedStructures = new HashSet<>();

        for (class_3218 world : server.method_3738()) {
            class_5321<class_1937> dimension = world.method_27983();
            // Example: if no world lists STRONGHOLD, the biomes of field_25181 are skipped but its
            // structures are still added; field_25180 adds nothing unless netherAvailable.
            if ((!class_1937.field_25181.equals(dimension) || hasStronghold)
                && (!class_1937.field_25180.equals(dimension) || netherAvailable)) {
                allowedBiomes.addAll(biomesByWorld.getOrDefault(dimension, Set.of()));
            }

            if (class_1937.field_25180.equals(dimension) && !netherAvailable) {
                continue;
            }
            allowedStructures.addAll(structuresByWorld.getOrDefault(dimension, Set.of()));
        }

        entries.put(class_7924.field_41236, new HashSet<>(allowedBiomes));
        entries.put(class_7924.field_41246, new HashSet<>(allowedStructures));
        // Every key of registry field_41212 is allowed unfiltered, and only when the registry
        // exists.
        class_5455 registryManager = server.method_30611();
        // @formatter:off
        registryManager.method_33310(class_7924.field_41212).ifPresent(registry -> entries.put(class_7924.field_41212, new HashSet<>(registry.method_42021())));
        // @formatter:on

        Map<class_5321<?>, Set<class_2960>> tags = new HashMap<>();
        collectAllowedTags(registryManager, class_7924.field_41236, allowedBiomes, tags);
        collectAllowedTags(registryManager, class_7924.field_41246, allowedStructures, tags);
        // @formatter:off
        registryManager.method_33310(class_7924.field_41212).ifPresent(registry -> collectAllowedTags(registryManager, class_7924.field_41212, new HashSet<>(registry.method_42021()), tags));
        // @formatter:on
        currentWorldEntries = copySets(entries);
        currentWorldTags = copyTags(tags);
        // A server whose worlds yield no keys disables filtering entirely rather than hiding every
        // suggestion.
        worldDataAvailable = !allowedBiomes.isEmpty() || !allowedStructures.isEmpty();
        // Nether availability stays unknown until the creative tabs have been populated.
        List<class_1799> creativeStacks = CreativeRecipeFilter.getCreativeStacks();
        // Storing null here keeps refreshIfCreativeTabsLoaded retrying until the stacks load,
        // after which the value is fixed until clear.
        knownNetherAvailability = creativeStacks.isEmpty() ? null : netherAvailable;
    }

    public static void clear() {
        currentWorldEntries = Map.of();
        currentWorldTags = Map.of();
        worldDataAvailable = false;
        knownNetherAvailability = null;
    }

    public static boolean shouldFilter() {
        refreshIfCreativeTabsLoaded();
        // Calling refreshIfCreativeTabsLoaded first lets a provisional snapshot be rebuilt before
        // the answer is given.
        return ModpackUtilitiesConfig.removeBiomesNotInCurrentWorldFromSuggestions() && worldDataAvailable;
    }

    public static boolean shouldFilterRegistry(class_5321<?> registry) {
        return shouldFilter() && currentWorldEntries.containsKey(registry);
    }

    public static boolean contains(class_5321<?> registry, class_2960 id) {
        // An unknown registry returns false, so callers should check shouldFilterRegistry before
        // rejecting an id.
        return currentWorldEntries.getOrDefault(registry, Set.of()).contains(keyOf(registry, id));
    }

    public static boolean contains(class_5321<class_1959> biome) {
        return contains(class_7924.field_41236, biome.method_29177());
    }

    public static boolean tagContains(class_5321<?> registry, class_2960 tag) {
        Set<class_2960> tags = currentWorldTags.get(registry);
        // An empty set counts as present, so a registry whose tags hold no allowed key rejects
        // every tag.
        return tags == null || tags.contains(tag);
    }

    private static void refreshIfCreativeTabsLoaded() {
        // Refreshing only when data exists and the nether result is still provisional keeps this
        // to at most one rebuild per loaded stack set.
        if (!worldDataAvailable || knownNetherAvailability != null) {
            return;
        }

        if (!CreativeRecipeFilter.getCreativeStacks().isEmpty()) {
            refreshForCurrentWorld();
        }
    }

    private static boolean isNetherAvailable() {
        List<class_1799> creativeStacks = CreativeRecipeFilter.getCreativeStacks();
        // Empty stacks count as available so that nothing is hidden before the creative tabs
        // exist.
        return creativeStacks.isEmpty() || CreativeRecipeFilter.isCreativeItem(class_1802.field_8281);
    }

    private static <T> void collectAllowedTags(
        class_5455 registryManager,
        class_5321<? extends class_2378<T>> registryKey,
        Set<class_5321<T>> allowed,
        Map<class_5321<?>, Set<class_2960>> tags
    ) {
        registryManager.method_33310(registryKey).ifPresent(registry -> {
            Set<class_2960> allowedTags = new HashSet<>();
            registry.method_40273().forEach(tag -> {
                if (tagHasAllowedEntry(registry, tag, allowed)) {
                    allowedTags.add(tag.comp_327());
                }
            });
            // The set is stored even when empty, which makes tagContains reject all tags of this
            // registry rather than accept them.
            tags.put(registryKey, allowedTags);
        });
    }

    private static <T> boolean tagHasAllowedEntry(
        class_2378<T> registry,
        class_6862<T> tag,
        Set<class_5321<T>> allowed
    ) {
        // A tag the registry cannot resolve counts as having no allowed entry; otherwise, a tag
        // with entries A and B and allowed set {B} returns true at B.
        return registry.method_40266(tag).map(entries -> {
            for (class_6880<T> entry : entries) {
                if (entry.method_40230().map(allowed::contains).orElse(false)) {
                    return true;
                }
            }
            return false;
        }).orElse(false);
    }

    private static Map<class_5321<?>, Set<class_5321<?>>> copySets(
        Map<class_5321<?>, ? extends Set<? extends class_5321<?>>> source
    ) {
        Map<class_5321<?>, Set<class_5321<?>>> copy = new HashMap<>();
        source.forEach((key, value) -> copy.put(key, Set.copyOf(value)));
        // The returned map and its sets are unmodifiable, so readers cannot alter the snapshot
        // between refreshes.
        return Map.copyOf(copy);
    }

    private static Map<class_5321<?>, Set<class_2960>> copyTags(Map<class_5321<?>, Set<class_2960>> source) {
        Map<class_5321<?>, Set<class_2960>> copy = new HashMap<>();
        source.forEach((key, value) -> copy.put(key, Set.copyOf(value)));
        return Map.copyOf(copy);
    }

    @SuppressWarnings("unchecked")
    private static class_5321<?> keyOf(class_5321<?> registry, class_2960 id) {
        // The unchecked cast lets a wildcard registry key build a lookup key; contains only
        // matches when the built key equals one stored in currentWorldEntries.
        return class_5321.method_29179((class_5321<? extends class_2378<Object>>) registry, id);
    }
}
