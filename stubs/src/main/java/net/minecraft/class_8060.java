// Stand-in for Minecraft 1.20.1 SmithingTransformRecipe (intermediary class_8060): template, base and addition into a result.
package net.minecraft;

/**
 * Unlike the game's recipe, this one has no matches or craft, so it never checks or combines its
 * inputs.
 */
public class class_8060 implements class_1860<class_1263> {
	private final class_2960 id;
	private final class_1856 template;
	private final class_1856 base;
	private final class_1856 addition;
	private final class_1799 result;

	public class_8060(class_2960 id, class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
		this.id = id;
		this.template = template;
		this.base = base;
		this.addition = addition;
		this.result = result;
	}

	@Override
	public class_2960 method_8114() {
		return id;
	}

	@Override
	public String method_8112() {
		return "";
	}

	@Override
	public class_2371<class_1856> method_8117() {
		return class_2371.method_10212(class_1856.field_9017, template, base, addition);
	}

	@Override
	public class_1799 method_8110(class_5455 registryManager) {
		return result;
	}
}
