// Stand-in for More Creative Tabs' FabricResourceLoader (reloads the tab layout; here handed in already read).
package me.hypherionmc.morecreativetabs.client;

import java.util.List;
import java.util.Map;

import me.hypherionmc.morecreativetabs.client.tabs.CustomCreativeTabRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1799;

public final class FabricResourceLoader {
	private FabricResourceLoader() {
	}

	/** Replaces the displayed tabs and the items of replaced tabs; returns how many tabs are displayed. */
	public static int reloadTabs(List<class_1761> displayedTabs, Map<class_1761, List<class_1799>> tabItems) {
		CustomCreativeTabRegistry registry = CustomCreativeTabRegistry.INSTANCE;
		registry.displayedTabs().clear();
		registry.displayedTabs().addAll(displayedTabs);
		registry.getTabItems().clear();
		registry.getTabItems().putAll(tabItems);
		return registry.displayedTabs().size();
	}
}
