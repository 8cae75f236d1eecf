// Stand-in for Minecraft 1.20.1 Registry (intermediary class_2378): values by id in registration order, with tags.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> implements class_7225<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();
	private Map<class_6862<T>, List<class_6880<T>>> tags = Map.of();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		method_47985(registry, class_5321.method_29179(registry.key, id), value);
		return value;
	}

	public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T value) {
		class_2960 id = key.method_29177();
		// Only ids are checked: registering one value under a second id overwrites its reverse
		// mapping, where the game rejects duplicate values too.
		if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
		class_6880.class_6883<T> entry = new class_6880.class_6883<>(key, value);
		registry.byId.put(id, entry);
		registry.ids.put(value, id);
		return entry;
	}

	public class_5321<? extends class_2378<T>> method_30517() {
		return key;
	}

	/**
	 * Gives null for an unknown or null id in every registry, where the game's item registry and
	 * other defaulted registries return their default entry.
	 */
	public T method_10223(class_2960 id) {
		class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
		return entry == null ? null : entry.comp_349();
	}

	public Optional<T> method_17966(class_2960 id) {
		return Optional.ofNullable(method_10223(id));
	}

	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	public Stream<T> method_10220() {
		return byId.values().stream().map(class_6880.class_6883::comp_349);
	}

	public Set<class_5321<T>> method_42021() {
		Set<class_5321<T>> keys = new LinkedHashSet<>();
		byId.values().forEach(entry -> keys.add(entry.method_40237()));
		return keys;
	}

	// populateTags: binds each tag to its entries.
	public void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags) {
		this.tags = new LinkedHashMap<>(tags);
	}

	public Stream<class_6862<T>> method_40273() {
		return tags.keySet().stream();
	}

	public Optional<List<class_6880<T>>> method_40266(class_6862<T> tag) {
		return Optional.ofNullable(tags.get(tag));
	}

	@Override
	public Stream<class_6880.class_6883<T>> method_42017() {
		return byId.values().stream();
	}

	@Override
	public Stream<class_6862<T>> method_46755() {
		return method_40273();
	}
}
