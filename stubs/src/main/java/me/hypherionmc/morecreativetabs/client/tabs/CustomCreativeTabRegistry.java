// Stand-in for More Creative Tabs' CustomCreativeTabRegistry (the displayed tabs and the items of replaced tabs).
package me.hypherionmc.morecreativetabs.client.tabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public final class CustomCreativeTabRegistry {
	public static final CustomCreativeTabRegistry INSTANCE = new CustomCreativeTabRegistry();

	private final List<class_1761> displayedTabs = new ArrayList<>();
	private final Map<class_1761, List<class_1799>> tabItems = new HashMap<>();

	public List<class_1761> displayedTabs() {
		return displayedTabs;
	}

	public Map<class_1761, List<class_1799>> getTabItems() {
		return tabItems;
	}
}
