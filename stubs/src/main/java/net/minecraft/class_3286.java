// Stand-in for Minecraft 1.20.1 VanillaDataPackProvider (intermediary class_3286): the vanilla data pack and its feature packs.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Feature pack names are fixed here; vanilla finds them by listing its built-in datapacks folder.
 */
public class class_3286 {
	private static final String[] FEATURE_PACKS = {"bundle", "update_1_20"};
	private final class_3288.class_7680 packFactory;

	public class_3286(class_3288.class_7680 packFactory) {
		this.packFactory = packFactory;
	}

	public void method_14453(Consumer<class_3288> profileAdder) {
		profileAdder.accept(new class_3288("vanilla", class_2561.method_43471("dataPack.vanilla.name"), packFactory, class_5352.field_25348, true));
		for (String name : FEATURE_PACKS) {
			class_3288 profile = method_45276(name, packFactory, class_2561.method_43470(name));
			if (profile != null) profileAdder.accept(profile);
		}
	}

	protected class_3288 method_45276(String fileName, class_3288.class_7680 packFactory, class_2561 displayName) {
		return new class_3288(fileName, displayName, packFactory, class_5352.field_40048, false);
	}
}
