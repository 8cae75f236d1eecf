/*
 * With disableSoulFire on, three hooks on class_4775 make it act as the fire from class_4770.
 * isSoulBase answers false, and onBlockAdded swaps the placed block for the state given by
 * class_4770.method_24416 at the same position. getStateForNeighborUpdate returns that same state
 * in place of the original update. Each hook uses require=0, so one missing target does not stop
 * the others.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4770;
import net.minecraft.class_4775;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When soul fire is disabled via config, replace it with regular fire.
 * All hooks use require=0 so a missing target method is skipped.
 */
@Mixin(class_4775.class)
public abstract class SoulFireBlockMixin {

	@Inject(method = "isSoulBase", at = @At("HEAD"), cancellable = true, require = 0)
	private static void allatix$disableSoulBase(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
		if (ModpackUtilitiesConfig.disableSoulFire()) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "onBlockAdded", at = @At("HEAD"), cancellable = true, require = 0)
	private void allatix$replaceSoulFireOnAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify, CallbackInfo ci) {
		if (ModpackUtilitiesConfig.disableSoulFire()) {
			// The replacement is written first and the original body is then cancelled, so the
			// soul fire's own onBlockAdded logic does not run for that block.
			world.method_8652(pos, class_4770.method_24416(world, pos), 3);
			ci.cancel();
		}
	}

	@Inject(method = "getStateForNeighborUpdate", at = @At("HEAD"), cancellable = true, require = 0)
	private void allatix$replaceSoulFireOnUpdate(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos, CallbackInfoReturnable<class_2680> cir) {
		if (ModpackUtilitiesConfig.disableSoulFire()) {
			// This converts soul fire already in the world on its next neighbour update, without
			// it needing to be placed again.
			cir.setReturnValue(class_4770.method_24416(world, pos));
		}
	}
}
