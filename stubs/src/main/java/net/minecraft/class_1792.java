// Stand-in for Minecraft 1.20.1 Item (intermediary class_1792): a max stack count and a max damage.
package net.minecraft;

public class class_1792 {
	private final int maxCount;
	private final int maxDamage;

	public class_1792(int maxCount, int maxDamage) {
		this.maxCount = maxCount;
		this.maxDamage = maxDamage;
	}

	public int method_7882() {
		return maxCount;
	}

	public int method_7841() {
		return maxDamage;
	}

	public String method_7876() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
	}

	// inventoryTick: a plain item does nothing while held.
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}
}
