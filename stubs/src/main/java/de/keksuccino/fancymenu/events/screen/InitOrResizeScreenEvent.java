// Stand-in for FancyMenu's InitOrResizeScreenEvent (posted before and after a screen is built).
package de.keksuccino.fancymenu.events.screen;

import net.minecraft.class_437;

public class InitOrResizeScreenEvent {
	private final class_437 screen;

	InitOrResizeScreenEvent(class_437 screen) {
		this.screen = screen;
	}

	public class_437 getScreen() {
		return screen;
	}

	public static class Pre extends InitOrResizeScreenEvent {
		public Pre(class_437 screen) {
			super(screen);
		}
	}

	public static class Post extends InitOrResizeScreenEvent {
		public Post(class_437 screen) {
			super(screen);
		}
	}
}
