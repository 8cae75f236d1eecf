/*
 * Runs before launch, initializing the core with the game directory and applying any addon changes
 * left pending.
 */
package com.allatix.modpackutilities.fabric;

import com.allatix.modpackutilities.ModpackUtilitiesCore;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class ModpackUtilitiesFabricPreLaunch implements PreLaunchEntrypoint {
    @Override
    public void onPreLaunch() {
        ModpackUtilitiesCore.initializeAndApplyPending(FabricLoader.getInstance().getGameDir());
    }
}
