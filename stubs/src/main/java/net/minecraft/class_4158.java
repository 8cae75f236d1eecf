// Stand-in for Minecraft 1.20.1 PointOfInterestType (intermediary class_4158); told apart by registry key.
package net.minecraft;

public class class_4158 {
}
