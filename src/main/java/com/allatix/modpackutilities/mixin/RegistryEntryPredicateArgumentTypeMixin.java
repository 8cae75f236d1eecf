/*
 * Narrows the suggestions of a registry entry-or-tag command argument when BiomeSuggestionFilter
 * selects its registry (field_40421). The original future is mapped, keeping its range. Each
 * suggestion survives only if its text parses as an identifier that BiomeSuggestionFilter reports
 * as contained. Text with a leading # is routed to tagContains, and anything else to contains.
 */
package com.allatix.modpackutilities.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.allatix.modpackutilities.BiomeSuggestionFilter;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7737;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Filters entry and {@code #tag} suggestions for registries chosen by BiomeSuggestionFilter. */
@Mixin(class_7737.class)
public abstract class RegistryEntryPredicateArgumentTypeMixin {

	@Shadow @Final private class_5321<?> field_40421;

	@ModifyReturnValue(method = "listSuggestions", at = @At("RETURN"))
	private CompletableFuture<Suggestions> allatix$filterBiomeSuggestions(
			CompletableFuture<Suggestions> original, CommandContext<?> context, SuggestionsBuilder builder) {
		if (!BiomeSuggestionFilter.shouldFilterRegistry(this.field_40421)) {
			return original;
		}
		return original.thenApply(suggestions -> new Suggestions(
				suggestions.getRange(),
				suggestions.getList().stream()
						.filter(suggestion -> {
							String text = suggestion.getText();
							// The # is stripped before parsing, so "#ns:name" is checked with
							// tagContains for ns:name. Text that does not parse, with or without
							// the #, is dropped.
							if (text.startsWith("#")) {
								class_2960 id = class_2960.method_12829(text.substring(1));
								return id != null && BiomeSuggestionFilter.tagContains(this.field_40421, id);
							}
							class_2960 id = class_2960.method_12829(text);
							return id != null && BiomeSuggestionFilter.contains(this.field_40421, id);
						})
						.toList()
		));
	}
}
