/*
 * Makes a slot report itself disabled when disableOffhand is on, its inventory field_7871 is a
 * class_1661, and its method_34266 index is 40; otherwise isEnabled runs unchanged.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** When the offhand is disabled via config, disable the player inventory's offhand slot (index 40). */
@Mixin(class_1735.class)
public abstract class SlotMixin {
	@Shadow @Final public class_1263 field_7871;
	@Shadow public abstract int method_34266();

	@Inject(method = "isEnabled", at = @At("HEAD"), cancellable = true)
	private void allatix$disableOffhandSlot(CallbackInfoReturnable<Boolean> cir) {
		// All three checks must hold. Index 40 in an inventory of any other class is left enabled,
		// and the config is read first.
		if (ModpackUtilitiesConfig.disableOffhand()
				&& this.field_7871 instanceof class_1661
				&& this.method_34266() == 40) {
			cir.setReturnValue(false);
		}
	}
}
