// Stand-in for Minecraft 1.20.1 AbstractCookingRecipe (intermediary class_1874): one input cooked into the output.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_1263> {
	private final class_2960 id;
	private final String group;
	private final class_7709 category;
	private final class_1856 input;
	private final class_1799 output;
	private final float experience;
	private final int cookTime;

	protected class_1874(class_2960 id, String group, class_7709 category, class_1856 input, class_1799 output, float experience, int cookTime) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.input = input;
		this.output = output;
		this.experience = experience;
		this.cookTime = cookTime;
	}

	@Override
	public class_2960 method_8114() {
		return id;
	}

	@Override
	public String method_8112() {
		return group;
	}

	public class_7709 method_45438() {
		return category;
	}

	@Override
	public class_2371<class_1856> method_8117() {
		// Gives a fixed-size one-element list that throws on add, where the game builds a growable
		// list holding the input.
		return class_2371.method_10212(class_1856.field_9017, input);
	}

	@Override
	public class_1799 method_8110(class_5455 registryManager) {
		return output;
	}

	public float method_8171() {
		return experience;
	}

	public int method_8167() {
		return cookTime;
	}
}
