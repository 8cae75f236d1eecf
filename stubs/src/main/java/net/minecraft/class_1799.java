// Stand-in for Minecraft 1.20.1 ItemStack (intermediary class_1799): an item, a count and optional NBT.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private class_2487 nbt;

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	// fromNbt: the stack written by method_7953.
	public static class_1799 method_7915(class_2487 nbt) {
		class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
		class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), nbt.method_10550("Count"));
		if (stack.method_7960()) return field_8037;
		if (nbt.method_10545("tag")) stack.nbt = nbt.method_10562("tag").method_10707();
		return stack;
	}

	public class_2487 method_7953(class_2487 out) {
		out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
		// Count is written as an int here and read as an int by method_7915, whereas the game
		// stores it as a byte under the same key.
		out.method_10569("Count", count);
		if (nbt != null) out.method_10566("tag", nbt.method_10707());
		return out;
	}

	public boolean method_7960() {
		return item == null || item == class_1802.field_8162 || count <= 0;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7933(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int method_7914() {
		return method_7909().method_7882();
	}

	/**
	 * Ignores the Unbreakable NBT flag, which in the game makes a stack not damageable.
	 */
	public boolean method_7963() {
		return !method_7960() && item.method_7841() > 0;
	}

	public class_2487 method_7969() {
		return nbt;
	}

	public void method_7980(class_2487 nbt) {
		this.nbt = nbt;
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		if (nbt != null) copy.nbt = nbt.method_10707();
		return copy;
	}

	// canCombine: same item and equal NBT.
	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.method_31574(b.method_7909()) && (a.method_7960() && b.method_7960() || Objects.equals(a.nbt, b.nbt));
	}

	public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
		if (!method_7960()) item.method_7888(this, world, entity, slot, selected);
	}

	/**
	 * Ignores a custom name in the display NBT, which the game shows instead.
	 */
	public class_2561 method_7964() {
		return class_2561.method_43471(method_7909().method_7876());
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909() + (nbt == null ? "" : nbt.toString());
	}
}
