// Stand-in for FancyMenu's ElementAnchorPoints (the anchor points, found by name).
package de.keksuccino.fancymenu.customization.element.anchor;

import java.util.List;

public final class ElementAnchorPoints {
	public static final ElementAnchorPoint TOP_LEFT = new ElementAnchorPoint("top-left", 0, 0);
	public static final ElementAnchorPoint MID_LEFT = new ElementAnchorPoint("mid-left", 0, 1);
	public static final ElementAnchorPoint BOTTOM_LEFT = new ElementAnchorPoint("bottom-left", 0, 2);
	public static final ElementAnchorPoint TOP_CENTERED = new ElementAnchorPoint("top-centered", 1, 0);
	public static final ElementAnchorPoint MID_CENTERED = new ElementAnchorPoint("mid-centered", 1, 1);
	public static final ElementAnchorPoint BOTTOM_CENTERED = new ElementAnchorPoint("bottom-centered", 1, 2);
	public static final ElementAnchorPoint TOP_RIGHT = new ElementAnchorPoint("top-right", 2, 0);
	public static final ElementAnchorPoint MID_RIGHT = new ElementAnchorPoint("mid-right", 2, 1);
	public static final ElementAnchorPoint BOTTOM_RIGHT = new ElementAnchorPoint("bottom-right", 2, 2);
	/** Offsets start at the element named by the anchor point element identifier. */
	public static final ElementAnchorPoint ELEMENT = new ElementAnchorPoint("element", 0, 0);
	/** The widget keeps the place its screen gave it. */
	public static final ElementAnchorPoint VANILLA = new ElementAnchorPoint("vanilla", 0, 0);

	private static final List<ElementAnchorPoint> ALL = List.of(TOP_LEFT, MID_LEFT, BOTTOM_LEFT, TOP_CENTERED,
			MID_CENTERED, BOTTOM_CENTERED, TOP_RIGHT, MID_RIGHT, BOTTOM_RIGHT, ELEMENT, VANILLA);

	private ElementAnchorPoints() {
	}

	public static ElementAnchorPoint getAnchorPointByName(String name) {
		return ALL.stream().filter(point -> point.getName().equals(name)).findFirst().orElse(null);
	}
}
