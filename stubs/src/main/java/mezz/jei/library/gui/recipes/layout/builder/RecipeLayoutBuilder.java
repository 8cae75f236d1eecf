// Stand-in for JEI's RecipeLayoutBuilder (collects the slots a category sets for one recipe).
package mezz.jei.library.gui.recipes.layout.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IIngredientManager;

public class RecipeLayoutBuilder<R> {
	private final List<RecipeSlotBuilder> visibleSlots = new ArrayList<>();
	private final IIngredientManager ingredientManager;

	public RecipeLayoutBuilder(IRecipeCategory<R> category, R recipe, IIngredientManager ingredientManager) {
		this.ingredientManager = ingredientManager;
	}

	public RecipeSlotBuilder addSlot(RecipeIngredientRole role) {
		RecipeSlotBuilder slot = new RecipeSlotBuilder(ingredientManager, role);
		visibleSlots.add(slot);
		return slot;
	}
}
