// Stand-in for Minecraft 1.20.1 TradeOfferList (intermediary class_1916): a villager's offers in order.
package net.minecraft;

import java.util.ArrayList;

public class class_1916 extends ArrayList<class_1914> {
}
