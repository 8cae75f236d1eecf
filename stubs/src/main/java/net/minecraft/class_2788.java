// Stand-in for Minecraft 1.20.1 SynchronizeRecipesS2CPacket (intermediary class_2788): the recipes the server sends.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2788 {
	private final List<class_1860<?>> recipes;

	public class_2788(Collection<class_1860<?>> recipes) {
		this.recipes = List.copyOf(recipes);
	}

	public List<class_1860<?>> method_11998() {
		return recipes;
	}
}
