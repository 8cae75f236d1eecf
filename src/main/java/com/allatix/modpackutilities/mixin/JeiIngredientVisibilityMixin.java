/*
 * Forces both isIngredientVisible overloads of JEI's IngredientVisibility to return false, before
 * their own check runs, for ingredients that JeiRecipeCatalystFilter rejects. Allowed ingredients
 * fall through to the original logic, so these hooks only ever hide ingredients and never make one
 * visible.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.JeiRecipeCatalystFilter;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mezz.jei.library.ingredients.IngredientVisibility", remap = false)
public abstract class JeiIngredientVisibilityMixin {
    @Inject(
        method = "isIngredientVisible(Lmezz/jei/api/ingredients/ITypedIngredient;)Z",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void allatix$hideRemovedTypedIngredient(
        ITypedIngredient<?> ingredient,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // The ITypedIngredient wrapper itself goes to isIngredientAllowed, so that filter receives
        // typed wrappers here and raw ingredient objects in the other overload.
        if (!JeiRecipeCatalystFilter.isIngredientAllowed(ingredient)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
        method = "isIngredientVisible(Lmezz/jei/api/ingredients/IIngredientType;Ljava/lang/Object;)Z",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private <T> void allatix$hideRemovedIngredient(
        IIngredientType<T> ingredientType,
        T ingredient,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // Only the raw ingredient is checked, and ingredientType plays no part in the decision.
        if (!JeiRecipeCatalystFilter.isIngredientAllowed(ingredient)) {
            cir.setReturnValue(false);
        }
    }
}
