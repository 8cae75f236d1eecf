// Stand-in for Minecraft 1.20.1 GameMenuScreen (intermediary class_433): the pause menu buttons.
package net.minecraft;

public class class_433 extends class_437 {
	private final boolean showMenu;

	public class_433(boolean showMenu) {
		super(class_2561.method_43471(showMenu ? "menu.game" : "menu.paused"));
		this.showMenu = showMenu;
	}

	@Override
	protected void method_25426() {
		if (!showMenu) return;
		int x = field_22789 / 2 - 102;
		int y = field_22790 / 4 + 8;
		button("menu.returnToGame", x, y, 204, () -> field_22787.method_1507(null));
		button("gui.advancements", x, y + 24, 98, () -> {});
		button("gui.stats", x + 106, y + 24, 98, () -> {});
		button("menu.sendFeedback", x, y + 48, 98, () -> {});
		button("menu.reportBugs", x + 106, y + 48, 98, () -> {});
		button("menu.options", x, y + 72, 98, () -> field_22787.method_1507(new class_429(this)));
		button("menu.shareToLan", x + 106, y + 72, 98, () -> {});
		button("menu.returnToMenu", x, y + 96, 204, () -> {
			// Only clears these two fields; Minecraft also disconnects from the world and stops
			// the integrated server.
			field_22787.field_1687 = null;
			field_22787.field_1724 = null;
			field_22787.method_1507(new class_442());
		});
	}

	private void button(String key, int x, int y, int width, Runnable action) {
		method_37063(class_4185.method_46430(class_2561.method_43471(key), button -> action.run()).method_46434(x, y, width, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (showMenu) method_25420(context);
		context.method_27534(field_22793, field_22785, field_22789 / 2, showMenu ? 40 : 10, 0xffffff);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
