// Stand-in for FancyMenu's widget mixin: gives every class_339 widget a FancyMenu identifier.
package de.keksuccino.fancymenu.mixin;

import de.keksuccino.fancymenu.util.UniqueWidget;
import net.minecraft.class_339;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_339.class)
public abstract class WidgetIdentifierMixin implements UniqueWidget {
	@Unique
	private String fancymenu$widgetIdentifier;

	@Override
	public void setWidgetIdentifierFancyMenu(String identifier) {
		this.fancymenu$widgetIdentifier = identifier;
	}

	@Override
	public String getWidgetIdentifierFancyMenu() {
		return this.fancymenu$widgetIdentifier;
	}
}
