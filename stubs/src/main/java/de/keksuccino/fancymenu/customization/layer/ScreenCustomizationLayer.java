// Stand-in for FancyMenu's ScreenCustomizationLayer (a screen's active layouts and vanilla widget elements).
package de.keksuccino.fancymenu.customization.layer;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layout.Layout;
import de.keksuccino.fancymenu.customization.layout.LayoutHandler;
import de.keksuccino.fancymenu.util.UniqueWidget;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_339;
import net.minecraft.class_437;

public class ScreenCustomizationLayer {
	private final String screenIdentifier;
	public final List<Layout> activeLayouts = new ArrayList<>();
	public final List<VanillaWidgetElement> vanillaWidgetElements = new ArrayList<>();

	public ScreenCustomizationLayer(String screenIdentifier) {
		this.screenIdentifier = screenIdentifier;
	}

	public String getScreenIdentifier() {
		return screenIdentifier;
	}

	/** Called after the screen was built: one VANILLA element per widget that has a FancyMenu identifier. */
	public void rebuild(class_437 screen) {
		activeLayouts.clear();
		activeLayouts.addAll(LayoutHandler.getEnabledLayoutsForScreenIdentifier(screenIdentifier, true));
		vanillaWidgetElements.clear();
		for (class_339 widget : Screens.getButtons(screen)) {
			if (((UniqueWidget) widget).getWidgetIdentifierFancyMenu() != null) {
				vanillaWidgetElements.add(new VanillaWidgetElement(widget, screen, vanillaWidgetElements));
			}
		}
	}
}
