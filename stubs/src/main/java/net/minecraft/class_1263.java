// Stand-in for Minecraft 1.20.1 Inventory (intermediary class_1263): numbered slots holding stacks.
package net.minecraft;

public interface class_1263 {
	int method_5439();

	class_1799 method_5438(int slot);

	void method_5447(int slot, class_1799 stack);

	default boolean method_5437(int slot, class_1799 stack) {
		return true;
	}
}
