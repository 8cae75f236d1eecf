/*
 * When disableRealmsButton is on, forces areRealmsNotificationsEnabled to return false at its
 * head, so the original body is skipped; require=0 lets loading continue if that method is absent.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_442.class)
public abstract class TitleScreenMixin {

	@Inject(method = "areRealmsNotificationsEnabled", at = @At("HEAD"), cancellable = true, require = 0)
	private void allatix$disableRealmsNotifications(CallbackInfoReturnable<Boolean> cir) {
		if (ModpackUtilitiesConfig.disableRealmsButton()) {
			cir.setReturnValue(false);
		}
	}
}
