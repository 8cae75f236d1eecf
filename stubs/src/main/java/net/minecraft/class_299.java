// Stand-in for Minecraft 1.20.1 ClientRecipeBook (intermediary class_299): recipes grouped as the recipe book shows them.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_299 {
	private List<class_516> orderedResults = List.of();

	// reload: one collection per recipe group, an ungrouped recipe on its own.
	public void method_1401(Iterable<class_1860<?>> recipes, class_5455 registryManager) {
		Map<String, List<class_1860<?>>> groups = new LinkedHashMap<>();
		for (class_1860<?> recipe : recipes) {
			String group = recipe.method_8112().isEmpty() ? recipe.method_8114().toString() : recipe.method_8112();
			groups.computeIfAbsent(group, key -> new ArrayList<>()).add(recipe);
		}
		orderedResults = groups.values().stream().map(class_516::new).toList();
	}

	public List<class_516> method_1393() {
		return orderedResults;
	}
}
