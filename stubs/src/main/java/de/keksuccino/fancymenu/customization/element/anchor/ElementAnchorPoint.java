// Stand-in for FancyMenu's ElementAnchorPoint (where on the screen an element's offsets start).
package de.keksuccino.fancymenu.customization.element.anchor;

public class ElementAnchorPoint {
	private final String name;
	/** 0, 1 or 2 for the left, middle or right of the screen (top, middle, bottom for row). */
	private final int column;
	private final int row;

	ElementAnchorPoint(String name, int column, int row) {
		this.name = name;
		this.column = column;
		this.row = row;
	}

	public String getName() {
		return name;
	}

	public int getOriginX(int screenWidth) {
		return screenWidth * column / 2;
	}

	public int getOriginY(int screenHeight) {
		return screenHeight * row / 2;
	}
}
