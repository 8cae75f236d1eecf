// Stand-in for Minecraft 1.20.1 DynamicRegistryManager (intermediary class_5455): the registries of a world, by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_5455 implements class_7225.class_7874 {
	private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

	public class_5455(class_2378<?>... registries) {
		for (class_2378<?> registry : registries) this.registries.put(registry.method_30517(), registry);
	}

	@SuppressWarnings("unchecked")
	public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
		return Optional.ofNullable((class_2378<E>) registries.get(key));
	}
}
