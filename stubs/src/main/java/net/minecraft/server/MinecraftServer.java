// Stand-in for Minecraft 1.20.1 MinecraftServer (the client's integrated server): its worlds and registries.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
	/**
	 * Public and filled by callers here, whereas the game keeps this map private and fills it
	 * itself.
	 */
	public final Map<class_5321<class_1937>, class_3218> field_4589 = new LinkedHashMap<>();
	private final class_5455 registryManager;

	public MinecraftServer(class_5455 registryManager) {
		this.registryManager = registryManager;
	}

	public Iterable<class_3218> method_3738() {
		return field_4589.values();
	}

	public class_3218 method_30002() {
		return field_4589.get(class_1937.field_25179);
	}

	public class_5455 method_30611() {
		return registryManager;
	}
}
