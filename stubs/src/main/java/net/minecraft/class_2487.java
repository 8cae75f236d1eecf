// Stand-in for Minecraft 1.20.1 NbtCompound (intermediary class_2487): named NBT values (compounds, strings, ints, floats).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	private record Value(Object value) implements class_2520 {
		@Override
		public class_2520 method_10707() {
			return this;
		}
	}

	public class_2520 method_10566(String key, class_2520 element) {
		return entries.put(key, element);
	}

	public void method_10582(String key, String value) {
		entries.put(key, new Value(value));
	}

	public void method_10569(String key, int value) {
		entries.put(key, new Value(value));
	}

	public void method_10548(String key, float value) {
		entries.put(key, new Value(value));
	}

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	public boolean method_10545(String key) {
		return entries.containsKey(key);
	}

	public Set<String> method_10541() {
		return entries.keySet();
	}

	public String method_10558(String key) {
		return entries.get(key) instanceof Value v && v.value instanceof String s ? s : "";
	}

	public int method_10550(String key) {
		// A float or other number under the key gives 0 here, while the real getInt returns the
		// int value of any numeric tag.
		return entries.get(key) instanceof Value v && v.value instanceof Integer i ? i : 0;
	}

	public float method_10583(String key) {
		// Likewise, an int under the key gives 0 here instead of its float value.
		return entries.get(key) instanceof Value v && v.value instanceof Float f ? f : 0;
	}

	public class_2487 method_10562(String key) {
		return entries.get(key) instanceof class_2487 c ? c : new class_2487();
	}

	@Override
	public class_2487 method_10707() {
		class_2487 copy = new class_2487();
		entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 c && c.entries.equals(entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		// Prints the map form, not the SNBT text of the real compound.
		return entries.toString();
	}
}
