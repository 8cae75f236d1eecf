// Stand-in for Minecraft 1.20.1 Block (intermediary class_2248): default state and the placement/update hooks.
package net.minecraft;

public class class_2248 {
	private final class_2680 defaultState = new class_2680(this);

	public final class_2680 method_9564() {
		return defaultState;
	}

	public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
	}

	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return state;
	}
}
