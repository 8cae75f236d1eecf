// Stand-in for Fabric Loader's FabricLoader: the mods found as fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final Set<String> mods = new HashSet<>();
	private final Map<String, List<String>> entrypoints = new HashMap<>();
	private Path gameDir = Path.of("").toAbsolutePath();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) read(url);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return gameDir;
	}

	/** Set by the launch before any entrypoint runs. */
	public void setGameDir(Path gameDir) {
		this.gameDir = gameDir.toAbsolutePath().normalize();
	}

	public boolean isModLoaded(String id) {
		return mods.contains(id);
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (String name : entrypoints.getOrDefault(key, List.of())) {
			try {
				result.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getConstructor().newInstance()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create entrypoint " + name, e);
			}
		}
		return result;
	}

	// A nested mod ("jars") is a class-path folder holding its own fabric.mod.json.
	private void read(URL url) throws IOException {
		try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
			mods.add(mod.get("id").getAsString());
			if (mod.has("provides")) mod.getAsJsonArray("provides").forEach(id -> mods.add(id.getAsString()));
			if (mod.has("entrypoints")) for (Map.Entry<String, JsonElement> e : mod.getAsJsonObject("entrypoints").entrySet())
				e.getValue().getAsJsonArray().forEach(c -> entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(c.getAsString()));
			if (mod.has("jars")) for (JsonElement jar : mod.getAsJsonArray("jars"))
				read(FabricLoader.class.getClassLoader().getResource(jar.getAsJsonObject().get("file").getAsString() + "/fabric.mod.json"));
		}
	}
}
