// Stand-in for Minecraft 1.20.1 PlayerInventory (intermediary class_1661): 36 main, 4 armour and 1 offhand slot.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
	public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
	public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
	public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
	private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
	public int field_7545;
	public final class_1657 field_7546;

	public class_1661(class_1657 player) {
		this.field_7546 = player;
	}

	public class_1799 method_7391() {
		return field_7547.get(field_7545);
	}

	// Ticks every stack it holds, as the player's tick does each game tick.
	public void method_7381() {
		for (class_2371<class_1799> list : combined) {
			for (int i = 0; i < list.size(); i++) {
				if (!list.get(i).method_7960()) list.get(i).method_7917(field_7546.method_37908(), field_7546, i, field_7545 == i);
			}
		}
	}

	// Merges into matching main stacks, then fills empty main slots; true when all of it went in.
	public boolean method_7394(class_1799 stack) {
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
				class_1799 held = field_7547.get(i);
				if (pass == 0 && !held.method_7960() && class_1799.method_31577(held, stack)) {
					int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
					held.method_7933(moved);
					stack.method_7934(moved);
				} else if (pass == 1 && held.method_7960()) {
					field_7547.set(i, stack.method_7972());
					stack.method_7939(0);
				}
			}
		}
		return stack.method_7960();
	}

	@Override
	public int method_5439() {
		return 41;
	}

	private class_2371<class_1799> listOf(int slot) {
		return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
	}

	private static int indexIn(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : 0;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return listOf(slot).get(indexIn(slot));
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		listOf(slot).set(indexIn(slot), stack);
	}

	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		return true;
	}
}
