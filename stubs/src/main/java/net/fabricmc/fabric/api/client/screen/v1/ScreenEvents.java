// Stand-in for Fabric API's ScreenEvents: init events for all screens, render and tick events per screen.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
	public static final Event<BeforeInit> BEFORE_INIT = EventFactory.createArrayBacked(BeforeInit.class, listeners -> (client, screen, width, height) -> {
		for (BeforeInit listener : listeners) listener.beforeInit(client, screen, width, height);
	});
	public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, listeners -> (client, screen, width, height) -> {
		for (AfterInit listener : listeners) listener.afterInit(client, screen, width, height);
	});

	private ScreenEvents() {
	}

	public static Event<BeforeRender> beforeRender(class_437 screen) {
		return screen.fabric_events().beforeRender;
	}

	public static Event<AfterRender> afterRender(class_437 screen) {
		return screen.fabric_events().afterRender;
	}

	public static Event<AfterTick> afterTick(class_437 screen) {
		return screen.fabric_events().afterTick;
	}

	// The events of one screen; the screen makes a new set on each init, as Fabric API does.
	public static final class PerScreen {
		public final Event<BeforeRender> beforeRender = EventFactory.createArrayBacked(BeforeRender.class, listeners -> (screen, context, mouseX, mouseY, tickDelta) -> {
			for (BeforeRender listener : listeners) listener.beforeRender(screen, context, mouseX, mouseY, tickDelta);
		});
		public final Event<AfterRender> afterRender = EventFactory.createArrayBacked(AfterRender.class, listeners -> (screen, context, mouseX, mouseY, tickDelta) -> {
			for (AfterRender listener : listeners) listener.afterRender(screen, context, mouseX, mouseY, tickDelta);
		});
		public final Event<AfterTick> afterTick = EventFactory.createArrayBacked(AfterTick.class, listeners -> screen -> {
			for (AfterTick listener : listeners) listener.afterTick(screen);
		});
	}

	@FunctionalInterface
	public interface BeforeInit {
		void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface BeforeRender {
		void beforeRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}

	@FunctionalInterface
	public interface AfterRender {
		void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}

	@FunctionalInterface
	public interface AfterTick {
		void afterTick(class_437 screen);
	}
}
