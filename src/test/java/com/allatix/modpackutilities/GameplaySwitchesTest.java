/*
 * Checks three of the mod's switches on a client launched once with empty settings, and loops each
 * check over both values of ON_OFF so the same assertions cover on and off. Each pass rewrites the
 * settings through TestClient.settings before it builds a fresh world or player. The pack tests
 * cover three things: the packs that class_3286 creates, the packs the organizer lists and how it
 * moves past them, and how ModResourcePackFilter classifies pack names, source classes and source
 * labels.
 */
package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import com.allatix.modpackutilities.client.ModResourcePackFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import mod.adrenix.nostalgic.tweak.config.CandyTweak;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J7, J8 and J9 on the launched client, each switch on and off; then the rules they rest on. */
class GameplaySwitchesTest {
	/**
	 * The on case runs first and the off case last, so each looped test leaves its switch off when
	 * it finishes.
	 */
	static final boolean[] ON_OFF = {true, false};

	@BeforeAll
	static void launch() throws Exception {
		// The class launches once with an empty settings object, and each test writes the settings
		// it needs.
		TestClient.launch("{}");
	}

	/**
	 * Each loop pass gets a new world with an empty set passed to class_1966 and an empty list, so
	 * no placed blocks or entities carry over from the previous pass.
	 */
	static class_3218 world() {
		return new class_3218(new MinecraftServer(null), class_1937.field_25179, new class_2794(new class_1966(Set.of())), List.of());
	}

	@Test
	void soulFireBecomesRegularFire() throws Exception {
		// side is one step along x from fire at the same height, and two further positions are
		// derived from side below.
		class_2338 soil = new class_2338(0, 0, 0), fire = new class_2338(0, 1, 0), side = new class_2338(1, 1, 0);
		for (boolean on : ON_OFF) {
			TestClient.settings("{\"disableSoulFire\": " + on + "}");
			class_3218 world = world();
			// The block under the fire is placed first, with flags 0, so it sends no updates of
			// its own.
			world.method_8652(soil, class_2246.field_22090.method_9564(), 0);
			world.method_8652(fire, class_2246.field_22089.method_9564(), 0);
			// Placed with flags 0: only the replacement's flags 3 tell the listeners.
			assertEquals(on ? class_2246.field_10036 : class_2246.field_22089, world.method_8320(fire).method_26204());
			// The switch on must leave the fire position queued in pendingUpdates. With the switch
			// off nothing was placed with update flags, so the set must not hold it.
			assertEquals(on, world.method_14178().pendingUpdates.contains(fire));
			// The block under the fire is checked with class_4775.method_26161, which must read
			// true only while the switch is off.
			assertEquals(!on, class_4775.method_26161(world.method_8320(soil)));

			// Soul fire already in the world: a neighbour update turns it into fire.
			TestClient.settings("{}");
			// These blocks are placed while the settings are empty, so the soul fire survives
			// placement and only the later neighbour change can convert it.
			world.method_8652(side.method_10074(), class_2246.field_22090.method_9564(), 0);
			world.method_8652(side, class_2246.field_22089.method_9564(), 0);
			TestClient.settings("{\"disableSoulFire\": " + on + "}");
			// Flags 3 on the neighbouring block are what notify side. With the switch off, side
			// keeps the block it was placed with.
			world.method_8652(side.method_10093(class_2350.field_11034), class_2246.field_10340.method_9564(), 3);
			assertEquals(on ? class_2246.field_10036 : class_2246.field_22089, world.method_8320(side).method_26204());
		}
	}

