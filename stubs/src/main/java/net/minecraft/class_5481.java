// Stand-in for Minecraft 1.20.1 OrderedText (intermediary class_5481): one laid-out line of text.
package net.minecraft;

public record class_5481(String text) {
}
