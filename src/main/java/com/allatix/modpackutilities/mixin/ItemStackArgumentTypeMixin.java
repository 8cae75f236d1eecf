/*
 * Replaces the class_7225 registry that listSuggestions of class_2287 passes to
 * ItemStringReader.getSuggestions, so item command suggestions draw only on CreativeRecipeFilter's
 * creative item set. With removeItemsNotInCreativeTabs off, the original registry passes through
 * unchanged.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;
import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2287;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_2287.class)
public abstract class ItemStackArgumentTypeMixin {
    @ModifyArg(
            method = "listSuggestions",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/command/argument/ItemStringReader;getSuggestions(Lnet/minecraft/registry/RegistryWrapper;Lcom/mojang/brigadier/suggestion/SuggestionsBuilder;Z)Ljava/util/concurrent/CompletableFuture;"
            ),
            index = 0
    )
    private class_7225<class_1792> allatix$filterItemCommandSuggestions(class_7225<class_1792> registry) {
        if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
            return registry;
        }

        Set<class_1792> creativeItems = CreativeRecipeFilter.getCreativeItems();
        // The substitute is built by method_46753 with set membership as the predicate. The set is
        // fetched anew on every suggestion request, so it follows the filter's latest refresh.
        return registry.method_46753(creativeItems::contains);
    }
}
