/*
 * Builds small registries of biomes, structures and structure sets by hand. Each join creates a
 * new server with three worlds, gives the client handler REGISTRIES and sends it a join packet.
 * The tests then compare the suggestion sets from class_7733, class_7737 and class_7066 with what
 * the joined worlds use, covering disconnect, a settings change, a world without a stronghold,
 * creative-tab contents gating the nether, and an empty scan or a missing server.
 */
package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import me.hypherionmc.morecreativetabs.client.tabs.CustomCreativeTabRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J13: with removeBiomesNotInCurrentWorldFromSuggestions, suggestions name what the joined world generates. */
class WorldSuggestionsTest {
	static final String ON = "{\"removeBiomesNotInCurrentWorldFromSuggestions\": true}";
	static final class_2378<class_1959> BIOMES = new class_2378<>(class_7924.field_41236);
	static final class_2378<class_3195> STRUCTURES = new class_2378<>(class_7924.field_41246);
	static final class_2378<class_7059> SETS = new class_2378<>(class_5321.method_29180(new class_2960("worldgen/structure_set")));
	/**
	 * REGISTRIES holds biomes and structures only. Structure sets stay in SETS and reach each
	 * world through its constructor.
	 */
	static final class_5455 REGISTRIES = new class_5455(BIOMES, STRUCTURES);
	static class_6880<class_1959> plains, netherWastes, theEnd, mushrooms;
	static class_6880<class_3195> stronghold, fortress, endCity, monument;

	@BeforeAll
	static void launch() throws Exception {
		TestClient.launch(ON);
		plains = entry(BIOMES, "plains", new class_1959());
		netherWastes = entry(BIOMES, "nether_wastes", new class_1959());
		theEnd = entry(BIOMES, "the_end", new class_1959());
		mushrooms = entry(BIOMES, "mushroom_fields", new class_1959());
		stronghold = entry(STRUCTURES, "stronghold", new class_3195());
		fortress = entry(STRUCTURES, "fortress", new class_3195());
		endCity = entry(STRUCTURES, "end_city", new class_3195());
		monument = entry(STRUCTURES, "monument", new class_3195());
		// is_overworld holds mushrooms and plains, and is_mushroom holds only mushrooms. No world
		// uses mushrooms, so only is_overworld, which keeps plains, appears among the tag
		// suggestions while joined.
		BIOMES.method_40257(Map.of(tag(BIOMES, "is_overworld"), List.of(mushrooms, plains), tag(BIOMES, "is_mushroom"), List.of(mushrooms)));
		// ocean_ruin holds only monument, which no world uses, so the tag shows up only after
		// disconnect.
		STRUCTURES.method_40257(Map.of(tag(STRUCTURES, "ocean_ruin"), List.of(monument)));
	}

	static <T> class_6880<T> entry(class_2378<T> registry, String id, T value) {
		return class_2378.method_47985(registry, class_5321.method_29179(registry.method_30517(), new class_2960(id)), value);
	}

	static <T> class_6862<T> tag(class_2378<T> registry, String id) {
		return new class_6862<>(registry.method_30517(), new class_2960(id));
	}

	static void world(MinecraftServer server, class_5321<class_1937> key, class_6880<class_1959> biome, List<class_6880<class_3195>> structures) {
		// Each structure becomes one entry with 1 as its second value, and all of them go into one
		// new set.
		List<class_7059.class_7060> entries = structures.stream().map(s -> new class_7059.class_7060(s, 1)).toList();
		// A null biome gives an empty biome source, which the last test uses for an empty scan.
		// Each set is named set plus the current size from method_42021, so names differ from call
		// to call.
		new class_3218(server, key, new class_2794(new class_1966(biome == null ? Set.of() : Set.of(biome))),
				List.of(entry(SETS, "set" + SETS.method_42021().size(), new class_7059(entries))));
	}

	/** Joins a world whose overworld has plains (and a stronghold when asked), the nether and the end their usual parts. */
	static class_634 join(boolean withStronghold) {
		MinecraftServer server = new MinecraftServer(REGISTRIES);
		world(server, class_1937.field_25179, plains, withStronghold ? List.of(stronghold) : List.of());
		world(server, class_1937.field_25180, netherWastes, List.of(fortress));
		world(server, class_1937.field_25181, theEnd, List.of(endCity));
		return join(server);
	}

	static class_634 join(MinecraftServer server) {
		class_310 client = class_310.method_1551();
		// The server is stored on the client before the join packet. join(null) leaves field_1766
		// null, which is the no-server case.
		client.field_1766 = server;
		class_634 handler = new class_634(client, REGISTRIES);
		handler.method_11120(new class_2678(REGISTRIES, class_1937.field_25179));
		return handler;
	}

	static Set<String> texts(CompletableFuture<Suggestions> suggestions) {
		return suggestions.join().getList().stream().map(Suggestion::getText).collect(Collectors.toSet());
	}

