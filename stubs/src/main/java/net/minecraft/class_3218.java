// Stand-in for Minecraft 1.20.1 ServerWorld (intermediary class_3218): a server world with its chunk manager.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final class_3215 chunkManager;

	public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2794 generator, List<class_6880<class_7059>> structureSets) {
		super(key, false);
		this.chunkManager = new class_3215(generator, new class_7869(structureSets));
		// Registers itself in the server's world map, which the real constructor leaves to the
		// server.
		server.field_4589.put(key, this);
	}

	public class_3215 method_14178() {
		return chunkManager;
	}

	@Override
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
		chunkManager.method_14128(pos);
	}
}
