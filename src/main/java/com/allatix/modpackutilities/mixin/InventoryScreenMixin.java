/*
 * At the end of drawBackground on class_490, paints a plain 18×18 piece of the inventory
 * background over the off-hand slot, but only when shouldCoverOffhandSlot agrees. That check
 * combines the config flag, the current position of handler slot 45, and a reflective probe of
 * Nostalgic Tweaks' CandyTweak settings, so the cover is skipped whenever the layout may have
 * moved. The probe runs on every draw and swallows all failures, so an absent or changed mod reads
 * as unmodified.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {
    private static final class_2960 INVENTORY_BACKGROUND = new class_2960("textures/gui/container/inventory.png");

    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void allatix$coverOffhandSlot(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        if (shouldCoverOffhandSlot()) {
            // Draw a plain piece of the inventory background over the off-hand slot.
            context.method_25302(INVENTORY_BACKGROUND, field_2776 + 76, field_2800 + 61, 77, 20, 18, 18);
        }
    }

    /**
     * Draw only when the off-hand is disabled, slot 45 (if present) is still at 77,62, and
     * Nostalgic Tweaks has not changed the inventory layout.
     */
    private boolean shouldCoverOffhandSlot() {
        if (!ModpackUtilitiesConfig.disableOffhand()) {
            return false;
        }

        // If the handler is missing or has 45 or fewer slots, the position check is skipped and
        // the decision falls to the Nostalgic Tweaks check.
        if (field_2797 != null && field_2797.field_7761.size() > 45) {
            class_1735 offhandSlot = field_2797.field_7761.get(45);
            // Slot 45 at 77,62 lines up with the cover drawn one pixel up and left at 76,61. Any
            // other position means the cover would miss the slot, so drawing is skipped. A null
            // slot does not block drawing.
            if (offhandSlot != null && (offhandSlot.field_7873 != 77 || offhandSlot.field_7872 != 62)) {
                return false;
            }
        }

        return !isNostalgicTweaksInventoryModified();
    }

    /**
     * Returns true when CandyTweak.OLD_INVENTORY reads Boolean.TRUE, or when
     * CandyTweak.INVENTORY_SHIELD reads anything other than MODERN, ignoring case. Each tweak is
     * read through a public static field and the get method of its runtime class.
     */
    private static boolean isNostalgicTweaksInventoryModified() {
        try {
            Class<?> candyTweakClass = Class.forName("mod.adrenix.nostalgic.tweak.config.CandyTweak");
            // Each tweak is probed in its own try, so a failure while reading OLD_INVENTORY still
            // lets INVENTORY_SHIELD be checked.
            try {
                Field oldInventoryField = candyTweakClass.getField("OLD_INVENTORY");
                Object oldInventoryTweak = oldInventoryField.get(null);
                if (oldInventoryTweak != null) {
                    Method getMethod = oldInventoryTweak.getClass().getMethod("get");
                    Object val = getMethod.invoke(oldInventoryTweak);
                    if (Boolean.TRUE.equals(val)) {
                        return true;
                    }
                }
            } catch (Throwable ignored) {
            }

            try {
                Field shieldField = candyTweakClass.getField("INVENTORY_SHIELD");
                Object shieldTweak = shieldField.get(null);
                // This point is reached only when OLD_INVENTORY did not report true, so a null
                // shield tweak ends the probe with false.
                if (shieldTweak == null)
                    return false;

                Method getMethod = shieldTweak.getClass().getMethod("get");
                Object val = getMethod.invoke(shieldTweak);
                // A null value counts as unmodified. For example, a value whose toString is
                // "modern" matches MODERN and is ignored, while any other name returns true.
                if (val != null && !"MODERN".equalsIgnoreCase(val.toString())) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
        // Reached when CandyTweak is not on the classpath (Class.forName throws into the outer
        // catch), or when neither tweak reports a changed layout.
        return false;
    }
}
