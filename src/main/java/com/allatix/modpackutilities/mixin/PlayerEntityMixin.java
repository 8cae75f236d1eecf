/*
 * While the off-hand is disabled in the config, getEquippedStack on class_1657 returns
 * class_1799.field_8037 for slot field_6171 without running its own body. Callers reading that
 * slot through this method therefore get that stack regardless of what is stored.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Inject(method = "getEquippedStack", at = @At("HEAD"), cancellable = true)
    private void allatix$disableOffhandEquippedStack(class_1304 slot, CallbackInfoReturnable<class_1799> cir) {
        if (slot == class_1304.field_6171 && ModpackUtilitiesConfig.disableOffhand()) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }
}
