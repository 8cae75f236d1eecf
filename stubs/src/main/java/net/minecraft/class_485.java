// Stand-in for Minecraft 1.20.1 AbstractInventoryScreen (intermediary class_485): a handled screen of the player's inventory.
package net.minecraft;

public abstract class class_485<T extends class_1703> extends class_465<T> {
	public class_485(T handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}
}
