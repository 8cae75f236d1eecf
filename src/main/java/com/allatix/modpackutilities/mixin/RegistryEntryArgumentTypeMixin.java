/*
 * Filters and guards a registry-entry command argument. When BiomeSuggestionFilter selects the
 * argument's registry (field_40405), suggestions are narrowed to entries it contains. Otherwise,
 * with removeItemsNotInCreativeTabs on, suggestions naming an entity type whose spawn egg is not
 * in CreativeRecipeFilter's creative item set are dropped, and parse rejects such a type after
 * reading it. Both entity paths decide through eggAllowed, so a type hidden from suggestions is
 * refused by the same rule when typed by hand.
 */
package com.allatix.modpackutilities.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.allatix.modpackutilities.BiomeSuggestionFilter;
import com.allatix.modpackutilities.CreativeRecipeFilter;
import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7733;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7733.class)
public abstract class RegistryEntryArgumentTypeMixin {

	/**
	 * Built once and shared; create(id) yields a CommandSyntaxException whose message embeds the
	 * given identifier.
	 */
	private static final DynamicCommandExceptionType UNKNOWN_ENTITY_TYPE = new DynamicCommandExceptionType(
			id -> class_2561.method_43470("Unknown entity type '" + id + "'"));

	/**
	 * Registry key of this argument; the first branch keys every BiomeSuggestionFilter lookup by
	 * it.
	 */
	@Shadow @Final private class_5321<?> field_40405;

	@ModifyReturnValue(method = "listSuggestions", at = @At("RETURN"))
	private CompletableFuture<Suggestions> allatix$filterSummonSuggestions(CompletableFuture<Suggestions> original, CommandContext<?> context, SuggestionsBuilder builder) {
		// Registries chosen by BiomeSuggestionFilter: keep only the entries it allows.
		if (BiomeSuggestionFilter.shouldFilterRegistry(this.field_40405)) {
			// The original future is mapped rather than replaced, so the suggestion range is kept
			// and only the list shrinks once the original completes.
			return original.thenApply(suggestions -> new Suggestions(
					suggestions.getRange(),
					suggestions.getList().stream()
							.filter(suggestion -> {
								// A null identifier means the text did not parse; such suggestions
								// are dropped here, unlike in the entity branch below, where they
								// are kept.
								class_2960 id = class_2960.method_12829(suggestion.getText());
								return id != null && BiomeSuggestionFilter.contains(this.field_40405, id);
							})
							.toList()
			));
		}
		// Entity type suggestions: hide types whose spawn egg is missing from creative tabs.
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return original;
		}
		// The creative set is fetched once per suggestion request, before the future completes,
		// and captured by the lambda.
		Set<class_1792> creativeItems = CreativeRecipeFilter.getCreativeItems();
		return original.thenApply(suggestions -> {
			List<Suggestion> filtered = new ArrayList<>();
			for (Suggestion suggestion : suggestions.getList()) {
				class_2960 id = class_2960.method_12829(suggestion.getText());
				// Unparseable text, or an id the class_7923.field_41177 lookup does not find,
				// gives a null type.
				class_1299<?> type = id == null ? null : class_7923.field_41177.method_17966(id).orElse(null);
				// Null types are kept, so this branch only removes a suggestion that resolves to
				// an entity type whose egg is hidden.
				if (type == null || eggAllowed(type, creativeItems)) {
					filtered.add(suggestion);
				}
			}
			return new Suggestions(suggestions.getRange(), filtered);
		});
	}

	/**
	 * Runs after parse has produced a reference, so ordinary syntax errors still surface first;
	 * throwing here turns an accepted but hidden entity type into a parse failure.
	 */
	@Inject(method = "parse(Lcom/mojang/brigadier/StringReader;)Lnet/minecraft/registry/entry/RegistryEntry$Reference;",
			at = @At("RETURN"), cancellable = true)
	private void allatix$blockExcludedSummon(StringReader reader, CallbackInfoReturnable<class_6880.class_6883> cir) throws CommandSyntaxException {
		if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) {
			return;
		}
		class_6880.class_6883 ref = cir.getReturnValue();
		// Other registries pass untouched, because the pattern only binds when the entry's value
		// is an entity type.
		if (ref == null || !(ref.comp_349() instanceof class_1299<?> type)) {
			return;
		}
		Set<class_1792> creativeItems = CreativeRecipeFilter.getCreativeItems();
		if (!eggAllowed(type, creativeItems)) {
			// For example, if a type's spawn egg is absent from the creative items, typing its id
			// fails with "Unknown entity type" naming that id, even though the registry holds it.
			throw UNKNOWN_ENTITY_TYPE.create(ref.method_40237().method_29177());
		}
	}

	// Block only when a spawn egg exists and that egg is absent from creative tabs.
	// Assumption: allowed vs hidden is derived from the spawn egg item only.
	private static boolean eggAllowed(class_1299<?> type, Set<class_1792> creativeItems) {
		class_1826 egg = class_1826.method_8019(type);
		return egg == null || creativeItems.contains(egg);
	}
}
