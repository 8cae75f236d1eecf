// Stand-in for FancyMenu's ScreenTickEvent (posted after a screen ticks).
package de.keksuccino.fancymenu.events.screen;

import net.minecraft.class_437;

public class ScreenTickEvent {
	private final class_437 screen;

	ScreenTickEvent(class_437 screen) {
		this.screen = screen;
	}

	public class_437 getScreen() {
		return screen;
	}

	public static class Post extends ScreenTickEvent {
		public Post(class_437 screen) {
			super(screen);
		}
	}
}
