// Stand-in for Minecraft 1.20.1 Ingredient (intermediary class_1856): the stacks a recipe slot accepts.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

/**
 * Holds fixed stacks only, where vanilla also accepts item tags and tests stacks.
 */
public final class class_1856 {
	public static final class_1856 field_9017 = new class_1856(new class_1799[0]);
	private final class_1799[] matchingStacks;

	private class_1856(class_1799[] matchingStacks) {
		this.matchingStacks = matchingStacks;
	}

	public static class_1856 method_8101(class_1799... stacks) {
		class_1799[] present = Arrays.stream(stacks).filter(stack -> !stack.method_7960()).toArray(class_1799[]::new);
		return present.length == 0 ? field_9017 : new class_1856(present);
	}

	public class_1799[] method_8105() {
		return matchingStacks;
	}

	public boolean method_8103() {
		return matchingStacks.length == 0;
	}

	@Override
	public String toString() {
		return List.of(matchingStacks).toString();
	}
}
