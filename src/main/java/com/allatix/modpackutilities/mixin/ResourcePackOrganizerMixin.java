/*
 * With hideBuiltInDatapack on, removes packs that ModResourcePackFilter flags through isModPack or
 * isPaxiPack from both the disabled and the enabled pack streams, so such packs appear in neither
 * list.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;
import com.allatix.modpackutilities.client.ModResourcePackFilter;

import java.util.stream.Stream;

import net.minecraft.class_5369;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5369.class)
public abstract class ResourcePackOrganizerMixin {

	@Inject(method = "getDisabledPacks", at = @At("RETURN"), cancellable = true)
	private void allatix$filterDisabledModPacks(CallbackInfoReturnable<Stream<class_5369.class_5371>> cir) {
		if (ModpackUtilitiesConfig.hideBuiltInDatapack()) {
			// filter wraps the returned stream lazily, so nothing is consumed here; a pack is
			// dropped when either predicate is true.
			cir.setReturnValue(cir.getReturnValue().filter(pack ->
					!ModResourcePackFilter.isModPack(pack) && !ModResourcePackFilter.isPaxiPack(pack)));
		}
	}

	@Inject(method = "getEnabledPacks", at = @At("RETURN"), cancellable = true)
	private void allatix$filterEnabledModPacks(CallbackInfoReturnable<Stream<class_5369.class_5371>> cir) {
		if (ModpackUtilitiesConfig.hideBuiltInDatapack()) {
			cir.setReturnValue(cir.getReturnValue().filter(pack ->
					!ModResourcePackFilter.isModPack(pack) && !ModResourcePackFilter.isPaxiPack(pack)));
		}
	}
}
