// Stand-in for Minecraft 1.20.1 ShapedRecipe (intermediary class_1869): a width x height grid of ingredients.
package net.minecraft;

/**
 * Holds data only; vanilla also checks matches against the pattern and its mirror image.
 */
public class class_1869 implements class_1860<class_1263> {
	private final class_2960 id;
	private final String group;
	private final class_7710 category;
	private final int width;
	private final int height;
	private final class_2371<class_1856> input;
	private final class_1799 output;
	private final boolean showNotification;

	public class_1869(class_2960 id, String group, class_7710 category, int width, int height, class_2371<class_1856> input, class_1799 output, boolean showNotification) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.width = width;
		this.height = height;
		this.input = input;
		this.output = output;
		this.showNotification = showNotification;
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

	public int method_8150() {
		return width;
	}

	public int method_8158() {
		return height;
	}

	@Override
	public class_2371<class_1856> method_8117() {
		return input;
	}

	@Override
	public class_1799 method_8110(class_5455 registryManager) {
		return output;
	}

	public boolean method_49188() {
		return showNotification;
	}
}
