// Stand-in for Minecraft 1.20.1 LivingEntity (intermediary class_1309): an entity with equipment.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
	protected class_1309(class_1937 world) {
		super(world);
	}

	public abstract class_1799 method_6118(class_1304 slot);

	public class_1799 method_6079() {
		return method_6118(class_1304.field_6171);
	}
}
