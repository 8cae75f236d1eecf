/*
 * Launches a game in a temporary directory with removeItemsNotInCreativeTabs on. It builds two
 * shared stacks: kept, from an existing item, and removed, from a new item registered as
 * test:relic. It then checks that JEI's ingredient manager, visibility and recipe manager treat
 * removed as absent, and that EMI and REI stacks of it read as empty. Both stacks are set once in
 * launch and reused by both tests.
 */
package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.emi.emi.api.stack.ItemEmiStack;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import me.shedaniel.rei.api.common.entry.EntryStack;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.ingredients.IngredientVisibility;
import mezz.jei.library.plugins.jei.tags.ITagInfoRecipe;
import mezz.jei.library.recipes.RecipeManagerInternal;
import net.fabricmc.loader.impl.launch.Main;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J11 and J12: with removeItemsNotInCreativeTabs, an item outside the creative tabs leaves JEI, EMI and REI. */
class RecipeViewerTest {
	/**
	 * A lambda that returns class_1799.class is enough of an ingredient type for the JEI calls
	 * below.
	 */
	static final IIngredientType<class_1799> ITEM = () -> class_1799.class;
	static class_1799 kept, removed;

	@BeforeAll
	static void launch(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/nirslands_modpack_utilities.json"), "{\"removeItemsNotInCreativeTabs\": true}");
		Main.launch(dir);
		class_7706.method_47330(class_7701.field_40183, true, null);
		kept = new class_1799(class_1802.field_8477);
		// The new item is registered under test:relic with the values 64 and 0, and it is the one
		// every assertion expects to be dropped.
		removed = new class_1799(class_2378.method_10230(class_7923.field_41178, new class_2960("test", "relic"), new class_1792(64, 0)));
	}

	@Test
	void jeiHidesRemovedIngredientsAndRecipesNeedingThem() {
		IngredientManager ingredients = new IngredientManager();
		// Both stacks are added at runtime, but only kept is listed afterwards.
		ingredients.addIngredientsAtRuntime(ITEM, List.of(kept, removed));
		assertEquals(List.of(kept), List.copyOf(ingredients.getAllIngredients(ITEM)));

		// The visibility check starts with an empty set and is tested through both of its
		// overloads.
		IngredientVisibility visibility = new IngredientVisibility(Set.of());
		assertFalse(visibility.isIngredientVisible(ingredients.createTypedIngredient(ITEM, removed)));
		assertFalse(visibility.isIngredientVisible(ITEM, removed));
		assertTrue(visibility.isIngredientVisible(ingredients.createTypedIngredient(ITEM, kept)));
		assertTrue(visibility.isIngredientVisible(ITEM, kept));

		// As a plugin's category would: one slot per option list, the last one the output.
		IRecipeCategory<List<List<class_1799>>> crafting = (builder, recipe, focuses) -> {
			for (int i = 0; i < recipe.size(); i++) {
				// Every list but the last becomes an input slot. With two lists, index 0 is the
				// input and index 1 the output.
				var slot = builder.addSlot(i < recipe.size() - 1 ? RecipeIngredientRole.INPUT : RecipeIngredientRole.OUTPUT);
				recipe.get(i).forEach(stack -> slot.addIngredient(ITEM, stack));
			}
		};
		RecipeManagerInternal recipes = new RecipeManagerInternal(ingredients);
		// fine still offers kept beside removed in its input, so it is accepted. A slot whose only
		// option is removed, as input or as output, gets the recipe refused.
		List<List<class_1799>> fine = List.of(List.of(removed, kept), List.of(kept));
		assertTrue(recipes.addRecipe(crafting, fine, Set.of()));
		assertFalse(recipes.addRecipe(crafting, List.of(List.of(removed), List.of(kept)), Set.of()));
		assertFalse(recipes.addRecipe(crafting, List.of(List.of(kept), List.of(removed)), Set.of()));
		// Only the accepted recipe is stored.
		assertEquals(List.of(fine), recipes.getRecipes(crafting));

		IRecipeCategory<ITagInfoRecipe> tags = (builder, recipe, focuses) -> { };
		// A tag recipe that lists kept next to removed is accepted, and one listing only removed
		// is refused.
		ITagInfoRecipe allowedTag = () -> List.of(ingredients.createTypedIngredient(ITEM, removed), ingredients.createTypedIngredient(ITEM, kept));
		assertTrue(recipes.addRecipe(tags, allowedTag, Set.of()));
		assertFalse(recipes.addRecipe(tags, () -> List.of(ingredients.createTypedIngredient(ITEM, removed)), Set.of()));
	}

	@Test
	void emiAndReiStacksOfRemovedItemsReadAsEmpty() {
		assertTrue(new ItemEmiStack(removed).isEmpty());
		assertFalse(new ItemEmiStack(kept).isEmpty());
		assertTrue(new EntryStack<>(removed).isEmpty());
		assertFalse(new EntryStack<>(kept).isEmpty());
	}
}
