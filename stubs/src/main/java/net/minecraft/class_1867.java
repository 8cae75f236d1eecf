// Stand-in for Minecraft 1.20.1 ShapelessRecipe (intermediary class_1867): ingredients in any order.
package net.minecraft;

/**
 * Carries only the data: vanilla's matches, craft, serializer and recipe type are absent.
 */
public class class_1867 implements class_1860<class_1263> {
	private final class_2960 id;
	private final String group;
	private final class_7710 category;
	private final class_1799 output;
	private final class_2371<class_1856> input;

	public class_1867(class_2960 id, String group, class_7710 category, class_1799 output, class_2371<class_1856> input) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.output = output;
		this.input = input;
	}

	@Override
	public class_2960 method_8114() {
		return id;
	}

	@Override
	public String method_8112() {
		return group;
	}

	public class_7710 method_45441() {
		return category;
	}

	@Override
	public class_2371<class_1856> method_8117() {
		return input;
	}

	@Override
	public class_1799 method_8110(class_5455 registryManager) {
		return output;
	}
}
