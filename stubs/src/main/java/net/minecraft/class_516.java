// Stand-in for Minecraft 1.20.1 RecipeResultCollection (intermediary class_516): the recipes the recipe book shows together.
package net.minecraft;

import java.util.List;

public class class_516 {
	private final List<class_1860<?>> recipes;

	public class_516(List<class_1860<?>> recipes) {
		this.recipes = List.copyOf(recipes);
	}

	public List<class_1860<?>> method_2650() {
		return recipes;
	}
}
