// Stand-in for Minecraft 1.20.1 TranslatableTextContent (intermediary class_2588): a lang key with arguments.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_2588 implements class_7417 {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
	private final String key;
	private final Object[] args;

	public class_2588(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public String method_11022() {
		return key;
	}

	public Object[] method_11023() {
		return args;
	}

	// Fills %s and %1$s from the arguments as vanilla does; %% is a percent sign.
	@Override
	public String resolve() {
		Matcher matcher = ARG.matcher(class_2477.method_10517().method_48307(key));
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (matcher.find()) {
			String replacement = "%";
			if (!matcher.group(2).equals("%")) {
				int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
				Object arg = index < args.length ? args[index] : "";
				replacement = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
			}
			matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
		}
		return matcher.appendTail(out).toString();
	}
}
