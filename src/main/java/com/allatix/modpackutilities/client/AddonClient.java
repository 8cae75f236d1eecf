/*
 * Builds an AddonScreen over the core manager, keeps the given parent screen, and passes the new
 * screen to the client singleton for display.
 */
package com.allatix.modpackutilities.client;

import com.allatix.modpackutilities.ModpackUtilitiesCore;
import com.allatix.modpackutilities.client.gui.AddonScreen;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class AddonClient {
    private AddonClient() {
    }

    public static void open(class_437 parent) {
        class_310.method_1551().method_1507(new AddonScreen(parent, ModpackUtilitiesCore.manager()));
    }
}
