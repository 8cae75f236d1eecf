/*
 * Before each updateItems on class_1661, on the side where the owner's world has field_9236 false,
 * it runs two steps. If the off-hand is disabled, it moves out whatever is in field_7544 slot 0.
 * It then passes every slot through CreativeRecipeFilter.replaceOrRemoveStack. isValid separately
 * rejects slot 40 while the off-hand is disabled.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;
import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    @Inject(method = "updateItems", at = @At("HEAD"))
    private void allatix$removeBannedInventoryStacks(CallbackInfo ci) {
        class_1661 inventory = (class_1661)(Object)this;
        if (inventory.field_7546.method_37908().field_9236) {
            return;
        }

        if (ModpackUtilitiesConfig.disableOffhand()) {
            // Slot 0 is cleared before method_7394 is tried, so the stack cannot be put back where
            // it came from. If method_7394 returns false, the stack goes to the owner's
            // method_7328 instead.
            class_1799 offHandStack = inventory.field_7544.get(0);
            if (!offHandStack.method_7960()) {
                inventory.field_7544.set(0, class_1799.field_8037);
                if (!inventory.method_7394(offHandStack)) {
                    inventory.field_7546.method_7328(offHandStack, false);
                }
            }
        }

        // This runs after the off-hand step, so a stack just moved out of slot 0 is checked too if
        // it landed in one of the method_5439 slots.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            class_1799 replacement = CreativeRecipeFilter.replaceOrRemoveStack(stack);
            // The comparison is by identity, so only a stack object different from the stored one
            // is written back with method_5447.
            if (replacement != stack) {
                inventory.method_5447(slot, replacement);
            }
        }
    }

    @Inject(method = "isValid", at = @At("HEAD"), cancellable = true, require = 0)
    private void allatix$disableOffhandSlot(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Slot 40 is refused only while the option is on, and every other slot keeps the original
        // isValid result.
        if (ModpackUtilitiesConfig.disableOffhand() && slot == 40) {
            cir.setReturnValue(false);
        }
    }
}
