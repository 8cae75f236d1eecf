// Stand-in for Minecraft 1.20.1 Recipe (intermediary class_1860): an id, a group, ingredients and an output.
package net.minecraft;

public interface class_1860<C> {
	class_2960 method_8114();

	String method_8112();

	class_1799 method_8110(class_5455 registryManager);

	default class_2371<class_1856> method_8117() {
		return class_2371.method_10211();
	}
}
