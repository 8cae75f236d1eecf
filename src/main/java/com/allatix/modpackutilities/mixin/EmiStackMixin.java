/*
 * Makes EMI's ItemEmiStack.isEmpty report true for stacks that CreativeRecipeFilter bans. @Pseudo
 * and require = 0 let the hook be skipped when that class or method is absent.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev.emi.emi.api.stack.ItemEmiStack", remap = false)
public abstract class EmiStackMixin {
    @Inject(method = "isEmpty", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void allatix$hideBannedEmiStack(CallbackInfoReturnable<Boolean> cir) {
        // The stack comes from a public getItemStack method looked up on the runtime class. Any
        // ReflectiveOperationException, including one wrapping a failure inside getItemStack,
        // leaves the original isEmpty result unchanged.
        try {
            Object stack = this.getClass().getMethod("getItemStack").invoke(this);
            if (stack instanceof class_1799 itemStack && CreativeRecipeFilter.isBanned(itemStack)) {
                cir.setReturnValue(true);
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
