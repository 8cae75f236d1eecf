// Stand-in for Minecraft 1.20.1 Identifier (intermediary class_2960): a namespace and a path.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public final class class_2960 {
	private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(id -> class_2561.method_43470("Invalid ID '" + id + "'"));
	private final String namespace;
	private final String path;

	public class_2960(String namespace, String path) {
		// Throws IllegalArgumentException, where the real constructor throws
		// InvalidIdentifierException.
		if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public class_2960(String id) {
		// A leading colon leaves an empty namespace, which fails here; the real parser keeps
		// "minecraft" for it.
		this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
	}

	public static class_2960 method_43902(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	// tryParse: null instead of an exception.
	public static class_2960 method_12829(String id) {
		try {
			return new class_2960(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	// fromCommandInput: reads the identifier characters at the cursor.
	public static class_2960 method_12835(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && (reader.peek() == ':' || valid(String.valueOf(reader.peek()), true))) reader.skip();
		String text = reader.getString().substring(start, reader.getCursor());
		class_2960 id = method_12829(text);
		if (id == null) {
			reader.setCursor(start);
			throw INVALID.create(text);
		}
		return id;
	}

	private static boolean valid(String part, boolean path) {
		// An empty path is rejected here but accepted by the real identifier.
		return !part.isEmpty() && part.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/');
	}

	public String method_12836() {
		return namespace;
	}

	public String method_12832() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
