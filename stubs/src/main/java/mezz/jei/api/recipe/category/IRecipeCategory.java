// Stand-in for JEI's IRecipeCategory (a plugin's recipe category, which lays out its recipes' slots).
package mezz.jei.api.recipe.category;

import mezz.jei.library.focus.FocusGroup;
import mezz.jei.library.gui.recipes.layout.builder.RecipeLayoutBuilder;

public interface IRecipeCategory<T> {
	void setRecipe(RecipeLayoutBuilder<?> builder, T recipe, FocusGroup focuses);
}
