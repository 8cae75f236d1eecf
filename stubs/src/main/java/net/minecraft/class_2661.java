// Stand-in for Minecraft 1.20.1 DisconnectS2CPacket (intermediary class_2661): the reason a server gave.
package net.minecraft;

public class class_2661 {
	private final class_2561 reason;

	public class_2661(class_2561 reason) {
		this.reason = reason;
	}

	public class_2561 method_11468() {
		return reason;
	}
}
