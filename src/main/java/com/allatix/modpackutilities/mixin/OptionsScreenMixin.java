/*
 * During init of class_429, tags the widgets passed to the first and second GridWidget$Adder.add
 * calls with FancyMenu identifier strings. Each class_339 that method_48206 hands to the callback
 * is tagged. The first call's widgets all get one fixed identifier, while the second call's are
 * picked per widget from its class and message. Tagging goes through reflection, so without
 * FancyMenu the widgets are returned unchanged.
 */
package com.allatix.modpackutilities.mixin;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_339;
import net.minecraft.class_347;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_8021;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {
    protected OptionsScreenMixin() {
        super(class_2561.method_43473());
    }

    @ModifyArg(
        method = "init",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/widget/GridWidget$Adder;add(Lnet/minecraft/client/gui/widget/Widget;)Lnet/minecraft/client/gui/widget/Widget;",
            ordinal = 0
        ),
        index = 0
    )
    private class_8021 allatix$identifyVanillaFovWidget(class_8021 widget) {
        // ordinal = 0 selects the first add call in init, and every class_339 reached here gets
        // the same identifier.
        widget.method_48206(child -> allatix$setFancyMenuIdentifier(
            child,
            "fancymenu_options_options.generic_value"
        ));
        return widget;
    }

    @ModifyArg(
        method = "init",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/widget/GridWidget$Adder;add(Lnet/minecraft/client/gui/widget/Widget;)Lnet/minecraft/client/gui/widget/Widget;",
            ordinal = 1
        ),
        index = 0
    )
    private class_8021 allatix$identifyVanillaContextWidgets(class_8021 widget) {
        // A class_347 is tagged as the difficulty lock, and any other widget gets an identifier
        // derived from its message.
        widget.method_48206(child -> allatix$setFancyMenuIdentifier(
            child,
            child instanceof class_347
                ? "fancymenu_options_narrator.button.difficulty_lock"
                : allatix$getContextWidgetIdentifier(child)
        ));
        return widget;
    }

    /**
     * Maps the widget's message to an identifier. A translatable key of options.difficulty maps to
     * the difficulty identifier, and so does options.generic_value whose first argument is text
     * translated from options.difficulty. Everything else, including messages that are not
     * translatable, falls back to the online identifier.
     */
    private static String allatix$getContextWidgetIdentifier(class_339 widget) {
        if (widget.method_25369().method_10851() instanceof class_2588 content) {
            if ("options.difficulty".equals(content.method_11022())) {
                return "fancymenu_options_options.difficulty";
            }
            // The length check keeps the read of index 0 below from throwing when the
            // generic_value text has no arguments.
            if (
                "options.generic_value".equals(content.method_11022())
                    && content.method_11023().length > 0
            ) {
                Object arg = content.method_11023()[0];
                if (
                    arg instanceof class_2561 text
                        && text.method_10851() instanceof class_2588 argContent
                        && "options.difficulty".equals(argContent.method_11022())
                ) {
                    return "fancymenu_options_options.difficulty";
                }
            }
        }

        return "fancymenu_options_options.online";
    }

    /**
     * Looks up setWidgetIdentifierFancyMenu on the widget's runtime class with getMethod, so only
     * public methods, inherited ones included, are found.
     */
    private static void allatix$setFancyMenuIdentifier(class_339 widget, String identifier) {
        try {
            widget.getClass().getMethod("setWidgetIdentifierFancyMenu", String.class)
                .invoke(widget, identifier);
        } catch (NoSuchMethodException ignored) {
            // FancyMenu is not installed.
        } catch (IllegalAccessException | InvocationTargetException exception) {
            // A method that exists but fails or cannot be accessed is rethrown as
            // IllegalStateException, unlike a missing method, which is ignored.
            throw new IllegalStateException("Failed to assign a FancyMenu widget identifier", exception);
        }
    }
}
