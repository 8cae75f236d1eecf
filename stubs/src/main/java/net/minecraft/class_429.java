// Stand-in for Minecraft 1.20.1 OptionsScreen (intermediary class_429): the FOV slider, the online or difficulty buttons and Done.
package net.minecraft;

public class class_429 extends class_437 {
	private final class_437 parent;
	private int difficulty = 2;

	public class_429(class_437 parent) {
		super(class_2561.method_43471("options.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		class_7845 grid = new class_7845(10, 4);
		class_7845.class_7939 adder = grid.method_47610(2);
		// A fixed-label button that does nothing; Minecraft has a field of view slider here.
		adder.method_47612(class_4185.method_46430(class_2561.method_43469("options.generic_value", class_2561.method_43471("options.fov"), "70"), button -> {}).method_46434(0, 0, 150, 20).method_46431());
		adder.method_47612(method_19816());
		grid.method_48222();
		grid.method_46421(field_22789 / 2 - grid.method_25368() / 2);
		grid.method_46419(field_22790 / 6 - 12);
		grid.method_48222();
		grid.method_48206(this::method_37063);
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 / 6 + 168, 200, 20).method_46431());
	}

	// In a world: the difficulty button with its lock; otherwise the online options button.
	private class_8021 method_19816() {
		class_7845 row = new class_7845(0, 0);
		class_7845.class_7939 adder = row.method_47610(2);
		if (field_22787.field_1687 != null) {
			adder.method_47612(class_4185.method_46430(difficultyLabel(), button -> {
				// Cycles normal, hard, easy and never reaches peaceful; Minecraft cycles all four
				// and changes the world's difficulty.
				difficulty = difficulty % 3 + 1;
				button.method_25355(difficultyLabel());
			}).method_46434(0, 0, 130, 20).method_46431());
			// Locks at once, where Minecraft first asks with a confirm screen.
			adder.method_47612(new class_347(0, 0, button -> ((class_347) button).method_1895(true)));
		} else {
			adder.method_47612(class_4185.method_46430(class_2561.method_43471("options.online"), button -> {}).method_46434(0, 0, 150, 20).method_46431());
		}
		row.method_48222();
		return row;
	}

	private class_2561 difficultyLabel() {
		String[] names = {"peaceful", "easy", "normal", "hard"};
		return class_2561.method_43469("options.generic_value", class_2561.method_43471("options.difficulty"), class_2561.method_43471("options.difficulty." + names[difficulty]));
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context);
		context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xffffff);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
