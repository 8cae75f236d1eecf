/*
 * At the end of drawBackground, when the off-hand is disabled in ModpackUtilitiesConfig, copies an
 * 18×18 patch of the creative tab texture onto the screen. It does this only while the group in
 * the shadowed static field_2896 has type field_41053. The config is read on each drawBackground
 * call, so a change takes effect on the next draw.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin extends class_485<class_481.class_483> {
    private static final class_2960 TAB_INVENTORY_TEXTURE = new class_2960("textures/gui/container/creative_inventory/tab_inventory.png");

    @Shadow
    private static class_1761 field_2896;

    public CreativeInventoryScreenMixin(class_481.class_483 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void allatix$coverCreativeOffhandSlot(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        if (!ModpackUtilitiesConfig.disableOffhand()) {
            return;
        }

        // field_2896 can be null, and the null check keeps method_47312 from being called on it.
        if (field_2896 != null && field_2896.method_47312() == class_1761.class_7916.field_41053) {
            // Draws at field_2776+34, field_2800+19 the 18-pixel-square region that starts at
            // 170,80 in the tab texture.
            context.method_25302(TAB_INVENTORY_TEXTURE, field_2776 + 34, field_2800 + 19, 170, 80, 18, 18);
        }
    }
}
