/*
 * At the start of each tick of a class_1542, on the side where the world's field_9236 is false,
 * passes its stack through CreativeRecipeFilter.replaceOrRemoveStack. An empty result discards the
 * entity with method_31472 and cancels the rest of the tick, while a different stack object is
 * written back.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;

import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void allatix$removeBannedDrop(CallbackInfo ci) {
        class_1542 itemEntity = (class_1542)(Object)this;
        if (!itemEntity.method_37908().field_9236) {
            class_1799 replacement = CreativeRecipeFilter.replaceOrRemoveStack(itemEntity.method_6983());
            if (replacement.method_7960()) {
                itemEntity.method_31472();
                ci.cancel();
            } else if (replacement != itemEntity.method_6983()) {
                itemEntity.method_6979(replacement);
            }
        }
    }
}
