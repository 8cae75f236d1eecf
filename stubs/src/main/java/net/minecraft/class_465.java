// Stand-in for Minecraft 1.20.1 HandledScreen (intermediary class_465): a centred container background over its handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected final T field_2797;

	public class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context);
		method_2389(context, delta, mouseX, mouseY);
		// No slots, item stacks, titles or tooltips are drawn, unlike Minecraft's handled screen.
		super.method_25394(context, mouseX, mouseY, delta);
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
}
