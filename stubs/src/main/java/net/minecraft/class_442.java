// Stand-in for Minecraft 1.20.1 TitleScreen (intermediary class_442): the vanilla main menu buttons and the Realms notifications.
package net.minecraft;

public class class_442 extends class_437 {
	private static final class_2960 REALMS_NOTIFICATION = new class_2960("realms", "textures/gui/realms/news_notification_mainscreen.png");
	private boolean realmsNotificationGui;

	public class_442() {
		super(class_2561.method_43471("narrator.screen.title"));
	}

	@Override
	protected void method_25426() {
		int y = field_22790 / 4 + 48;
		// These three do nothing; Minecraft opens their screens.
		button("menu.singleplayer", field_22789 / 2 - 100, y, 200, () -> {});
		button("menu.multiplayer", field_22789 / 2 - 100, y + 24, 200, () -> {});
		button("menu.online", field_22789 / 2 - 100, y + 48, 200, () -> {});
		button("menu.options", field_22789 / 2 - 100, y + 84, 98, () -> field_22787.method_1507(new class_429(this)));
		button("menu.quit", field_22789 / 2 + 2, y + 84, 98, field_22787::method_1592);
		realmsNotificationGui = true;
	}

	private void button(String key, int x, int y, int width, Runnable action) {
		method_37063(class_4185.method_46430(class_2561.method_43471(key), button -> action.run()).method_46434(x, y, width, 20).method_46431());
	}

	private boolean method_25301() {
		return realmsNotificationGui;
	}

	// The Realms news icon sits at the right end of the Realms button while notifications are on.
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context);
		// Draws centred version text where Minecraft draws its logo image; Minecraft puts the
		// version at the bottom left.
		context.method_27534(field_22793, class_2561.method_43470("Minecraft 1.20.1"), field_22789 / 2, 30, 0xffffff);
		super.method_25394(context, mouseX, mouseY, delta);
		if (method_25301()) context.method_25290(REALMS_NOTIFICATION, field_22789 / 2 + 80, field_22790 / 4 + 100, 0, 0, 16, 16, 16, 16);
	}
}
