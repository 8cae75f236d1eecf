// Stand-in for FancyMenu's widget identifier interface, which FancyMenu's mixin adds to every class_339 widget.
package de.keksuccino.fancymenu.util;

public interface UniqueWidget {
	void setWidgetIdentifierFancyMenu(String identifier);

	String getWidgetIdentifierFancyMenu();
}
