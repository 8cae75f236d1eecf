// Stand-in for JEI's IngredientVisibility (whether an ingredient shows, given the user's blacklist).
package mezz.jei.library.ingredients;

import java.util.Set;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;

public class IngredientVisibility {
	private final Set<?> blacklist;

	public IngredientVisibility(Set<?> blacklist) {
		this.blacklist = blacklist;
	}

	public boolean isIngredientVisible(ITypedIngredient<?> ingredient) {
		return !blacklist.contains(ingredient.getIngredient());
	}

	public boolean isIngredientVisible(IIngredientType<?> type, Object ingredient) {
		return !blacklist.contains(ingredient);
	}
}
