/*
 * While hideBuiltInDatapack is on, cancels create for packs named "bundle" or "bundles" and
 * returns null in place of a pack. Any other name falls through to the original body.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_2561;
import net.minecraft.class_3286;
import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Blocks the vanilla built-in "bundle" data pack. */
@Mixin(class_3286.class)
public abstract class VanillaDataPackProviderMixin {

	@Inject(method = "create", at = @At("HEAD"), cancellable = true)
	private void allatix$disableBundleDataPack(
			String name,
			class_3288.class_7680 packFactory,
			class_2561 displayName,
			CallbackInfoReturnable<class_3288> cir
	) {
		if (ModpackUtilitiesConfig.hideBuiltInDatapack() && allatix$isBundle(name)) {
			// Null is returned as create's result instead of a pack object.
			cir.setReturnValue(null);
		}
	}

	private static boolean allatix$isBundle(String name) {
		// The match is exact and case-sensitive on both spellings, so "Bundle" is not blocked.
		return "bundle".equals(name) || "bundles".equals(name);
	}
}
