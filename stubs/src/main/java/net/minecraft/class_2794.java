// Stand-in for Minecraft 1.20.1 ChunkGenerator (intermediary class_2794): generates from a biome source.
package net.minecraft;

public class class_2794 {
	private final class_1966 biomeSource;

	public class_2794(class_1966 biomeSource) {
		this.biomeSource = biomeSource;
	}

	public class_1966 method_12098() {
		return biomeSource;
	}
}
