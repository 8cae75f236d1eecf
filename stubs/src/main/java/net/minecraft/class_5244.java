// Stand-in for Minecraft 1.20.1 ScreenTexts (intermediary class_5244): shared button labels.
package net.minecraft;

public final class class_5244 {
	public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
	public static final class_2561 field_24336 = class_2561.method_43471("gui.yes");
	public static final class_2561 field_24337 = class_2561.method_43471("gui.no");

	private class_5244() {
	}
}
