// Stand-in for Minecraft 1.20.1 ButtonWidget (intermediary class_4185) with its Builder (class_7840) and PressAction (class_4241).
package net.minecraft;

public class class_4185 extends class_339 {
	private static final class_2960 WIDGETS = new class_2960("textures/gui/widgets.png");
	protected final class_4241 field_22767;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.field_22767 = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	public void method_25306() {
		field_22767.onPress(this);
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		method_25306();
	}

	// Enter, Space and keypad Enter press a focused button.
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (!field_22763 || !field_22764 || !method_25370() || keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
		method_25306();
		return true;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// The texture is drawn unsliced and lit only on hover, unlike Minecraft, which nine-slices
		// it and also lights a focused button.
		context.method_25302(WIDGETS, method_46426(), method_46427(), 0, 46 + (field_22763 ? field_22762 ? 2 : 1 : 0) * 20, field_22758, field_22759);
		context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xffffff : 0xa0a0a0);
	}

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