	@Test
	void offhandReadsEmptyMovesOrDropsAndItsSlotIsOff() throws Exception {
		for (boolean on : ON_OFF) {
			TestClient.settings("{\"disableOffhand\": " + on + "}");
			class_3218 world = world();
			class_1657 player = new class_1657(world);
			class_1661 inventory = player.method_31548();
			// Slot 40 gets three items. With the switch on, the offhand getter method_6079 must
			// read a count of zero.
			inventory.method_5447(40, new class_1799(class_1802.field_8477, 3));
			assertEquals(on ? 0 : 3, player.method_6079().method_7947());
			// One tick moves the stack when the switch is on: all 3 land in slot 0 and the list
			// field_7544 at index 0 is left empty. Off, the 3 stay in field_7544.
			player.method_5773();
			assertEquals(on ? 3 : 0, inventory.method_5438(0).method_7947());
			assertEquals(on ? 0 : 3, inventory.field_7544.get(0).method_7947());

			// Slots 0 to 35 are filled with stacks of 64, which leaves no room. The next tick must
			// then drop the two offhand items as exactly one class_1542 entity in the world.
			for (int i = 0; i < 36; i++) inventory.method_5447(i, new class_1799(class_1802.field_20391, 64));
			inventory.method_5447(40, new class_1799(class_1802.field_8477, 2));
			player.method_5773();
			List<class_1297> dropped = new ArrayList<>();
			world.method_27909().forEach(dropped::add);
			assertEquals(on ? 1 : 0, dropped.size());
			if (on) assertEquals(class_1802.field_8477, ((class_1542) dropped.get(0)).method_6983().method_7909());

			// Only slot 40 refuses items, and only while the switch is on. Slot 39 accepts in both
			// cases.
			assertEquals(!on, inventory.method_5437(40, new class_1799(class_1802.field_8477)));
			assertTrue(inventory.method_5437(39, new class_1799(class_1802.field_8477)));
			// In the player's menu, index 45 turns off with the switch while index 44 stays on. A
			// slot at index 40 of a plain class_1277 of 41 stays on, so the check depends on the
			// player's inventory, not on the index alone.
			class_1735 offhand = player.field_7498.field_7761.get(45);
			assertEquals(!on, offhand.method_7682());
			assertTrue(player.field_7498.field_7761.get(44).method_7682());
			assertTrue(new class_1735(new class_1277(41), 40, 0, 0).method_7682());

			// The creative screen covers the offhand slot on its inventory tab only.
			class_481 creative = TestClient.open(new class_481(player));
			// Each tab is selected in turn and one frame is drawn. The cover may appear only on
			// the tab whose method_47312 equals field_41053, and only while the switch is on.
			for (class_1761 tab : class_7706.method_47341()) {
				creative.method_2466(tab);
				boolean inventoryTab = tab.method_47312() == class_1761.class_7916.field_41053;
				assertEquals(on && inventoryTab, covered(TestClient.frame(), "tab_inventory.png", 170, 80));
			}
		}
	}

	/**
	 * Returns true when any recorded draw used a texture path ending in texture at exactly u and v
	 * with width 18. The tests treat that draw as the patch over the offhand slot.
	 */
	static boolean covered(class_332 context, String texture, int u, int v) {
		return context.draws.stream().anyMatch(d -> d.what().endsWith(texture) && d.u() == u && d.v() == v && d.width() == 18);
	}

	/**
	 * Opens the inventory screen with the switch on. The cover at 77, 20 of inventory.png must go
	 * away while either Nostalgic Tweaks layout option is changed, come back once both are reset,
	 * and go away again when the settings are empty.
	 */
	@Test
	void inventoryScreenCoversOffhandUnlessNostalgicTweaksChangedTheLayout() throws Exception {
		TestClient.settings("{\"disableOffhand\": true}");
		TestClient.open(new class_490(new class_1657(world())));
		assertTrue(covered(TestClient.frame(), "inventory.png", 77, 20));
		// Setting INVENTORY_SHIELD to LEFT alone is enough to drop the cover.
		CandyTweak.INVENTORY_SHIELD.set("LEFT");
		assertFalse(covered(TestClient.frame(), "inventory.png", 77, 20));
		// The shield option goes back to modern before OLD_INVENTORY is tried, so each option is
		// tested on its own.
		CandyTweak.INVENTORY_SHIELD.set("modern");
		CandyTweak.OLD_INVENTORY.set(true);
		assertFalse(covered(TestClient.frame(), "inventory.png", 77, 20));
		CandyTweak.OLD_INVENTORY.set(false);
		assertTrue(covered(TestClient.frame(), "inventory.png", 77, 20));
		TestClient.settings("{}");
		assertFalse(covered(TestClient.frame(), "inventory.png", 77, 20));
	}

	/**
	 * The pack's name doubles as its literal display text. The factory's result does nothing, and
	 * the last argument is false.
	 */
	static class_3288 pack(String name, class_5352 source) {
		return new class_3288(name, class_2561.method_43470(name), n -> () -> {}, source, false);
	}

	/**
	 * Searches only the method_29643 stream, by name, and throws when nothing matches.
	 */
	static class_5369.class_5371 find(class_5369 organizer, String name) {
		return organizer.method_29643().filter(p -> p.method_48276().equals(name)).findFirst().orElseThrow();
	}

	static List<String> names(java.util.stream.Stream<class_5369.class_5371> packs) {
		return packs.map(class_5369.class_5371::method_48276).toList();
	}

