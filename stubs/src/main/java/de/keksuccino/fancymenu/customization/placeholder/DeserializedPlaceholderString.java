// Stand-in for FancyMenu's DeserializedPlaceholderString (a placeholder use: its id and values).
package de.keksuccino.fancymenu.customization.placeholder;

import java.util.Map;

public class DeserializedPlaceholderString {
	public final String placeholderIdentifier;
	public final Map<String, String> values;
	public final String originalString;

	public DeserializedPlaceholderString(String placeholderIdentifier, Map<String, String> values, String originalString) {
		this.placeholderIdentifier = placeholderIdentifier;
		this.values = values;
		this.originalString = originalString;
	}
}
