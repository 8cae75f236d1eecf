// Stand-in for Minecraft 1.20.1 LiteralTextContent (intermediary class_2585): a fixed string.
package net.minecraft;

public record class_2585(String string) implements class_7417 {
	@Override
	public String resolve() {
		return string;
	}
}
