// Stand-in for Minecraft 1.20.1 MinecraftClient (intermediary class_310): the client singleton, its screen, frames, ticks and stop.
package net.minecraft;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	private static class_310 instance;
	public final File field_1697;
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	public class_746 field_1724;
	public class_638 field_1687;
	public MinecraftServer field_1766;
	// The scaled window size screens are laid out in, and the mouse position frames are drawn with.
	public int windowWidth = 320;
	public int windowHeight = 240;
	public int mouseX;
	public int mouseY;
	private final class_1060 textureManager = new class_1060();
	private final Map<class_1124.class_1125<?>, List<?>> searchProviders = new HashMap<>();
	private final Thread thread = Thread.currentThread();
	private boolean running = true;

	public class_310(Path gameDir) {
		instance = this;
		field_1697 = gameDir.toFile();
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static class_310 method_1551() {
		return instance;
	}

	// The old screen is told it was removed; with no world, closing every screen shows the title screen.
	public void method_1507(class_437 screen) {
		if (field_1755 != null) field_1755.method_25432();
		if (screen == null && field_1687 == null) screen = new class_442();
		field_1755 = screen;
		if (screen != null) screen.method_25423(this, windowWidth, windowHeight);
	}

	// One frame: ticks first when asked, then the screen between Fabric API's render events.
	public void method_1523(boolean tick) {
		if (tick) method_1574();
		class_437 screen = field_1755;
		if (screen == null) return;
		class_332 context = new class_332();
		ScreenEvents.beforeRender(screen).invoker().beforeRender(screen, context, mouseX, mouseY, 1.0f);
		screen.method_25394(context, mouseX, mouseY, 1.0f);
		ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, 1.0f);
	}

	public void method_1574() {
		class_437 screen = field_1755;
		if (screen == null) return;
		screen.method_25393();
		ScreenEvents.afterTick(screen).invoker().afterTick(screen);
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	public class_634 method_1562() {
		return field_1724 == null ? null : field_1724.field_3944;
	}

	public MinecraftServer method_1576() {
		return field_1766;
	}

	public boolean method_18854() {
		return Thread.currentThread() == thread;
	}

	public <T> void method_43759(class_1124.class_1125<T> key, List<T> values) {
		searchProviders.put(key, List.copyOf(values));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> method_1484(class_1124.class_1125<T> key) {
		return (List<T>) searchProviders.getOrDefault(key, List.of());
	}

	public boolean isRunning() {
		return running;
	}

	public void method_1592() {
		if (!running) return;
		running = false;
		method_1490();
	}

	// Stopping fires CLIENT_STOPPING and closes the screen.
	public void method_1490() {
		ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
		if (field_1755 != null) field_1755.method_25432();
		field_1755 = null;
	}
}
