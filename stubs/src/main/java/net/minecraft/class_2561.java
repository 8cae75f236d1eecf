// Stand-in for Minecraft 1.20.1 Text (intermediary class_2561) with its JSON Serializer (class_2562).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message {
	class_7417 method_10851();

	class_2583 method_10866();

	List<class_2561> method_10855();

	@Override
	default String getString() {
		StringBuilder out = new StringBuilder(method_10851().resolve());
		method_10855().forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	default class_5250 method_27661() {
		class_5250 copy = new class_5250(method_10851(), method_10866());
		method_10855().forEach(copy::method_10852);
		return copy;
	}

	static class_5250 method_43470(String string) {
		return new class_5250(new class_2585(string), class_2583.field_24360);
	}

	static class_5250 method_43471(String key) {
		return method_43469(key);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(new class_2588(key, args), class_2583.field_24360);
	}

	static class_5250 method_43473() {
		return method_43470("");
	}

	// Reads the JSON text form: a string, an array (first part plus siblings) or an object with
	// "text" or "translate" (+"with"), "bold", "underlined" and "extra".
	final class class_2562 {
		private class_2562() {
		}

		public static class_5250 method_10872(JsonElement json) {
			if (json == null || json.isJsonNull()) return null;
			if (json.isJsonPrimitive()) return method_43470(json.getAsString());
			if (json.isJsonArray()) {
				class_5250 text = null;
				for (JsonElement part : json.getAsJsonArray()) {
					if (text == null) text = method_10872(part);
					else text.method_10852(method_10872(part));
				}
				return text;
			}
			JsonObject object = json.getAsJsonObject();
			class_5250 text;
			if (object.has("text")) {
				text = method_43470(object.get("text").getAsString());
			} else if (object.has("translate")) {
				Object[] args = object.has("with") ? object.getAsJsonArray("with").asList().stream().map(class_2562::method_10872).toArray() : new Object[0];
				text = method_43469(object.get("translate").getAsString(), args);
			} else {
				// Throws IllegalArgumentException here, where the real serializer throws Gson's
				// JsonParseException.
				throw new IllegalArgumentException("Don't know how to turn " + json + " into a Component");
			}
			// A missing bold or underlined key sets false here, while the real style leaves it
			// unset so that it is inherited; color, italic and the other style keys are dropped.
			text.method_27694(style -> style.method_10982(object.has("bold") && object.get("bold").getAsBoolean()).method_30938(object.has("underlined") && object.get("underlined").getAsBoolean()));
			if (object.has("extra")) object.getAsJsonArray("extra").forEach(extra -> text.method_10852(method_10872(extra)));
			return text;
		}
	}
}
