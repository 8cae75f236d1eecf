// Stand-in for JEI's IngredientManager (holds the registered ingredients of each type).
package mezz.jei.library.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IIngredientManager;

public class IngredientManager implements IIngredientManager {
	private final Map<IIngredientType<?>, List<Object>> ingredients = new HashMap<>();

	public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> added) {
		ingredients.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
		return List.copyOf((List<V>) ingredients.getOrDefault(type, List.of()));
	}

	@Override
	public <V> ITypedIngredient<V> createTypedIngredient(IIngredientType<V> type, V ingredient) {
		return new ITypedIngredient<>() {
			@Override
			public IIngredientType<V> getType() {
				return type;
			}

			@Override
			public V getIngredient() {
				return ingredient;
			}
		};
	}
}
