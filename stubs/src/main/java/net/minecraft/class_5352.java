// Stand-in for Minecraft 1.20.1 ResourcePackSource (intermediary class_5352): where a pack comes from, shown beside its name.
package net.minecraft;

import java.util.function.UnaryOperator;

public interface class_5352 {
	class_5352 field_25347 = method_45281(UnaryOperator.identity());
	class_5352 field_25348 = method_45281(method_29486("pack.source.builtin"));
	class_5352 field_40048 = method_45281(method_29486("pack.source.feature"));

	class_2561 method_45282(class_2561 packName);

	static UnaryOperator<class_2561> method_29486(String translationKey) {
		return name -> class_2561.method_43469("pack.nameAndSource", name, class_2561.method_43471(translationKey));
	}

	static class_5352 method_45281(UnaryOperator<class_2561> decorator) {
		return decorator::apply;
	}
}
