// Stand-in for JEI's RecipeManagerInternal (keeps the recipes added to each category).
package mezz.jei.library.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IIngredientManager;

public class RecipeManagerInternal {
	private final IIngredientManager ingredientManager;
	private final Map<IRecipeCategory<?>, List<Object>> recipes = new HashMap<>();

	public RecipeManagerInternal(IIngredientManager ingredientManager) {
		this.ingredientManager = ingredientManager;
	}

	public <T> boolean addRecipe(IRecipeCategory<T> category, T recipe, Set<T> hiddenRecipes) {
		if (hiddenRecipes.contains(recipe)) {
			return false;
		}
		return recipes.computeIfAbsent(category, c -> new ArrayList<>()).add(recipe);
	}

	public List<Object> getRecipes(IRecipeCategory<?> category) {
		return recipes.getOrDefault(category, List.of());
	}
}
