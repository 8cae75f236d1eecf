// Stand-in for Minecraft 1.20.1 Structure (intermediary class_3195); structures are told apart by their registry key.
package net.minecraft;

public class class_3195 {
}
