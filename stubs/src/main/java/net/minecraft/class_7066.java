// Stand-in for Minecraft 1.20.1 RegistryPredicateArgumentType (intermediary class_7066): suggests #tags and ids of a registry (parsing is not used here).
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public class class_7066<T> {
	private final class_5321<? extends class_2378<T>> field_37226;
	private final class_7225<T> registry;

	public class_7066(class_7225<T> registry, class_5321<? extends class_2378<T>> key) {
		this.registry = registry;
		this.field_37226 = key;
	}

	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		class_2172.method_9258(registry.method_46755().map(class_6862::comp_327), builder, "#");
		return class_2172.method_9258(registry.method_42017().map(entry -> entry.method_40237().method_29177()), builder, "");
	}
}
