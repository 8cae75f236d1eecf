// Stand-in for Minecraft 1.20.1 CookingRecipeCategory (intermediary class_7709); only MISC is used.
package net.minecraft;

public enum class_7709 {
	field_40244
}
