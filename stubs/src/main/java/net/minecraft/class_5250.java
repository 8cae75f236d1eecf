// Stand-in for Minecraft 1.20.1 MutableText (intermediary class_5250): content, style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final class_7417 content;
	private class_2583 style;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(class_7417 content, class_2583 style) {
		this.content = content;
		this.style = style;
	}

	@Override
	public class_7417 method_10851() {
		return content;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	@Override
	public List<class_2561> method_10855() {
		return siblings;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
		style = styleUpdater.apply(style);
		return this;
	}

	@Override
	public String toString() {
		// Gives the plain string, unlike Minecraft, whose text shows its content, siblings and
		// style.
		return getString();
	}
}
