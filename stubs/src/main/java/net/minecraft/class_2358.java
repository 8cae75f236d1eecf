// Stand-in for Minecraft 1.20.1 FireBlock (intermediary class_2358): regular fire, stays on any non-air block.
package net.minecraft;

public class class_2358 extends class_4770 {
	@Override
	protected boolean method_9558(class_2680 state, class_1936 world, class_2338 pos) {
		return !world.method_8320(pos.method_10074()).method_27852(class_2246.field_10124);
	}
}
