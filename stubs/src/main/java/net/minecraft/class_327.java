// Stand-in for Minecraft 1.20.1 TextRenderer (intermediary class_327): a fixed 6 px per character, 9 px line font.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public final int field_2000 = 9;

	public int method_1727(String text) {
		return text.length() * 6;
	}

	public int method_27525(class_2561 text) {
		return method_1727(text.getString());
	}

	public String method_27523(String text, int width) {
		return text.substring(0, Math.min(text.length(), width / 6));
	}

	// Breaks at spaces where it can, inside a word where it must.
	public List<class_5481> method_1728(class_2561 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		int perLine = Math.max(1, width / 6);
		for (String paragraph : text.getString().split("\n", -1)) {
			String rest = paragraph;
			while (rest.length() > perLine) {
				int cut = rest.lastIndexOf(' ', perLine);
				if (cut <= 0) cut = perLine;
				lines.add(new class_5481(rest.substring(0, cut)));
				rest = rest.substring(cut).stripLeading();
			}
			lines.add(new class_5481(rest));
		}
		return lines;
	}
}
