/*
 * Creates one process-wide AddonManager the first time initialize runs. It first loads the config
 * from gameRoot/config, then initializes the manager. Later calls return the same manager and
 * ignore their arguments. manager() gives access afterwards and throws if initialization never
 * succeeded.
 */
package com.allatix.modpackutilities;

import com.allatix.modpackutilities.addon.AddonManager;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModpackUtilitiesCore {
	public static final String MOD_ID = "nirslands_modpack_utilities";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static AddonManager manager;

	private ModpackUtilitiesCore() {
	}

	public static synchronized AddonManager initialize(final Path gameRoot) {
		return initialize(gameRoot, false);
	}

	public static synchronized AddonManager initialize(final Path gameRoot, final boolean isForge) {
		// Only the first successful call does any work. A later call with a different gameRoot or
		// isForge still gets the first manager.
		if (manager == null) {
			ModpackUtilitiesConfig.load(gameRoot.resolve("config"), isForge);
			final AddonManager candidate = new AddonManager(gameRoot);
			try {
				candidate.initialize();
			} catch (final Exception exception) {
				throw new IllegalStateException("Could not initialize Allatix's Modpack Utilities", exception);
			}
			// Assigned only after candidate.initialize() succeeds. If it throws, manager stays
			// null and the next call loads the config and builds a manager again.
			manager = candidate;
		}
		return manager;
	}

	/**
	 * Always passes isForge true. Unlike initialize, it runs applyPendingAtStartup on every call,
	 * not just the first one.
	 */
	public static synchronized AddonManager initializeAndApplyPending(final Path gameRoot) {
		final AddonManager initialized = initialize(gameRoot, true);
		initialized.applyPendingAtStartup();
		return initialized;
	}

	public static AddonManager manager() {
		if (manager == null) {
			throw new IllegalStateException("Allatix's Modpack Utilities has not been initialized");
		}
		return manager;
	}
}
