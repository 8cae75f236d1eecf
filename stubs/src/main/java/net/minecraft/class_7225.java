// Stand-in for Minecraft 1.20.1 RegistryWrapper (intermediary class_7225): read access to registered entries and tags; class_7874 is WrapperLookup.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_7225<T> {
	Stream<class_6880.class_6883<T>> method_42017();

	Stream<class_6862<T>> method_46755();

	default Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
		return method_42017().filter(entry -> entry.method_40237().equals(key)).findFirst();
	}

	// The same entries, less those whose value fails the filter; tags stay as they are.
	default class_7225<T> method_46753(Predicate<T> filter) {
		class_7225<T> base = this;
		return new class_7225<>() {
			@Override
			public Stream<class_6880.class_6883<T>> method_42017() {
				return base.method_42017().filter(entry -> filter.test(entry.comp_349()));
			}

			@Override
			public Stream<class_6862<T>> method_46755() {
				return base.method_46755();
			}
		};
	}

	// The registries a game session reads from (creative tabs are built against it).
	interface class_7874 {
	}
}
