/*
 * Hooks three methods of class_634. In onSynchronizeRecipes, the iterable handed to
 * RecipeManager.setRecipes is swapped for the one that CreativeRecipeFilter.filterAndRemember
 * returns. The end of onGameJoin refreshes BiomeSuggestionFilter for the current world, and the
 * start of onDisconnect clears it.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.BiomeSuggestionFilter;
import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_1860;
import net.minecraft.class_2678;
import net.minecraft.class_5455;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    @ModifyArg(
        method = "onSynchronizeRecipes",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/recipe/RecipeManager;setRecipes(Ljava/lang/Iterable;)V"
        ),
        index = 0
    )
    private Iterable<class_1860<?>> allatix$filterSynchronizedRecipes(Iterable<class_1860<?>> recipes) {
        // The cast goes through Object because the mixin class is not declared as a class_634
        // subtype, so a direct cast would not compile.
        class_634 networkHandler = (class_634)(Object)this;
        class_5455 registryManager = networkHandler.method_29091();

        // Whatever is returned replaces argument 0 of setRecipes, so recipes left out of it never
        // reach that call; the handler's class_5455 value is passed along with them.
        return CreativeRecipeFilter.filterAndRemember(recipes, registryManager);
    }

    @Inject(method = "onGameJoin", at = @At("TAIL"))
    private void allatix$refreshCurrentWorldBiomes(class_2678 packet, CallbackInfo ci) {
        BiomeSuggestionFilter.refreshForCurrentWorld();
    }

    @Inject(method = "onDisconnect", at = @At("HEAD"))
    private void allatix$clearCurrentWorldBiomes(CallbackInfo ci) {
        BiomeSuggestionFilter.clear();
    }
}
