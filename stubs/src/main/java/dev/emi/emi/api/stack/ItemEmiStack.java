// Stand-in for EMI's ItemEmiStack (an item stack shown by EMI).
package dev.emi.emi.api.stack;

import net.minecraft.class_1799;

public class ItemEmiStack {
	private final class_1799 stack;

	public ItemEmiStack(class_1799 stack) {
		this.stack = stack;
	}

	public class_1799 getItemStack() {
		return stack;
	}

	public boolean isEmpty() {
		return stack.method_7960();
	}
}
