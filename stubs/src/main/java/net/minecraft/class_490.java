// Stand-in for Minecraft 1.20.1 InventoryScreen (intermediary class_490): the survival inventory.
package net.minecraft;

public class class_490 extends class_485<class_1723> {
	private static final class_2960 BACKGROUND = new class_2960("textures/gui/container/inventory.png");

	public class_490(class_1657 player) {
		super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		// Draws no player model, unlike Minecraft.
		context.method_25302(BACKGROUND, field_2776, field_2800, 0, 0, field_2792, field_2779);
	}
}
