// Stand-in for Minecraft 1.20.1 Element (intermediary class_364): something that takes mouse and key input.
package net.minecraft;

public interface class_364 {
	default boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25401(double mouseX, double mouseY, double amount) {
		return false;
	}

	default boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	default boolean method_25405(double mouseX, double mouseY) {
		return false;
	}

	default void method_25365(boolean focused) {
	}
}
