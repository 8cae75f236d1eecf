// Stand-in for Minecraft 1.20.1 TradeOffer (intermediary class_1914): one or two stacks bought for one sold, written to NBT.
package net.minecraft;

public class class_1914 {
	private final class_1799 buy;
	private final class_1799 buyB;
	private final class_1799 sell;
	private final int uses;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;

	public class_1914(class_1799 buy, class_1799 buyB, class_1799 sell, int maxUses, int xp, float priceMultiplier) {
		this(buy, buyB, sell, 0, maxUses, xp, priceMultiplier);
	}

	public class_1914(class_2487 nbt) {
		this(class_1799.method_7915(nbt.method_10562("buy")), class_1799.method_7915(nbt.method_10562("buyB")),
				class_1799.method_7915(nbt.method_10562("sell")), nbt.method_10550("uses"), nbt.method_10550("maxUses"),
				nbt.method_10550("xp"), nbt.method_10583("priceMultiplier"));
	}

	private class_1914(class_1799 buy, class_1799 buyB, class_1799 sell, int uses, int maxUses, int xp, float priceMultiplier) {
		this.buy = buy;
		this.buyB = buyB;
		this.sell = sell;
		this.uses = uses;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public class_1799 method_8246() {
		return buy;
	}

	public class_1799 method_8247() {
		return buyB;
	}

	public class_1799 method_8250() {
		return sell;
	}

	public int method_8248() {
		return maxUses;
	}

	/**
	 * Writes only the stacks, uses, maxUses, xp and priceMultiplier, and the NBT constructor reads
	 * only these; the game's NBT also carries rewardExp, specialPrice and demand.
	 */
	public class_2487 method_8251() {
		class_2487 nbt = new class_2487();
		nbt.method_10566("buy", buy.method_7953(new class_2487()));
		nbt.method_10566("buyB", buyB.method_7953(new class_2487()));
		nbt.method_10566("sell", sell.method_7953(new class_2487()));
		nbt.method_10569("uses", uses);
		nbt.method_10569("maxUses", maxUses);
		nbt.method_10569("xp", xp);
		nbt.method_10548("priceMultiplier", priceMultiplier);
		return nbt;
	}

	@Override
	public String toString() {
		return buy + (buyB.method_7960() ? "" : " + " + buyB) + " -> " + sell;
	}
}
