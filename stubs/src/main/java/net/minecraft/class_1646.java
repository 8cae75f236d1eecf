// Stand-in for Minecraft 1.20.1 VillagerEntity (intermediary class_1646): offers filled from its trade pool on first read.
package net.minecraft;

import java.util.List;

public class class_1646 extends class_1297 {
	private final List<class_1914> tradePool;
	private class_1916 offers;
	private int nextTrade;

	public class_1646(class_1937 world, List<class_1914> tradePool) {
		super(world);
		this.tradePool = tradePool;
	}

	public class_1916 method_8264() {
		if (offers == null) {
			offers = new class_1916();
			method_7237();
		}
		return offers;
	}

	protected void method_7237() {
		for (int added = 0; added < 2 && nextTrade < tradePool.size(); added++) offers.add(tradePool.get(nextTrade++));
	}
}
