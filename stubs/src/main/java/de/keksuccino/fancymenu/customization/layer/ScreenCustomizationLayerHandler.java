// Stand-in for FancyMenu's ScreenCustomizationLayerHandler (one layer per screen identifier).
package de.keksuccino.fancymenu.customization.layer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_437;

public final class ScreenCustomizationLayerHandler {
	private static final Map<String, ScreenCustomizationLayer> LAYERS = new HashMap<>();

	private ScreenCustomizationLayerHandler() {
	}

	public static String getScreenIdentifier(class_437 screen) {
		return screen.getClass().getName();
	}

	/** Null until the screen was built once. */
	public static ScreenCustomizationLayer getLayerOfScreen(class_437 screen) {
		return LAYERS.get(getScreenIdentifier(screen));
	}

	public static void rebuildLayerOfScreen(class_437 screen) {
		LAYERS.computeIfAbsent(getScreenIdentifier(screen), ScreenCustomizationLayer::new).rebuild(screen);
	}
}
