// Stand-in for Minecraft 1.20.1 Slot (intermediary class_1735): one inventory slot placed in a screen.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;
	public final int field_7873;
	public final int field_7872;
	public int field_7874;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.field_7871 = inventory;
		this.index = index;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public int method_34266() {
		return index;
	}

	public boolean method_7682() {
		return true;
	}
}
