// Stand-in for Minecraft 1.20.1 EquipmentSlot (intermediary class_1304): hands, then armour slots by index.
package net.minecraft;

public enum class_1304 {
	field_6173, field_6171, field_6166, field_6172, field_6174, field_6169;

	public int method_5927() {
		return ordinal() < 2 ? 0 : ordinal() - 2;
	}
}
