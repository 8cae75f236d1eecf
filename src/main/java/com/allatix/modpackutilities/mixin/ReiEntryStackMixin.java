package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes REI entry stacks holding a banned item stack report themselves as empty, so they
 * are hidden from REI.
 *
 * <p>The stack value is read by reflection, so no REI class is referenced directly.
 * {@code @Pseudo} + {@code remap=false} + {@code require=0} let the mod load without REI.
 */
@Pseudo
@Mixin(targets = "me.shedaniel.rei.api.common.entry.EntryStack", remap = false)
public abstract class ReiEntryStackMixin {

	/**
	 * Runs after the original isEmpty. Only a true result is ever forced; a stack that is already
	 * empty stays empty.
	 */
	@Inject(method = "isEmpty", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private void allatix$hideBannedReiStack(CallbackInfoReturnable<Boolean> cir) {
		try {
			// getValue is looked up on the runtime class on every call.
			Object value = getClass().getMethod("getValue").invoke(this);
			if (value instanceof class_1799 itemStack && CreativeRecipeFilter.isBanned(itemStack)) {
				cir.setReturnValue(true);
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}
}
