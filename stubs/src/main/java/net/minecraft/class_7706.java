// Stand-in for Minecraft 1.20.1 ItemGroups (intermediary class_7706): the vanilla creative tabs and their display context.
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class class_7706 {
	private static class_1761.class_8128 displayContext;

	static {
		// Each tab gets only a few items, and no search, hotbar, natural, colored or redstone tab
		// is registered, whereas the game's ItemGroups fills every vanilla tab with the full item
		// list.
		group("building_blocks", (c, e) -> add(e, class_1802.field_20391, class_1802.field_8831, class_1802.field_8281));
		group("ingredients", (c, e) -> add(e, class_1802.field_8477, class_1802.field_8620, class_1802.field_8600));
		group("combat", (c, e) -> {
			add(e, class_1802.field_8802, class_1802.field_8803);
			e.accept(withNbt(class_1802.field_8087, "Potion", "minecraft:healing"));
		});
		group("food_and_drink", (c, e) -> {
			e.accept(withNbt(class_1802.field_8574, "Potion", "minecraft:water"));
			e.accept(withNbt(class_1802.field_8574, "Potion", "minecraft:healing"));
			e.accept(withNbt(class_1802.field_8436, "Potion", "minecraft:healing"));
		});
		group("tools", (c, e) -> {
			add(e, class_1802.field_8639);
			e.accept(withNbt(class_1802.field_39057, "instrument", "minecraft:ponder_goat_horn"));
		});
		group("functional", (c, e) -> add(e, class_1802.field_8892));
		group("spawn_eggs", (c, e) -> add(e, class_1802.field_8308, class_1802.field_8727));
		group("op_blocks", (c, e) -> {
			if (c.comp_1252()) add(e, class_1802.field_30904);
		});
		class_2378.method_10230(class_7923.field_44687, new class_2960("inventory"), new class_1761(class_1761.class_7916.field_41053, (c, e) -> {}));
	}

	private class_7706() {
	}

	public static List<class_1761> method_47341() {
		return class_7923.field_44687.method_10220().toList();
	}

	// updateDisplayContext: rebuilds every tab when the context differs from the last one; true when it did.
	public static boolean method_47330(class_7699 enabledFeatures, boolean operatorEnabled, class_7225.class_7874 lookup) {
		class_1761.class_8128 context = new class_1761.class_8128(enabledFeatures, operatorEnabled, lookup);
		if (context.equals(displayContext)) return false;
		displayContext = context;
		for (class_1761 group : method_47341()) group.method_47306(context);
		return true;
	}

	private static void group(String id, BiConsumer<class_1761.class_8128, Consumer<class_1799>> entries) {
		class_2378.method_10230(class_7923.field_44687, new class_2960(id), new class_1761(class_1761.class_7916.field_41052, entries));
	}

	private static void add(Consumer<class_1799> entries, class_1792... items) {
		for (class_1792 item : items) entries.accept(new class_1799(item));
	}

	private static class_1799 withNbt(class_1792 item, String key, String value) {
		class_1799 stack = new class_1799(item);
		class_2487 nbt = new class_2487();
		nbt.method_10582(key, value);
		stack.method_7980(nbt);
		return stack;
	}
}
