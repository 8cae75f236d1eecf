// Stand-in for Minecraft 1.20.1 LockButtonWidget (intermediary class_347): the 20x20 difficulty lock button.
package net.minecraft;

public class class_347 extends class_4185 {
	private boolean locked;

	public class_347(int x, int y, class_4241 action) {
		super(x, y, 20, 20, class_2561.method_43471("narrator.button.difficulty_lock"), action);
	}

	public boolean method_1896() {
		return locked;
	}

	public void method_1895(boolean locked) {
		this.locked = locked;
	}
}
