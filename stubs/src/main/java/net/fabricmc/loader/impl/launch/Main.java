// Stand-in for Fabric Loader's Knot launch: runs the mods' entrypoints around the Minecraft client stand-in.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_442;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Main {
	private Main() {
	}

	/** args[0]: the game directory, made if missing. Shows the title screen's buttons, then stops. */
	public static void main(String[] args) throws IOException {
		class_310 client = launch(Path.of(args.length > 0 ? args[0] : "run"));
		client.method_1507(new class_442());
		client.method_1523(false);
		System.out.println("Title screen buttons:");
		for (class_339 button : Screens.getButtons(client.field_1755)) {
			System.out.printf("  %s at x=%d y=%d w=%d h=%d%n", button.method_25369().getString(),
					button.method_46426(), button.method_46427(), button.method_25368(), button.method_25364());
		}
		client.method_1592();
	}

	/** Once per JVM: pre-launch entrypoints, then the client (which runs the client entrypoints). */
	public static class_310 launch(Path gameDir) throws IOException {
		Files.createDirectories(gameDir);
		FabricLoader.getInstance().setGameDir(gameDir);
		FabricLoader.getInstance().getEntrypoints("preLaunch", PreLaunchEntrypoint.class).forEach(PreLaunchEntrypoint::onPreLaunch);
		class_310 client = new class_310(gameDir);
		// Weaves every mixin target not loaded yet, so a mixin that cannot apply fails the launch here.
		MixinEnvironment.getCurrentEnvironment().audit();
		return client;
	}
}
