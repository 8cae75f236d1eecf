// Stand-in for Minecraft 1.20.1 Biome (intermediary class_1959); biomes are told apart by their registry key.
package net.minecraft;

public class class_1959 {
}
