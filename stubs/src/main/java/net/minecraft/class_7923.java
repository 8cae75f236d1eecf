// Stand-in for Minecraft 1.20.1 Registries (intermediary class_7923): the static registries of items, entity types and item groups.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
	public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);

	static {
		// Loading the vanilla content registers it, as the game's bootstrap does (entity types first: eggs name them).
		Object[] vanilla = {class_1299.field_6093, class_1802.field_8162};
	}

	private class_7923() {
	}
}
