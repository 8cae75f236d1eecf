/*
 * Removes items that CreativeRecipeFilter bans or replaces from JEI tag lists, recipe slots and
 * whole recipes, but only when ModpackUtilitiesConfig.removeItemsNotInCreativeTabs() is on. When
 * it is off, each public method returns its input or true. Only ingredients backed by an item
 * stack are checked; other ingredients pass. isRecipeAllowed lays the recipe out in a throwaway
 * builder and reads its slots and their roles through two reflected fields resolved when the class
 * loads.
 */
package com.allatix.modpackutilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.library.focus.FocusGroup;
import mezz.jei.library.gui.recipes.layout.builder.RecipeLayoutBuilder;
import mezz.jei.library.gui.recipes.layout.builder.RecipeSlotBuilder;
import mezz.jei.library.plugins.jei.tags.ITagInfoRecipe;

import net.minecraft.class_1799;

public final class JeiRecipeCatalystFilter {

	/**
	 * Resolved once when the class is initialised. A missing field raises
	 * ExceptionInInitializerError, so the class cannot be used at all.
	 */
	private static final Field VISIBLE_SLOTS_FIELD = findVisibleSlotsField();
	private static final Field SLOT_ROLE_FIELD = findSlotRoleField();

	private JeiRecipeCatalystFilter() {
	}

	/**
	 * Plain stacks and typed ingredients with an item stack are checked with isBanned. Anything
	 * else, including null, is allowed.
	 */
	public static boolean isIngredientAllowed(Object ingredient) {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return true;
		}

		if (ingredient instanceof class_1799 stack) {
			return !CreativeRecipeFilter.isBanned(stack);
		}

		if (ingredient instanceof ITypedIngredient<?> typedIngredient) {
			return typedIngredient.getItemStack()
					.map(stack -> !CreativeRecipeFilter.isBanned(stack))
					.orElse(true);
		}

		return true;
	}

	/**
	 * When filtering is on, returns a new list in the original order. When it is off, returns the
	 * caller's list itself.
	 */
	public static List<?> filterTagContents(List<?> ingredients) {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return ingredients;
		}

		List<Object> filtered = new ArrayList<>();
		for (Object ingredient : ingredients) {
			if (isIngredientAllowed(ingredient)) {
				filtered.add(ingredient);
			}
		}
		return filtered;
	}

	/**
	 * Empty Optionals are dropped rather than kept, so the result can be shorter and positions can
	 * shift. Example: [empty, A, banned B] gives [A], or A's replacement.
	 */
	public static List<Optional<ITypedIngredient<?>>> filterRecipeSlotIngredients(List<Optional<ITypedIngredient<?>>> ingredients) {
		if (ingredients == null || !ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return ingredients;
		}

		List<Optional<ITypedIngredient<?>>> filtered = new ArrayList<>();
		for (Optional<ITypedIngredient<?>> ingredient : ingredients) {
			if (ingredient.isEmpty()) {
				continue;
			}

			ITypedIngredient<?> replacement = replaceTypedIngredient(ingredient.get());
			if (replacement != null) {
				filtered.add(Optional.of(replacement));
			}
		}
		return filtered;
	}

	/**
	 * With filtering on, null is returned no matter what the input is.
	 */
	public static List<Optional<ITypedIngredient<?>>> clearFocusedRecipeSlotIngredients(List<Optional<ITypedIngredient<?>>> ingredients) {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return ingredients;
		}

		return null;
	}

	/**
	 * Tag-info recipes fail when none of their typed ingredients pass. Otherwise the category
	 * fills a fresh builder with no focus, and the recipe fails when any visible slot that holds a
	 * non-null ingredient has none allowed. Example: a slot with [banned X, allowed Y] passes,
	 * while [banned X] alone fails. Slots that are empty or hold only nulls are ignored.
	 */
	public static boolean isRecipeAllowed(IRecipeCategory<?> category, Object recipe, IIngredientManager ingredientManager) {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return true;
		}

		if (recipe instanceof ITagInfoRecipe tagRecipe
				&& tagRecipe.getTypedIngredients().stream().noneMatch(JeiRecipeCatalystFilter::isIngredientAllowed)) {
			return false;
		}

		try {
			RecipeLayoutBuilder<?> builder = new RecipeLayoutBuilder((IRecipeCategory) category, recipe, ingredientManager);
			@SuppressWarnings("unchecked")
			IRecipeCategory<Object> objectCategory = (IRecipeCategory<Object>) category;
			objectCategory.setRecipe(builder, recipe, FocusGroup.EMPTY);

			@SuppressWarnings("unchecked")
			List<RecipeSlotBuilder> slots = (List<RecipeSlotBuilder>) VISIBLE_SLOTS_FIELD.get(builder);
			for (RecipeSlotBuilder slot : slots) {
				List<?> ingredients = slot.getIngredientAcceptor().getAllIngredients();
				RecipeIngredientRole role = (RecipeIngredientRole) SLOT_ROLE_FIELD.get(slot);

				boolean populated = ingredients.stream().anyMatch(Objects::nonNull);
				if (populated && ingredients.stream().filter(Objects::nonNull).noneMatch(ingredient -> isSlotIngredientAllowed(ingredient, role))) {
					return false;
				}
			}
			return true;
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			return true;
		}
	}

	/**
	 * OUTPUT slots use isRecipeOutputAllowed. Every other role passes when method_7960 is false on
	 * the stack returned by replaceOrRemoveStack.
	 */
	private static boolean isSlotIngredientAllowed(Object ingredient, RecipeIngredientRole role) {
		if (ingredient instanceof ITypedIngredient<?> typedIngredient) {
			return typedIngredient.getItemStack()
					.map(stack -> role == RecipeIngredientRole.OUTPUT
							? CreativeRecipeFilter.isRecipeOutputAllowed(stack)
							: !CreativeRecipeFilter.replaceOrRemoveStack(stack).method_7960())
					.orElse(true);
		}
		return true;
	}

	/**
	 * Returns null to drop the ingredient when method_7960 is true on the filtered stack. If
	 * replaceOrRemoveStack returned the same instance, which is an identity check, the original is
	 * returned. Otherwise the replacement stack is wrapped.
	 */
	private static ITypedIngredient<?> replaceTypedIngredient(ITypedIngredient<?> ingredient) {
		Optional<class_1799> itemStack = ingredient.getItemStack();
		if (itemStack.isEmpty()) {
			return ingredient;
		}

		class_1799 filtered = CreativeRecipeFilter.replaceOrRemoveStack(itemStack.get());
		if (filtered.method_7960()) {
			return null;
		}

		if (filtered == itemStack.get()) {
			return ingredient;
		}

		// The raw anonymous wrapper keeps the original ingredient type and exposes the replaced
		// stack.
		return new ITypedIngredient() {
			@Override
			public IIngredientType getType() {
				return ingredient.getType();
			}

			@Override
			public Object getIngredient() {
				return filtered;
			}
		};
	}

	private static Field findVisibleSlotsField() {
		try {
			Field field = RecipeLayoutBuilder.class.getDeclaredField("visibleSlots");
			field.setAccessible(true);
			return field;
		} catch (ReflectiveOperationException exception) {
			throw new ExceptionInInitializerError(exception);
		}
	}

	private static Field findSlotRoleField() {
		try {
			Field field = RecipeSlotBuilder.class.getDeclaredField("role");
			field.setAccessible(true);
			return field;
		} catch (ReflectiveOperationException exception) {
			throw new ExceptionInInitializerError(exception);
		}
	}
}
