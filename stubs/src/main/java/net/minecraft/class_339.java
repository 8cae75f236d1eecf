// Stand-in for Minecraft 1.20.1 ClickableWidget (intermediary class_339): a widget with bounds, label and left-click handling.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_339 implements class_4068, class_364, class_8021 {
	private int x;
	private int y;
	protected int field_22758;
	protected int field_22759;
	private class_2561 message;
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	protected boolean field_22762;
	private boolean focused;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (!field_22764) return;
		field_22762 = method_25405(mouseX, mouseY);
		method_48579(context, mouseX, mouseY, delta);
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	public void method_25348(double mouseX, double mouseY) {
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!field_22763 || !field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
		// No click sound is played here, unlike the real widget, which plays one before this call.
		method_25348(mouseX, mouseY);
		return true;
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		// An inactive widget still counts as under the mouse here; the real check also needs it to
		// be active.
		return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	public boolean method_25370() {
		return focused;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	@Override
	public void method_46421(int x) {
		this.x = x;
	}

	@Override
	public void method_46419(int y) {
		this.y = y;
	}

	@Override
	public int method_46426() {
		return x;
	}

	@Override
	public int method_46427() {
		return y;
	}

	@Override
	public int method_25368() {
		return field_22758;
	}

	public void method_25358(int width) {
		this.field_22758 = width;
	}

	@Override
	public int method_25364() {
		return field_22759;
	}

	public void method_53533(int height) {
		this.field_22759 = height;
	}

	@Override
	public void method_48206(Consumer<class_339> consumer) {
		consumer.accept(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + message.getString() + " " + x + "," + y + " " + field_22758 + "x" + field_22759 + "]";
	}
}
