// Stand-in for Minecraft 1.20.1 Screen (intermediary class_437), with the parts Fabric API adds to it (per-screen events, button list).
package net.minecraft;

import java.nio.file.Path;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public abstract class class_437 implements class_4068, class_364 {
	private static final class_2960 BACKGROUND = new class_2960("textures/gui/options_background.png");
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> drawables = new ArrayList<>();
	private class_364 focused;
	private ScreenEvents.PerScreen events;
	private final List<class_339> buttons = new AbstractList<>() {
		private List<class_339> view() {
			return drawables.stream().filter(class_339.class::isInstance).map(class_339.class::cast).toList();
		}

		@Override
		public class_339 get(int index) {
			return view().get(index);
		}

		@Override
		public int size() {
			return view().size();
		}

		@Override
		public void add(int index, class_339 button) {
			drawables.add(index == size() ? drawables.size() : drawables.indexOf(get(index)), button);
			children.add(button);
		}

		@Override
		public class_339 set(int index, class_339 button) {
			class_339 old = remove(index);
			add(index, button);
			return old;
		}

		@Override
		public class_339 remove(int index) {
			class_339 button = get(index);
			method_37066(button);
			return button;
		}
	};

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	// Fabric API renews the per-screen events and fires BEFORE_INIT and AFTER_INIT around init.
	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		events = new ScreenEvents.PerScreen();
		ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, this, width, height);
		children.clear();
		drawables.clear();
		focused = null;
		method_25426();
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
	}

	protected void method_25426() {
	}

	public void method_25393() {
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25432() {
	}

	public void method_29638(List<Path> paths) {
	}

	public boolean method_25422() {
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4068 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25420(class_332 context) {
		// One flat fill, unlike Minecraft, which draws a dark vertical gradient over the world.
		if (field_22787.field_1687 != null) context.method_25294(0, 0, field_22789, field_22790, 0xc0101010);
		else method_25434(context);
	}

	public void method_25434(class_332 context) {
		// Drawn at full brightness, where Minecraft darkens the tiles to a quarter.
		context.method_25290(BACKGROUND, 0, 0, 0, 0, field_22789, field_22790, 32, 32);
	}

	protected <T extends class_364 & class_4068> T method_37063(T child) {
		drawables.add(child);
		children.add(child);
		return child;
	}

	protected <T extends class_364> T method_25429(T child) {
		children.add(child);
		return child;
	}

	protected void method_37066(class_364 child) {
		children.remove(child);
		drawables.remove(child);
		if (focused == child) focused = null;
	}

	public List<? extends class_364> method_25396() {
		return children;
	}

	public class_364 method_25399() {
		return focused;
	}

	public void method_25395(class_364 element) {
		if (focused != null) focused.method_25365(false);
		focused = element;
		if (element != null) element.method_25365(true);
	}

	// The first child that takes the click gets the focus.
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Starts no drag, unlike Minecraft, which marks dragging on a left click.
		for (class_364 child : List.copyOf(children)) {
			if (child.method_25402(mouseX, mouseY, button)) {
				method_25395(child);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double amount) {
		for (class_364 child : List.copyOf(children)) {
			// Tries each hovered child in turn; Minecraft offers the scroll only to the first
			// hovered child.
			if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, amount)) return true;
		}
		return false;
	}

	// Escape closes the screen; other keys go to the focused child.
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Handles no Tab or arrow-key focus moves, unlike Minecraft's screen.
		if (keyCode == 256 && method_25422()) {
			method_25419();
			return true;
		}
		return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
	}

	public ScreenEvents.PerScreen fabric_events() {
		return events;
	}

	public List<class_339> fabric_getButtons() {
		return buttons;
	}
}
