// Stand-in for Minecraft 1.20.1 ServerChunkManager (intermediary class_3215): generator, structure placement, block updates to send.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3215 {
	private final class_2794 generator;
	private final class_7869 placementCalculator;
	public final Set<class_2338> pendingUpdates = new LinkedHashSet<>();

	public class_3215(class_2794 generator, class_7869 placementCalculator) {
		this.generator = generator;
		this.placementCalculator = placementCalculator;
	}

	public class_2794 method_12129() {
		return generator;
	}

	public class_7869 method_46642() {
		return placementCalculator;
	}

	public void method_14128(class_2338 pos) {
		// Only records the position; the real manager queues it to be sent to players.
		pendingUpdates.add(pos);
	}
}
