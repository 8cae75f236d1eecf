/*
 * After a villager's fillRecipes returns, passes the offer list from method_8264 to
 * CreativeRecipeFilter.filterTradeOffers, so any offers it has just added are included.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_1646;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public abstract class VillagerEntityMixin {

	@Inject(method = "fillRecipes", at = @At("RETURN"))
	private void allatix$filterVillagerTrades(CallbackInfo ci) {
		// The cast goes through Object because, to the compiler, the mixin class is not a
		// class_1646.
		class_1646 villager = (class_1646) (Object) this;
		CreativeRecipeFilter.filterTradeOffers(villager.method_8264());
	}
}
