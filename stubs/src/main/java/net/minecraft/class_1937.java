// Stand-in for Minecraft 1.20.1 World (intermediary class_1937): block states by position and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
	public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
	public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_end"));
	public final boolean field_9236;
	private final class_5321<class_1937> key;
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();

	protected class_1937(class_5321<class_1937> key, boolean isClient) {
		this.key = key;
		this.field_9236 = isClient;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public class_7699 method_45162() {
		return class_7701.field_40183;
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	// Flags as in the game: 2 tells listeners, without 16 the neighbours get their shape update.
	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = method_8320(pos);
		if (old == state) return false;
		if (state.method_27852(class_2246.field_10124)) states.remove(pos); else states.put(pos, state);
		state.method_26204().method_9615(state, this, pos, old, false);
		// Bit 1, which in the game sends block updates to the neighbours, has no effect here.
		if ((flags & 2) != 0) method_8413(pos, old, method_8320(pos), flags);
		if ((flags & 16) == 0) {
			for (class_2350 direction : class_2350.values()) {
				class_2338 neighborPos = pos.method_10093(direction);
				class_2680 neighbor = method_8320(neighborPos);
				class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), method_8320(pos), this, neighborPos, pos);
				// The game caps nested neighbour shape updates at 512 levels; this recursion has
				// no cap.
				if (updated != neighbor) method_8652(neighborPos, updated, flags & ~1);
			}
		}
		return true;
	}

	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	void remove(class_1297 entity) {
		entities.remove(entity);
	}

	public Iterable<class_1297> method_27909() {
		return List.copyOf(entities);
	}
}
