// Stand-in for Minecraft 1.20.1 ItemStackArgumentType (intermediary class_2287): suggests item ids (parsing is not used here).
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public class class_2287 {
	private final class_7225<class_1792> items;

	public class_2287(class_7225<class_1792> items) {
		this.items = items;
	}

	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		return class_2291.method_9793(items, builder, false);
	}
}
