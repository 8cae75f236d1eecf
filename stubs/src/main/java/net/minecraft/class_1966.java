// Stand-in for Minecraft 1.20.1 BiomeSource (intermediary class_1966): the biomes a generator can place.
package net.minecraft;

import java.util.Set;

public class class_1966 {
	private final Set<class_6880<class_1959>> biomes;

	public class_1966(Set<class_6880<class_1959>> biomes) {
		this.biomes = Set.copyOf(biomes);
	}

	public Set<class_6880<class_1959>> method_28443() {
		return biomes;
	}
}
