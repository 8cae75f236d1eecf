// Stand-in for FancyMenu's SerializedElement (an element's saved properties in a layout).
package de.keksuccino.fancymenu.customization.element;

import java.util.LinkedHashMap;
import java.util.Map;

public class SerializedElement {
	private final Map<String, String> properties = new LinkedHashMap<>();

	public void putProperty(String key, String value) {
		properties.put(key, value);
	}

	public String getValue(String key) {
		return properties.get(key);
	}
}
