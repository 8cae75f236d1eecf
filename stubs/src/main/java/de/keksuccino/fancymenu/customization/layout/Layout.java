// Stand-in for FancyMenu's Layout (a saved customization of one screen).
package de.keksuccino.fancymenu.customization.layout;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.SerializedElement;

public class Layout {
	public final String screenIdentifier;
	public List<SerializedElement> serializedVanillaButtonElements = new ArrayList<>();

	public Layout(String screenIdentifier) {
		this.screenIdentifier = screenIdentifier;
	}
}
