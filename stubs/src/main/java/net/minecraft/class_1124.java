// Stand-in for Minecraft 1.20.1 SearchManager (intermediary class_1124): the keys of the client's search providers.
package net.minecraft;

public class class_1124 {
	public static final class_1125<class_516> field_5496 = new class_1125<>();

	public static final class class_1125<T> {
	}
}
