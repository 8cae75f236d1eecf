// Stand-in for Minecraft 1.20.1 CreativeInventoryScreen (intermediary class_481) with its handler (class_483): the selected tab's background.
package net.minecraft;

public class class_481 extends class_485<class_481.class_483> {
	private static class_1761 field_2896;

	public class_481(class_1657 player) {
		super(new class_483(player), player.method_31548(), class_2561.method_43473());
		field_2792 = 195;
		field_2779 = 136;
		if (field_2896 == null && !class_7706.method_47341().isEmpty()) field_2896 = class_7706.method_47341().get(0);
	}

	public void method_2466(class_1761 group) {
		field_2896 = group;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		boolean inventory = field_2896 != null && field_2896.method_47312() == class_1761.class_7916.field_41053;
		// Only two textures here; Minecraft names the file per tab, so search has its own.
		context.method_25302(new class_2960("textures/gui/container/creative_inventory/tab_" + (inventory ? "inventory" : "items") + ".png"), field_2776, field_2800, 0, 0, field_2792, field_2779);
	}

	public static class class_483 extends class_1703 {
		public class_483(class_1657 player) {
			// Hotbar only; Minecraft's handler adds a five-row grid.
			for (int i = 0; i < 9; i++) method_7621(new class_1735(player.method_31548(), i, 9 + i * 18, 112));
		}
	}
}