	static <T> Set<String> entries(class_2378<T> registry) {
		// Empty input at position 0 asks for every suggestion, and the context argument is null.
		return texts(new class_7733<>(registry, registry.method_30517()).listSuggestions(null, new SuggestionsBuilder("", 0)));
	}

	static <T> Set<String> withTags(class_2378<T> registry, boolean predicate) {
		SuggestionsBuilder builder = new SuggestionsBuilder("", 0);
		return texts(predicate ? new class_7737<>(registry, registry.method_30517()).listSuggestions(null, builder)
				: new class_7066<>(registry, registry.method_30517()).listSuggestions(null, builder));
	}

	static Set<String> ids(String... ids) {
		// Lets expected ids be written with mc: in place of minecraft:.
		return Set.of(ids).stream().map(id -> id.replace("mc:", "minecraft:")).collect(Collectors.toSet());
	}

	@Test
	void suggestionsFollowTheJoinedWorldUntilDisconnect() throws Exception {
		class_634 handler = join(true);
		// mushroom_fields is generated by none of the three worlds, so three of the four biomes
		// remain.
		assertEquals(ids("mc:plains", "mc:nether_wastes", "mc:the_end"), entries(BIOMES));
		assertEquals(ids("#mc:is_overworld", "mc:plains", "mc:nether_wastes", "mc:the_end"), withTags(BIOMES, true));
		assertEquals(ids("mc:stronghold", "mc:fortress", "mc:end_city"), withTags(STRUCTURES, false));

		// Disconnecting with empty text lifts the filter: all four biomes and every structure come
		// back, the ocean_ruin tag included.
		handler.method_11083(new class_2661(class_2561.method_43473()));
		assertEquals(ids("mc:plains", "mc:nether_wastes", "mc:the_end", "mc:mushroom_fields"), entries(BIOMES));
		assertEquals(ids("#mc:ocean_ruin", "mc:stronghold", "mc:fortress", "mc:end_city", "mc:monument"), withTags(STRUCTURES, true));

		// With the setting off, a new join lists all four biomes. Turning it back on filters the
		// same join again without rejoining.
		TestClient.settings("{}");
		join(true);
		assertEquals(4, entries(BIOMES).size());
		TestClient.settings(ON);
		assertEquals(3, entries(BIOMES).size());
	}

	@Test
	void endBiomesNeedAStrongholdSomewhereButEndStructuresStay() {
		// The overworld has no stronghold, so the_end is left out of the biomes while end_city
		// stays among the structures.
		join(false);
		assertEquals(ids("mc:plains", "mc:nether_wastes"), entries(BIOMES));
		assertEquals(ids("mc:fortress", "mc:end_city"), entries(STRUCTURES));
	}

	@Test
	void netherNeedsObsidianInTheCreativeTabsAndIsRescannedOnceTheyFill() {
		// The tab starts with no items and is added to the shared registry, which the finally
		// block clears.
		class_1761 tab = new class_1761(class_1761.class_7916.field_41052, (c, e) -> {});
		CustomCreativeTabRegistry tabs = CustomCreativeTabRegistry.INSTANCE;
		tabs.displayedTabs().add(tab);
		try {
			// An empty item list plus an invalidate means the scan keeps nether_wastes for this
			// join.
			tabs.getTabItems().put(tab, List.of());
			CreativeRecipeFilter.invalidateCreativeItems();
			join(true);
			assertTrue(entries(BIOMES).contains("minecraft:nether_wastes"));
			// After field_20391 is put in the tab, the next query drops both nether_wastes and
			// fortress without a new join or an invalidate.
			tabs.getTabItems().put(tab, List.of(new class_1799(class_1802.field_20391)));
			assertEquals(ids("mc:plains", "mc:the_end"), entries(BIOMES));
			assertEquals(ids("mc:stronghold", "mc:end_city"), entries(STRUCTURES));

			// The item is swapped for field_8281 and the cache invalidated, yet nether_wastes
			// stays out until the next join adds it back.
			tabs.getTabItems().put(tab, List.of(new class_1799(class_1802.field_8281)));
			CreativeRecipeFilter.invalidateCreativeItems();
			assertFalse(entries(BIOMES).contains("minecraft:nether_wastes"));
			join(true);
			assertEquals(ids("mc:plains", "mc:nether_wastes", "mc:the_end"), entries(BIOMES));
		} finally {
			// Clearing the tabs and the cache keeps this tab out of the other tests.
			tabs.displayedTabs().clear();
			CreativeRecipeFilter.invalidateCreativeItems();
		}
	}

	@Test
	void anEmptyScanOrNoServerLeavesSuggestionsWhole() {
		MinecraftServer server = new MinecraftServer(REGISTRIES);
		// A null biome makes the overworld scan find nothing. An empty scan must leave all four
		// biomes and all five structure entries, tag included.
		world(server, class_1937.field_25179, null, List.of());
		join(server);
		assertEquals(4, entries(BIOMES).size());
		assertEquals(5, withTags(STRUCTURES, false).size());
		// With no server on the client, the biome suggestions stay whole as well.
		join(null);
		assertEquals(4, entries(BIOMES).size());
	}
}
