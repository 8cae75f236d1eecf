/*
 * Refreshes CreativeRecipeFilter's recipes whenever reloadTabs of the morecreativetabs
 * FabricResourceLoader returns, so the filter follows the reloaded tabs. @Pseudo lets the mixin
 * load when that class is absent.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "me.hypherionmc.morecreativetabs.client.FabricResourceLoader", remap = false)
public abstract class MoreCreativeTabsResourceLoaderMixin {
	@Inject(
		method = "reloadTabs",
		at = @At("RETURN"),
		remap = false
	)
	private static void allatix$refreshRecipesAfterTabReload(CallbackInfoReturnable<?> cir) {
		CreativeRecipeFilter.refreshRecipes();
	}
}
