// Stand-in for Minecraft 1.20.1 Entity (intermediary class_1297): lives in a world until removed.
package net.minecraft;

public abstract class class_1297 {
	private final class_1937 world;
	private boolean removed;

	protected class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return world;
	}

	public void method_5773() {
	}

	public void method_31472() {
		removed = true;
		world.remove(this);
	}

	public boolean method_31481() {
		return removed;
	}
}
