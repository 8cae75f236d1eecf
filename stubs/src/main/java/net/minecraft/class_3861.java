// Stand-in for Minecraft 1.20.1 SmeltingRecipe (intermediary class_3861).
package net.minecraft;

public class class_3861 extends class_1874 {
	public class_3861(class_2960 id, String group, class_7709 category, class_1856 input, class_1799 output, float experience, int cookTime) {
		super(id, group, category, input, output, experience, cookTime);
	}
}
