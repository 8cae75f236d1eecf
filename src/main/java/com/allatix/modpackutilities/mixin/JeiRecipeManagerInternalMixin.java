/*
 * Makes JEI's RecipeManagerInternal.addRecipe return false at its start for any recipe that
 * JeiRecipeCatalystFilter.isRecipeAllowed rejects, so the original body never runs for it. The
 * check receives the category, the recipe, and the manager's own ingredient manager.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.JeiRecipeCatalystFilter;

import java.util.Set;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IIngredientManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mezz.jei.library.recipes.RecipeManagerInternal", remap = false)
public abstract class JeiRecipeManagerInternalMixin {
    /**
     * Shadowed from the target so the recipe check uses the same IIngredientManager instance that
     * this recipe manager holds.
     */
    @Shadow(remap = false)
    @Final
    private IIngredientManager ingredientManager;

    @Inject(
        method = "addRecipe(Lmezz/jei/api/recipe/category/IRecipeCategory;Ljava/lang/Object;Ljava/util/Set;)Z",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private <T> void allatix$rejectRecipesWithRemovedIngredients(
        IRecipeCategory<T> category,
        T recipe,
        Set<T> hiddenRecipes,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // hiddenRecipes is not consulted, so a rejected recipe is dropped whether or not it was
        // marked hidden.
        if (!JeiRecipeCatalystFilter.isRecipeAllowed(category, recipe, this.ingredientManager)) {
            cir.setReturnValue(false);
        }
    }
}
