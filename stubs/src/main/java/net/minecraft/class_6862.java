// Stand-in for Minecraft 1.20.1 TagKey (intermediary class_6862): a tag id within a registry.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
}
