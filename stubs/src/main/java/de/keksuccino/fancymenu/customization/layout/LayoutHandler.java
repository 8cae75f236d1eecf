// Stand-in for FancyMenu's LayoutHandler (the known layouts, by screen identifier).
package de.keksuccino.fancymenu.customization.layout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutHandler {
	/** Layouts of this screen identifier apply to every screen. */
	public static final String UNIVERSAL = "%fancymenu:universal_layout%";
	private static final List<Layout> LAYOUTS = new ArrayList<>();

	private LayoutHandler() {
	}

	public static void addLayout(Layout layout) {
		LAYOUTS.add(layout);
	}

	public static List<Layout> getEnabledLayoutsForScreenIdentifier(String screenIdentifier, boolean includeUniversal) {
		return LAYOUTS.stream()
				.filter(layout -> layout.screenIdentifier.equals(screenIdentifier)
						|| includeUniversal && layout.screenIdentifier.equals(UNIVERSAL))
				.toList();
	}
}
