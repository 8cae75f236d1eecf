// Stand-in for JEI's ITypedIngredient (an ingredient together with its type).
package mezz.jei.api.ingredients;

import java.util.Optional;

import net.minecraft.class_1799;

public interface ITypedIngredient<T> {
	IIngredientType<T> getType();

	T getIngredient();

	default Optional<class_1799> getItemStack() {
		return getIngredient() instanceof class_1799 stack ? Optional.of(stack) : Optional.empty();
	}
}
