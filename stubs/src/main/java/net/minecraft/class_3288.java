// Stand-in for Minecraft 1.20.1 ResourcePackProfile (intermediary class_3288) and its PackFactory class_7680.
package net.minecraft;

/**
 * Holds no metadata, insertion position or always-enabled flag, which vanilla profiles carry.
 */
public class class_3288 {
	private final String name;
	private final class_2561 displayName;
	private final class_7680 packFactory;
	private final class_5352 source;
	private final boolean pinned;

	public class_3288(String name, class_2561 displayName, class_7680 packFactory, class_5352 source, boolean pinned) {
		this.name = name;
		this.displayName = displayName;
		this.packFactory = packFactory;
		this.source = source;
		this.pinned = pinned;
	}

	public String method_14463() {
		return name;
	}

	public class_2561 method_14457() {
		return source.method_45282(displayName);
	}

	public class_5352 method_29483() {
		return source;
	}

	public boolean method_14465() {
		return pinned;
	}

	public AutoCloseable method_14458() {
		return packFactory.method_45283(name);
	}

	public interface class_7680 {
		AutoCloseable method_45283(String name);
	}
}
