// Stand-in for Minecraft 1.20.1 RegistryEntryArgumentType (intermediary class_7733): one entry of a registry, by id.
package net.minecraft;

import com.mojang.brigadier.ArgumentType;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public class class_7733<T> implements ArgumentType<class_6880.class_6883<T>> {
	/**
	 * The error is a plain literal that names only the id, while the game's argument type
	 * translates its not-found message and names the registry too.
	 */
	private static final DynamicCommandExceptionType NOT_FOUND = new DynamicCommandExceptionType(id -> class_2561.method_43470("Can't find element '" + id + "'"));
	private final class_5321<? extends class_2378<T>> field_40405;
	private final class_7225<T> registry;

	public class_7733(class_7225<T> registry, class_5321<? extends class_2378<T>> key) {
		this.registry = registry;
		this.field_40405 = key;
	}

	@Override
	public class_6880.class_6883<T> parse(StringReader reader) throws CommandSyntaxException {
		class_2960 id = class_2960.method_12835(reader);
		return registry.method_46746(class_5321.method_29179(field_40405, id)).orElseThrow(() -> NOT_FOUND.create(id));
	}

	@Override
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		return class_2172.method_9258(registry.method_42017().map(entry -> entry.method_40237().method_29177()), builder, "");
	}
}
