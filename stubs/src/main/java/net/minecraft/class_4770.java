// Stand-in for Minecraft 1.20.1 AbstractFireBlock (intermediary class_4770): fire that needs a base to stay.
package net.minecraft;

public abstract class class_4770 extends class_2248 {
	public static class_2680 method_24416(class_1936 world, class_2338 pos) {
		// Plain default fire, where Minecraft sets its sides for the position.
		return class_4775.method_26161(world.method_8320(pos.method_10074())) ? class_2246.field_22089.method_9564() : class_2246.field_10036.method_9564();
	}

	protected abstract boolean method_9558(class_2680 state, class_1936 world, class_2338 pos);

	@Override
	public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
		// Tries no nether portal first, unlike Minecraft.
		if (!oldState.method_27852(this) && !method_9558(state, world, pos)) {
			world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		}
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
	}
}
