// Stand-in for Minecraft 1.20.1 CraftingRecipeCategory (intermediary class_7710); only MISC is used.
package net.minecraft;

public enum class_7710 {
	field_40251
}
