// Stand-in for Minecraft 1.20.1 FeatureFlags (intermediary class_7701): the default feature set.
package net.minecraft;

import java.util.Set;

public final class class_7701 {
	public static final class_7699 field_40183 = new class_7699(Set.of("vanilla"));

	private class_7701() {
	}
}
