/*
 * Client entry point that initializes the shared core with the game directory and registers the
 * fancymenu integration when that mod is loaded. It also applies staged addon changes while the
 * client stops. For screens of type class_442 or class_433, it passes the live button list and the
 * manager's three layout settings to MenuButtonLayout, once per initialization, on the first
 * render.
 */
package com.allatix.modpackutilities.fabric;

import com.allatix.modpackutilities.FancyMenuIntegration;
import com.allatix.modpackutilities.ModpackUtilitiesCore;
import com.allatix.modpackutilities.client.MenuButtonLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_339;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;

public final class ModpackUtilitiesFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModpackUtilitiesCore.initialize(FabricLoader.getInstance().getGameDir());
        if (FabricLoader.getInstance().isModLoaded("fancymenu")) {
            FancyMenuIntegration.register();
        }
        // Selections that were staged before the client was asked to stop are applied during
        // shutdown.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> applyStaged());
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (!(screen instanceof class_442) && !(screen instanceof class_433)) {
                return;
            }
            // Buttons are rearranged once, on the first frame after the screen was built
            AtomicBoolean configured = new AtomicBoolean();
            ScreenEvents.beforeRender(screen).register((ignored, context, mouseX, mouseY, tickDelta) -> {
                if (configured.compareAndSet(false, true)) {
                    configureButtons(Screens.getButtons(screen), screen);
                }
            });
        });
    }

    private static void applyStaged() {
        try {
            ModpackUtilitiesCore.manager().applyStaged();
        } catch (Exception exception) {
            // The exception is logged rather than rethrown, so shutdown carries on.
            ModpackUtilitiesCore.LOGGER.error("Could not apply staged addons during shutdown; they remain pending", exception);
        }
    }

    private static void configureButtons(List<class_339> buttons, class_437 screen) {
        // The remover drops the given widget from the screen's widget list.
        MenuButtonLayout.configure(screen, buttons, ModpackUtilitiesCore.manager().replaceModsButtonWithAddons(), ModpackUtilitiesCore.manager().showAddonsButton(), ModpackUtilitiesCore.manager().disableRealmsButton(), buttons::add, button -> buttons.removeIf(widget -> widget == button));
    }
}
