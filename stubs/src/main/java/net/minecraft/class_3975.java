// Stand-in for Minecraft 1.20.1 StonecuttingRecipe (intermediary class_3975): one input cut into the output.
package net.minecraft;

/**
 * Implements the recipe interface directly; in Minecraft it extends the cutting recipe base class.
 */
public class class_3975 implements class_1860<class_1263> {
	private final class_2960 id;
	private final String group;
	private final class_1856 input;
	private final class_1799 output;

	public class_3975(class_2960 id, String group, class_1856 input, class_1799 output) {
		this.id = id;
		this.group = group;
		this.input = input;
		this.output = output;
	}

	@Override
	public class_2960 method_8114() {
		return id;
	}

	@Override
	public String method_8112() {
		return group;
	}

	@Override
	public class_2371<class_1856> method_8117() {
		return class_2371.method_10212(class_1856.field_9017, input);
	}

	@Override
	public class_1799 method_8110(class_5455 registryManager) {
		return output;
	}
}