	@Test
	void builtInPacksAreHiddenSkippedAndBundleIsNotCreated() throws Exception {
		// The label comes from the key pack.source.fabricmod, so fabric-api below is flagged
		// through its name, its source or both.
		class_5352 fabricMods = class_5352.method_45281(class_5352.method_29486("pack.source.fabricmod"));
		for (boolean on : ON_OFF) {
			TestClient.settings("{\"hideBuiltInDatapack\": " + on + "}");
			List<class_3288> created = new ArrayList<>();
			// class_3286 reports each pack it creates through the consumer. With the switch on,
			// bundle is never created rather than merely hidden.
			new class_3286(n -> () -> {}).method_14453(created::add);
			assertEquals(on ? List.of("vanilla", "update_1_20") : List.of("vanilla", "bundle", "update_1_20"),
					created.stream().map(class_3288::method_14463).toList());

			class_3288 a = pack("a", class_5352.field_25347), b = pack("b", class_5352.field_25347);
			// There are four packs in the first list and two in the second. fabric-api,
			// paxi_datapacks and mod:x are the ones the switch takes out of the listings.
			class_5369 organizer = new class_5369(List.of(a, pack("fabric-api", fabricMods), pack("paxi_datapacks", class_5352.field_25347), b),
					List.of(pack("c", class_5352.field_25347), pack("mod:x", class_5352.field_25347)), () -> {});
			assertEquals(on ? List.of("a", "b") : List.of("a", "fabric-api", "paxi_datapacks", "b"), names(organizer.method_29643()));
			assertEquals(on ? List.of("c") : List.of("c", "mod:x"), names(organizer.method_29639()));

			class_5369.class_5371 packB = find(organizer, "b");
			assertTrue(packB.method_29660());
			// Moves b one step. Off, b goes from index 3 to 2 past paxi_datapacks. On, it skips
			// the hidden packs as well and lands at 0.
			packB.method_29658();
			// Hidden packs are skipped: "b" passes both hidden packs and "a" in one move.
			assertEquals(on ? 0 : 2, organizer.field_25626.indexOf(b));
			// method_29661 on a must read the opposite of the switch. On, b now sits ahead of a;
			// off, a is still first.
			assertEquals(!on, find(organizer, "a").method_29661());
		}
	}

	@Test
	void packFilterChecksNamesSourceClassLabelKeyAndArguments() throws Exception {
		TestClient.settings("{\"hideBuiltInDatapack\": true}");
		// Each name is matched with no source, across case, colon, slash, underscore and space
		// variants of mod and fabric.
		for (String name : List.of("mod:x", "Mod_Resources", "mod/x", "mod_x", "Fabric Mods", "fabric", "fabric:x", "fabric/x")) {
			assertTrue(ModResourcePackFilter.isModPack(name, null), name);
		}
		// A name that only starts with the letters mod, with this built-in source, is not a mod
		// pack.
		assertFalse(ModResourcePackFilter.isModPack("modern", class_5352.field_25348));
		// The keyword is found case-insensitively anywhere inside the name.
		assertTrue(ModResourcePackFilter.isPaxiPack("My PAXI pack", null));

		// PaxiSource extends FabricSource yet counts only as Paxi, so the source's own class
		// decides, not its superclass.
		class_5352 fabricClass = new FabricSource(), paxiClass = new PaxiSource();
		assertTrue(ModResourcePackFilter.isModPack("x", fabricClass) && !ModResourcePackFilter.isPaxiPack("x", fabricClass));
		assertTrue(ModResourcePackFilter.isPaxiPack("x", paxiClass) && !ModResourcePackFilter.isModPack("x", paxiClass));
		// Label text, then the label's key (its text "Back" has no keyword), then its arguments.
		assertTrue(ModResourcePackFilter.isModPack("x", source(class_2561.method_43470("Mod resources"))));
		assertTrue(ModResourcePackFilter.isModPack("x", source(class_2561.method_43471("nirslands_modpack_utilities.back"))));
		assertTrue(ModResourcePackFilter.isModPack("x", source(class_2561.method_43469("no.such.key", class_2561.method_43470("Fabric")))));
		assertTrue(ModResourcePackFilter.isModPack("x", source(class_2561.method_43469("pack.nameAndSource", "x", class_2561.method_43471("nirslands_modpack_utilities.back")))));
		assertTrue(ModResourcePackFilter.isPaxiPack("x", source(class_2561.method_43469("no.such.key", class_2561.method_43470("Paxi")))));
		// Neither of these two built-in sources matches either check.
		assertFalse(ModResourcePackFilter.isModPack("x", class_5352.field_40048) || ModResourcePackFilter.isPaxiPack("x", class_5352.field_25348));

		// isHidden follows hideBuiltInDatapack: true for a Fabric-sourced pack while it is on,
		// false once the settings are empty. A null pack reads false.
		assertTrue(ModResourcePackFilter.isHidden(pack("x", fabricClass)));
		TestClient.settings("{}");
		assertFalse(ModResourcePackFilter.isHidden(pack("x", fabricClass)));
		assertFalse(ModResourcePackFilter.isHidden(null));
	}

	/**
	 * The returned source ignores the name it is given and always returns label.
	 */
	static class_5352 source(class_2561 label) {
		return text -> label;
	}

	static class FabricSource implements class_5352 {
		/**
		 * Returns the name unchanged, so its label carries no keyword and only the class can mark
		 * it.
		 */
		public class_2561 method_45282(class_2561 name) {
			return name;
		}
	}

	static class PaxiSource extends FabricSource {
	}
}
