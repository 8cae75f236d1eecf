// Stand-in for JEI's ITagInfoRecipe (a recipe that shows the contents of a tag).
package mezz.jei.library.plugins.jei.tags;

import java.util.List;

import mezz.jei.api.ingredients.ITypedIngredient;

public interface ITagInfoRecipe {
	List<ITypedIngredient<?>> getTypedIngredients();
}
