// Stand-in for Minecraft 1.20.1 ItemGroup (intermediary class_1761): a creative tab whose stacks are built per display context.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class class_1761 {
	private final class_7916 type;
	private final BiConsumer<class_8128, Consumer<class_1799>> entries;
	private List<class_1799> displayStacks = List.of();

	public class_1761(class_7916 type, BiConsumer<class_8128, Consumer<class_1799>> entries) {
		this.type = type;
		this.entries = entries;
	}

	public class_7916 method_47312() {
		return type;
	}

	public Collection<class_1799> method_47313() {
		return displayStacks;
	}

	// updateEntries: collects the tab's stacks for the context.
	public void method_47306(class_8128 context) {
		List<class_1799> stacks = new ArrayList<>();
		entries.accept(context, stacks::add);
		displayStacks = List.copyOf(stacks);
	}

	public enum class_7916 {
		field_41052, field_41053
	}

	// DisplayContext: enabled features, operator items shown, registries.
	public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
	}
}
