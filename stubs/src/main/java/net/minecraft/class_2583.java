// Stand-in for Minecraft 1.20.1 Style (intermediary class_2583): bold and underline flags of a text.
package net.minecraft;

public record class_2583(boolean bold, boolean underlined) {
	public static final class_2583 field_24360 = new class_2583(false, false);

	public class_2583 method_10982(Boolean bold) {
		return new class_2583(bold, underlined);
	}

	public class_2583 method_30938(boolean underlined) {
		return new class_2583(bold, underlined);
	}
}
