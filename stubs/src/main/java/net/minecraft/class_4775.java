// Stand-in for Minecraft 1.20.1 SoulFireBlock (intermediary class_4775): fire that stays only on a soul base.
package net.minecraft;

public class class_4775 extends class_4770 {
	public static boolean method_26161(class_2680 state) {
		// Checks two fixed blocks; Minecraft checks the soul fire base block tag.
		return state.method_27852(class_2246.field_10114) || state.method_27852(class_2246.field_22090);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_1936 world, class_2338 pos) {
		return method_26161(world.method_8320(pos.method_10074()));
	}

	@Override
	public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
		super.method_9615(state, world, pos, oldState, notify);
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return method_9558(state, world, pos) ? method_9564() : class_2246.field_10124.method_9564();
	}
}
