// Stand-in for Minecraft 1.20.1 NbtElement (intermediary class_2520): a value of an NBT tree.
package net.minecraft;

public interface class_2520 {
	class_2520 method_10707();
}
