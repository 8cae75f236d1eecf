// Stand-in for Minecraft 1.20.1 ConfirmScreen (intermediary class_410): a question answered with yes or no.
package net.minecraft;

import java.util.function.Consumer;

public class class_410 extends class_437 {
	private final Consumer<Boolean> callback;
	private final class_2561 message;

	public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message) {
		super(title);
		this.callback = callback;
		this.message = message;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24336, button -> callback.accept(true)).method_46434(field_22789 / 2 - 155, field_22790 / 6 + 96, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24337, button -> callback.accept(false)).method_46434(field_22789 / 2 + 5, field_22790 / 6 + 96, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		callback.accept(false);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context);
		context.method_27534(field_22793, field_22785, field_22789 / 2, 70, 0xffffff);
		// The message is drawn as one unwrapped line, unlike Minecraft, which wraps it over
		// several lines.
		context.method_27534(field_22793, message, field_22789 / 2, 90, 0xffffff);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
