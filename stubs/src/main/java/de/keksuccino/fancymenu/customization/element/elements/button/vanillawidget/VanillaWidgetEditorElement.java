// Stand-in for FancyMenu's VanillaWidgetEditorElement (the layout editor's handle on a vanilla widget element).
package de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget;

public class VanillaWidgetEditorElement {
	public final VanillaWidgetElement element;

	public VanillaWidgetEditorElement(VanillaWidgetElement element) {
		this.element = element;
	}
}
