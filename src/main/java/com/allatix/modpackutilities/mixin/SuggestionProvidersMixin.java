package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.CreativeRecipeFilter;
import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * /summon tab-complete: hide entity types whose spawn egg is absent from creative tabs.
 * require=0 keeps the mod launching if the target is not found.
 */
@Mixin(class_2321.class)
public abstract class SuggestionProvidersMixin {
	/**
	 * Narrows the entity-type stream handed to the suggestion call. The target descriptor is written
	 * with mapped names, so it is remapped through the refmap.
	 */
	@ModifyArg(
			method = "method_10028",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/command/CommandSource;suggestFromIdentifier(Ljava/util/stream/Stream;Lcom/mojang/brigadier/suggestion/SuggestionsBuilder;Ljava/util/function/Function;Ljava/util/function/Function;)Ljava/util/concurrent/CompletableFuture;"),
			index = 0,
			require = 0)
	private static Stream<class_1299<?>> allatix$filterSummonSuggestions(Stream<class_1299<?>> entityTypes) {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return entityTypes;
		}
		// The creative item set is read once per call; the filter below runs lazily as the stream
		// is consumed.
		Set<class_1792> creativeItems = CreativeRecipeFilter.getCreativeItems();
		return entityTypes.filter(type -> {
			class_1826 egg = class_1826.method_8019(type);
			// Types with no spawn egg are always kept; the same rule applies in
			// RegistryEntryArgumentTypeMixin.eggAllowed.
			return egg == null || creativeItems.contains(egg);
		});
	}
}
