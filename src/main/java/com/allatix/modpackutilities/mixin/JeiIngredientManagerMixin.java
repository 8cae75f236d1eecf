/*
 * Replaces the collection returned by JEI's IngredientManager.getAllIngredients with a list of
 * only the elements that JeiRecipeCatalystFilter.isIngredientAllowed accepts. @Pseudo and require
 * = 0 let the hook be skipped when that class or method is absent.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.JeiRecipeCatalystFilter;

import java.util.Collection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mezz.jei.library.ingredients.IngredientManager", remap = false)
public abstract class JeiIngredientManagerMixin {
    @Inject(
        method = "getAllIngredients",
        at = @At("RETURN"),
        cancellable = true,
        remap = false,
        require = 0
    )
    private void allatix$hideBannedJeiIngredients(CallbackInfoReturnable<Collection<?>> cir) {
        // Stream.toList yields an unmodifiable list, so callers receive a read-only copy rather
        // than the original collection.
        cir.setReturnValue(cir.getReturnValue().stream()
            .filter(JeiRecipeCatalystFilter::isIngredientAllowed)
            .toList());
    }
}
