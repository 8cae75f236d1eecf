// Stand-in for Minecraft 1.20.1 Widget (intermediary class_8021): something with bounds that holds clickable widgets.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
	void method_46421(int x);

	void method_46419(int y);

	int method_46426();

	int method_46427();

	int method_25368();

	int method_25364();

	void method_48206(Consumer<class_339> consumer);
}
