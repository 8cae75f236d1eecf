// Stand-in for Minecraft 1.20.1 Util (intermediary class_156) and its OperatingSystem (class_158), which records opened URIs.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class class_156 {
	// What was opened, in order, instead of handing it to the desktop.
	public static final List<URI> OPENED = new ArrayList<>();

	private class_156() {
	}

	public static class_158 method_668() {
		return class_158.field_1133;
	}

	public enum class_158 {
		field_1133;

		public void method_673(URI uri) {
			OPENED.add(uri);
		}
	}
}
