// Stand-in for Minecraft 1.20.1 PlayerScreenHandler (intermediary class_1723): vanilla's 46-slot player layout.
package net.minecraft;

/**
 * Ignores onServer and owner, which vanilla stores and uses for its armor slots.
 */
public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
		class_1277 crafting = new class_1277(4);
		method_7621(new class_1735(new class_1277(1), 0, 154, 28));
		for (int i = 0; i < 4; i++) method_7621(new class_1735(crafting, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
		for (int i = 9; i < 36; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
		method_7621(new class_1735(inventory, 40, 77, 62));
	}
}
