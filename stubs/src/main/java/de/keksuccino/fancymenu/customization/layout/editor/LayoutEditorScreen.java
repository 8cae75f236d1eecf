// Stand-in for FancyMenu's LayoutEditorScreen (edits a layout of a target screen's widgets).
package de.keksuccino.fancymenu.customization.layout.editor;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetEditorElement;
import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class LayoutEditorScreen extends class_437 {
	public final class_437 layoutTargetScreen;
	public final List<VanillaWidgetEditorElement> vanillaWidgetEditorElements = new ArrayList<>();

	public LayoutEditorScreen(class_437 layoutTargetScreen) {
		super(class_2561.method_43473());
		this.layoutTargetScreen = layoutTargetScreen;
	}

	/** Builds the target screen at this size and wraps each of its identified widgets in an editor element. */
	@Override
	protected void method_25426() {
		layoutTargetScreen.method_25423(field_22787, field_22789, field_22790);
		vanillaWidgetEditorElements.clear();
		List<VanillaWidgetElement> elements = new ArrayList<>();
		for (VanillaWidgetElement live : ScreenCustomizationLayerHandler.getLayerOfScreen(layoutTargetScreen).vanillaWidgetElements) {
			VanillaWidgetElement element = new VanillaWidgetElement(live.widget, layoutTargetScreen, elements);
			elements.add(element);
			vanillaWidgetEditorElements.add(new VanillaWidgetEditorElement(element));
		}
	}
}
