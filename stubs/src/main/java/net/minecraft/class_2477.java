// Stand-in for Minecraft 1.20.1 Language (intermediary class_2477): en_us strings of minecraft and every mod on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	private class_2477() {
		ClassLoader loader = class_2477.class.getClassLoader();
		Set<String> namespaces = new LinkedHashSet<>();
		namespaces.add("minecraft");
		for (URL modJson : resources(loader, "fabric.mod.json")) namespaces.add(read(modJson).get("id").getAsString());
		for (String namespace : namespaces) {
			for (URL lang : resources(loader, "assets/" + namespace + "/lang/en_us.json")) {
				// Values are stored as written, while the game's loader rewrites %d and %f style
				// placeholders to %s.
				read(lang).entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
			}
		}
	}

	public static synchronized class_2477 method_10517() {
		if (instance == null) instance = new class_2477();
		return instance;
	}

	// An unknown key reads as the key itself, as in vanilla.
	public String method_48307(String key) {
		return translations.getOrDefault(key, key);
	}

	private static Iterable<URL> resources(ClassLoader loader, String name) {
		try {
			return Collections.list(loader.getResources(name));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	private static JsonObject read(URL url) {
		// An unreadable or malformed file throws here, where the game's loader logs the error and
		// carries on.
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
