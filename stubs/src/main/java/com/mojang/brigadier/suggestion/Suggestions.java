// Stand-in for Brigadier's Suggestions (the completions for one span of input, sorted by text).
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
	private static final Suggestions EMPTY = new Suggestions(StringRange.between(0, 0), List.of());
	private final StringRange range;
	private final List<Suggestion> suggestions;

	public Suggestions(StringRange range, List<Suggestion> suggestions) {
		this.range = range;
		this.suggestions = suggestions;
	}

	public StringRange getRange() {
		return range;
	}

	public List<Suggestion> getList() {
		return suggestions;
	}

	public static CompletableFuture<Suggestions> empty() {
		return CompletableFuture.completedFuture(EMPTY);
	}

	// One suggestion per text, over the span all of them cover.
	public static Suggestions create(String command, Collection<Suggestion> suggestions) {
		if (suggestions.isEmpty()) return EMPTY;
		int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
		// Unlike Brigadier, command is unused, suggestions are not widened to the shared span,
		// duplicates collapse by text alone and order is case-sensitive.
		Map<String, Suggestion> byText = new TreeMap<>();
		for (Suggestion suggestion : suggestions) {
			start = Math.min(start, suggestion.getRange().getStart());
			end = Math.max(end, suggestion.getRange().getEnd());
			byText.putIfAbsent(suggestion.getText(), suggestion);
		}
		return new Suggestions(StringRange.between(start, end), List.copyOf(byText.values()));
	}
}
