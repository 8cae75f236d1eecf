// Stand-in for Minecraft 1.20.1 Blocks (intermediary class_2246): the vanilla blocks the stand-ins use.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248();
	public static final class_2248 field_10340 = new class_2248();
	public static final class_2248 field_10114 = new class_2248();
	public static final class_2248 field_22090 = new class_2248();
	public static final class_2248 field_10036 = new class_2358();
	public static final class_2248 field_22089 = new class_4775();

	private class_2246() {
	}
}
