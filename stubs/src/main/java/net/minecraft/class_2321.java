// Stand-in for Minecraft 1.20.1 SuggestionProviders (intermediary class_2321): the summonable entity suggestions.
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public final class class_2321 {
	private class_2321() {
	}

	// The SUMMONABLE_ENTITIES provider: summonable entity types with their names as tooltips.
	public static CompletableFuture<Suggestions> method_10028(CommandContext<?> context, SuggestionsBuilder builder) {
		return class_2172.method_9260(class_7923.field_41177.method_10220().filter(class_1299::method_5896), builder,
				class_1299::method_5890, type -> class_2561.method_43471(type.method_5882()));
	}
}
