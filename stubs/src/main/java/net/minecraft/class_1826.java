// Stand-in for Minecraft 1.20.1 SpawnEggItem (intermediary class_1826): an item that spawns one entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1826 extends class_1792 {
	private static final Map<class_1299<?>, class_1826> SPAWN_EGGS = new HashMap<>();

	public class_1826(class_1299<?> type) {
		super(64, 0);
		SPAWN_EGGS.put(type, this);
	}

	// forEntity: the egg of the type, or null when it has none.
	public static class_1826 method_8019(class_1299<?> type) {
		return SPAWN_EGGS.get(type);
	}
}
