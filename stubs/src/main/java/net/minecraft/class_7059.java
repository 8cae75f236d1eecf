// Stand-in for Minecraft 1.20.1 StructureSet (intermediary class_7059) and its weighted entry class_7060.
package net.minecraft;

import java.util.List;

public record class_7059(List<class_7060> comp_510) {
	public record class_7060(class_6880<class_3195> comp_512, int comp_513) {
	}
}
