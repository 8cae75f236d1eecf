// Stand-in for JEI's IIngredientManager (every ingredient JEI knows, by type).
package mezz.jei.api.runtime;

import java.util.Collection;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;

public interface IIngredientManager {
	<V> Collection<V> getAllIngredients(IIngredientType<V> type);

	<V> ITypedIngredient<V> createTypedIngredient(IIngredientType<V> type, V ingredient);
}
