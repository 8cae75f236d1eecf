// Stand-in for Minecraft 1.20.1 StructurePlacementCalculator (intermediary class_7869): the structure sets a world places.
package net.minecraft;

import java.util.List;

public class class_7869 {
	private final List<class_6880<class_7059>> structureSets;

	public class_7869(List<class_6880<class_7059>> structureSets) {
		this.structureSets = List.copyOf(structureSets);
	}

	public List<class_6880<class_7059>> method_46697() {
		return structureSets;
	}
}
