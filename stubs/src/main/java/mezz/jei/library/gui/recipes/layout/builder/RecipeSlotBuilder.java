// Stand-in for JEI's RecipeSlotBuilder (one slot of a recipe layout: its role and its ingredients).
package mezz.jei.library.gui.recipes.layout.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IIngredientManager;

public class RecipeSlotBuilder {
	private final IngredientAcceptor ingredients = new IngredientAcceptor();
	private final IIngredientManager ingredientManager;
	private final RecipeIngredientRole role;

	RecipeSlotBuilder(IIngredientManager ingredientManager, RecipeIngredientRole role) {
		this.ingredientManager = ingredientManager;
		this.role = role;
	}

	public <V> RecipeSlotBuilder addIngredient(IIngredientType<V> type, V ingredient) {
		// Adds any ingredient, null included; JEI's manager gives an empty Optional for invalid
		// ones instead.
		ingredients.all.add(ingredientManager.createTypedIngredient(type, ingredient));
		return this;
	}

	public IngredientAcceptor getIngredientAcceptor() {
		return ingredients;
	}

	public static final class IngredientAcceptor {
		private final List<ITypedIngredient<?>> all = new ArrayList<>();

		public List<ITypedIngredient<?>> getAllIngredients() {
			return all;
		}
	}
}
