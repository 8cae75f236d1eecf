/*
 * When class_7706's updateDisplayContext finishes and returns true, asks CreativeRecipeFilter to
 * refresh its recipes.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7706.class)
public abstract class ItemGroupsMixin {
    @Inject(
        method = "updateDisplayContext",
        at = @At("TAIL")
    )
    private static void allatix$refreshFilteredRecipes(
        class_7699 enabledFeatures,
        boolean operatorItemsTab,
        class_7225.class_7874 registries,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // A false return leaves the filter's recipes as they were, so a refresh happens only on
        // calls that report true.
        if (cir.getReturnValue()) {
            CreativeRecipeFilter.refreshRecipes();
        }
    }
}
