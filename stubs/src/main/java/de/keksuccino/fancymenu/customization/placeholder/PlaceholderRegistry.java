// Stand-in for FancyMenu's PlaceholderRegistry (placeholders by identifier).
package de.keksuccino.fancymenu.customization.placeholder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlaceholderRegistry {
	private static final Map<String, Placeholder> PLACEHOLDERS = new LinkedHashMap<>();

	private PlaceholderRegistry() {
	}

	public static void register(Placeholder placeholder) {
		if (PLACEHOLDERS.putIfAbsent(placeholder.getIdentifier(), placeholder) != null) {
			throw new IllegalArgumentException("Placeholder already registered: " + placeholder.getIdentifier());
		}
	}

	public static Placeholder getPlaceholder(String identifier) {
		return PLACEHOLDERS.get(identifier);
	}
}
