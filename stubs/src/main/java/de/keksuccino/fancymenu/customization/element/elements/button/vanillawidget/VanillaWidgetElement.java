// Stand-in for FancyMenu's VanillaWidgetElement (a screen's own widget as a customizable element).
package de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget;

import java.util.List;

import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoint;
import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoints;
import de.keksuccino.fancymenu.util.UniqueWidget;
import net.minecraft.class_339;
import net.minecraft.class_437;

public class VanillaWidgetElement {
	public final class_339 widget;
	private final class_437 screen;
	/** The elements an ELEMENT anchor can name. */
	private final List<VanillaWidgetElement> siblings;
	public ElementAnchorPoint anchorPoint = ElementAnchorPoints.VANILLA;
	private String anchorPointElementIdentifier;
	public int posOffsetX;
	public int posOffsetY;
	public int baseWidth;
	public int baseHeight;
	public boolean visible = true;

	public VanillaWidgetElement(class_339 widget, class_437 screen, List<VanillaWidgetElement> siblings) {
		this.widget = widget;
		this.screen = screen;
		this.siblings = siblings;
		this.posOffsetX = widget.method_46426();
		this.posOffsetY = widget.method_46427();
		this.baseWidth = widget.method_25368();
		this.baseHeight = widget.method_25364();
	}

	public String getInstanceIdentifier() {
		return ((UniqueWidget) widget).getWidgetIdentifierFancyMenu();
	}

	public String getAnchorPointElementIdentifier() {
		return anchorPointElementIdentifier;
	}

	public void setAnchorPointElementIdentifier(String identifier) {
		this.anchorPointElementIdentifier = identifier;
	}

	/** A VANILLA widget keeps the place its screen gave it; others sit at the anchor's origin plus the offsets. */
	public void updateWidgetPosition() {
		if (anchorPoint == ElementAnchorPoints.VANILLA) return;
		int x = anchorPoint.getOriginX(screen.field_22789);
		int y = anchorPoint.getOriginY(screen.field_22790);
		if (anchorPoint == ElementAnchorPoints.ELEMENT) {
			VanillaWidgetElement parent = siblings.stream()
					.filter(e -> e != this && e.getInstanceIdentifier().equals(anchorPointElementIdentifier))
					.findFirst().orElse(null);
			if (parent == null) return;
			x = parent.widget.method_46426();
			y = parent.widget.method_46427();
		}
		widget.method_46421(x + posOffsetX);
		widget.method_46419(y + posOffsetY);
	}

	public void updateWidgetSize() {
		if (baseWidth > 0) widget.method_25358(baseWidth);
		if (baseHeight > 0) widget.method_53533(baseHeight);
	}

	public void updateWidgetVisibility() {
		widget.field_22764 = visible;
	}
}
