// Stand-in for Minecraft 1.20.1 ClientPlayNetworkHandler (intermediary class_634): joins, recipe sync and disconnect.
package net.minecraft;

public class class_634 {
	private final class_310 client;
	private final class_1863 recipeManager = new class_1863();
	private class_5455 registryManager;

	public class_634(class_310 client, class_5455 registryManager) {
		this.client = client;
		this.registryManager = registryManager;
	}

	// The joined world and the player are made as the game does when the server says the client joined.
	public void method_11120(class_2678 packet) {
		registryManager = packet.comp_90();
		class_638 world = new class_638(packet.comp_92());
		client.field_1687 = world;
		client.field_1724 = new class_746(world, this);
	}

	public void method_11106(class_2788 packet) {
		recipeManager.method_20702(packet.method_11998());
	}

	public void method_11083(class_2661 packet) {
		client.field_1687 = null;
		client.field_1724 = null;
	}

	public class_1863 method_2877() {
		return recipeManager;
	}

	public class_5455 method_29091() {
		return registryManager;
	}
}
