// Stand-in for Minecraft 1.20.1 ItemEntity (intermediary class_1542): a dropped stack that despawns after 6000 ticks.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack;
	private int age;

	public class_1542(class_1937 world, class_1799 stack) {
		super(world);
		this.stack = stack;
	}

	public class_1799 method_6983() {
		return stack;
	}

	public void method_6979(class_1799 stack) {
		this.stack = stack;
	}

	@Override
	public void method_5773() {
		if (stack.method_7960() || ++age >= 6000) method_31472();
	}
}
