// Stand-in for FancyMenu's client entrypoint: posts its screen events and keeps a customization layer per screen.
package de.keksuccino.fancymenu;

import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.customization.layout.editor.LayoutEditorScreen;
import de.keksuccino.fancymenu.events.screen.InitOrResizeScreenEvent;
import de.keksuccino.fancymenu.events.screen.ScreenTickEvent;
import de.keksuccino.fancymenu.util.event.acara.EventHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public final class FancyMenuClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ScreenEvents.BEFORE_INIT.register((client, screen, width, height) ->
				EventHandler.INSTANCE.postEvent(new InitOrResizeScreenEvent.Pre(screen)));
		ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
			// FancyMenu does not customize its own editor.
			if (!(screen instanceof LayoutEditorScreen)) ScreenCustomizationLayerHandler.rebuildLayerOfScreen(screen);
			EventHandler.INSTANCE.postEvent(new InitOrResizeScreenEvent.Post(screen));
			ScreenEvents.afterTick(screen).register(ticked -> EventHandler.INSTANCE.postEvent(new ScreenTickEvent.Post(ticked)));
		});
	}
}
