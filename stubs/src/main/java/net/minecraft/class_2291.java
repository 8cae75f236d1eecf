// Stand-in for Minecraft 1.20.1 ItemStringReader (intermediary class_2291): its item id suggestions.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public final class class_2291 {
	private class_2291() {
	}

	// getSuggestions: item ids, and #tags when allowed.
	public static CompletableFuture<Suggestions> method_9793(class_7225<class_1792> items, SuggestionsBuilder builder, boolean allowTags) {
		if (allowTags) class_2172.method_9258(items.method_46755().map(class_6862::comp_327), builder, "#");
		return class_2172.method_9258(items.method_42017().map(entry -> entry.method_40237().method_29177()), builder, "");
	}
}
