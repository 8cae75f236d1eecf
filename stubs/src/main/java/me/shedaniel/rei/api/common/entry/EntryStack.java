// Stand-in for REI's EntryStack (a value shown by REI, such as an item stack).
package me.shedaniel.rei.api.common.entry;

import net.minecraft.class_1799;

public class EntryStack<T> {
	private final T value;

	public EntryStack(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public boolean isEmpty() {
		return value == null || value instanceof class_1799 stack && stack.method_7960();
	}
}
