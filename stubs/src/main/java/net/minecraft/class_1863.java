// Stand-in for Minecraft 1.20.1 RecipeManager (intermediary class_1863): the recipes by id.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1863 {
	private Map<class_2960, class_1860<?>> recipes = Map.of();

	public void method_20702(Iterable<class_1860<?>> recipes) {
		Map<class_2960, class_1860<?>> byId = new LinkedHashMap<>();
		// A repeated id silently replaces the earlier recipe here, where the game throws an
		// IllegalStateException.
		for (class_1860<?> recipe : recipes) byId.put(recipe.method_8114(), recipe);
		this.recipes = byId;
	}

	public Collection<class_1860<?>> method_8126() {
		return recipes.values();
	}
}
