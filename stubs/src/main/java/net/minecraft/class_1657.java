// Stand-in for Minecraft 1.20.1 PlayerEntity (intermediary class_1657): inventory, its screen handler, equipment and drops.
package net.minecraft;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	public final class_1723 field_7498 = new class_1723(inventory, !method_37908().field_9236, this);

	public class_1657(class_1937 world) {
		super(world);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	@Override
	public void method_5773() {
		inventory.method_7381();
	}

	@Override
	public class_1799 method_6118(class_1304 slot) {
		if (slot == class_1304.field_6173) return inventory.method_7391();
		if (slot == class_1304.field_6171) return inventory.field_7544.get(0);
		return inventory.field_7548.get(slot.method_5927());
	}

	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		if (stack.method_7960()) return null;
		class_1542 item = new class_1542(method_37908(), stack);
		method_37908().method_8649(item);
		return item;
	}
}
