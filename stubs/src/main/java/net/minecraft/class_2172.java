// Stand-in for Minecraft 1.20.1 CommandSource (intermediary class_2172): its identifier suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Stream;

public interface class_2172 {
	// suggestIdentifiers: each id (after prefix) that the typed text starts.
	static CompletableFuture<Suggestions> method_9258(Stream<class_2960> ids, SuggestionsBuilder builder, String prefix) {
		String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
		ids.filter(id -> matches(remaining, prefix, id)).forEach(id -> builder.suggest(prefix + id, null));
		return builder.buildFuture();
	}

	// suggestFromIdentifier: each candidate whose id the typed text starts, with its tooltip.
	static <T> CompletableFuture<Suggestions> method_9260(Stream<T> candidates, SuggestionsBuilder builder, Function<T, class_2960> identifier, Function<T, Message> tooltip) {
		String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
		candidates.forEach(candidate -> {
			class_2960 id = identifier.apply(candidate);
			if (matches(remaining, "", id)) builder.suggest(id.toString(), tooltip.apply(candidate));
		});
		return builder.buildFuture();
	}

	// Typed text with a ':' is matched against the whole id, otherwise against the namespace or a minecraft path.
	private static boolean matches(String remaining, String prefix, class_2960 id) {
		if (remaining.indexOf(':') >= 0) return (prefix + id).startsWith(remaining);
		return (prefix + id.method_12836()).startsWith(remaining)
				|| id.method_12836().equals("minecraft") && (prefix + id.method_12832()).startsWith(remaining);
	}
}
