/*
 * Maps the original suggestion future to one with the same range. A suggestion is kept only when
 * its text, minus any leading #, parses through textToIdentifier and BiomeSuggestionFilter accepts
 * it for field_37226: tagContains for # text, contains otherwise. Registries not picked by
 * shouldFilterRegistry get the original future back untouched.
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
import net.minecraft.class_7066;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Filters entry and {@code #tag} suggestions for registries chosen by BiomeSuggestionFilter. */
@Mixin(class_7066.class)
public abstract class RegistryPredicateArgumentTypeMixin {

	@Shadow @Final private class_5321<?> field_37226;

	@ModifyReturnValue(method = "listSuggestions", at = @At("RETURN"))
	private CompletableFuture<Suggestions> allatix$filterRegistryTagSuggestions(
			CompletableFuture<Suggestions> original, CommandContext<?> context, SuggestionsBuilder builder) {
		if (!BiomeSuggestionFilter.shouldFilterRegistry(this.field_37226)) {
			return original;
		}
		return original.thenApply(suggestions -> new Suggestions(
				suggestions.getRange(),
				suggestions.getList().stream()
						.filter(suggestion -> {
							String text = suggestion.getText();
							// The # test runs twice, once to strip and once to route, so "#ns:x"
							// and "ns:x" parse to the same id but go to different lookups.
							class_2960 id = textToIdentifier(text.startsWith("#") ? text.substring(1) : text);
							// Unparseable text is dropped, never passed through.
							if (id == null) return false;
							if (!text.startsWith("#")) {
								return BiomeSuggestionFilter.contains(this.field_37226, id);
							}
							return BiomeSuggestionFilter.tagContains(this.field_37226, id);
						})
						.toList()
		));
	}

	/**
	 * Thin wrapper over method_12829; the caller treats a null result as a reason to drop the
	 * suggestion.
	 */
	private static class_2960 textToIdentifier(String text) {
		return class_2960.method_12829(text);
	}
}
