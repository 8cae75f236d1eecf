// Stand-in for Minecraft 1.20.1 ClientPlayerEntity (intermediary class_746): the client's player with its connection and recipe book.
package net.minecraft;

public class class_746 extends class_1657 {
	public final class_634 field_3944;
	private final class_299 recipeBook = new class_299();

	public class_746(class_638 world, class_634 networkHandler) {
		super(world);
		this.field_3944 = networkHandler;
	}

	public class_299 method_3130() {
		return recipeBook;
	}
}
