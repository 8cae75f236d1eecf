// Stand-in for Minecraft 1.20.1 Items (intermediary class_1802): the vanilla items used here, registered by id.
package net.minecraft;

public final class class_1802 {
	/**
	 * Apart from the two spawn eggs, every item here is a plain class_1792 with no behaviour of
	 * its own, whereas the game uses dedicated classes for the sword, potions and others; stack
	 * sizes and durability match.
	 */
	public static final class_1792 field_8162 = register("air", 64, 0);
	public static final class_1792 field_20391 = register("stone", 64, 0);
	public static final class_1792 field_8831 = register("dirt", 64, 0);
	public static final class_1792 field_8281 = register("obsidian", 64, 0);
	public static final class_1792 field_8477 = register("diamond", 64, 0);
	public static final class_1792 field_8620 = register("iron_ingot", 64, 0);
	public static final class_1792 field_8600 = register("stick", 64, 0);
	public static final class_1792 field_8803 = register("egg", 16, 0);
	public static final class_1792 field_8802 = register("diamond_sword", 1, 1561);
	public static final class_1792 field_8598 = register("enchanted_book", 1, 0);
	public static final class_1792 field_8574 = register("potion", 1, 0);
	public static final class_1792 field_8436 = register("splash_potion", 1, 0);
	public static final class_1792 field_8150 = register("lingering_potion", 1, 0);
	public static final class_1792 field_8087 = register("tipped_arrow", 64, 0);
	public static final class_1792 field_8766 = register("suspicious_stew", 1, 0);
	public static final class_1792 field_8639 = register("firework_rocket", 64, 0);
	public static final class_1792 field_39057 = register("goat_horn", 1, 0);
	public static final class_1792 field_8892 = register("painting", 64, 0);
	public static final class_1792 field_30904 = register("light", 64, 0);
	public static final class_1792 field_8308 = register("pig_spawn_egg", new class_1826(class_1299.field_6093));
	public static final class_1792 field_8727 = register("zombie_spawn_egg", new class_1826(class_1299.field_6051));

	private class_1802() {
	}

	private static class_1792 register(String id, int maxCount, int maxDamage) {
		return register(id, new class_1792(maxCount, maxDamage));
	}

	private static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
	}
}
