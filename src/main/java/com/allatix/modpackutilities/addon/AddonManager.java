/*
 * Coordinates the addon lifecycle under one game root, using an addons folder, a state store in
 * .addonloader and a transaction that uses that store. initialize must run first: it prepares the
 * addons folder, initializes the store and recovers an interrupted transaction. Choices are saved
 * as a pending list by stage. applyStaged plans an overlay from that list and the currently
 * discovered addons in a temporary snapshot folder, applies the plan, then deletes the folder.
 * Most methods synchronize on the instance. lastError keeps the message of the latest failure and
 * is cleared by initialize and by a successful apply.
 */
package com.allatix.modpackutilities.addon;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;
import com.allatix.modpackutilities.ModpackUtilitiesCore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public final class AddonManager {
    private final Path addonsDirectory;
    private final AddonStateStore state;
    private final AddonTransaction transaction;
    /**
     * volatile because lastError() reads it without taking the lock that the writers hold.
     */
    private volatile String lastError;

    public AddonManager(final Path gameRoot) {
        // Making the root absolute and normalized means the addons folder, the state folder and
        // the transaction all use the same base path.
        final Path normalizedRoot = gameRoot.toAbsolutePath().normalize();
        this.addonsDirectory = normalizedRoot.resolve("addons");
        this.state = new AddonStateStore(normalizedRoot.resolve(".addonloader"));
        this.transaction = new AddonTransaction(normalizedRoot, this.state);
    }

    public void initialize() throws IOException, AddonException {
        // The parent of addonsDirectory is the normalized game root.
        PathPolicy.ensureManagedDirectory(this.addonsDirectory.getParent(), this.addonsDirectory, "Addons");
        this.state.initialize();
        // Runs after the state store is initialized, since the transaction was built on that
        // store.
        this.transaction.recoverIfNeeded();
        this.lastError = null;
    }

    public synchronized List<AddonDescriptor> discover() throws IOException {
        return AddonScanner.scan(this.addonsDirectory);
    }

    /**
     * Read failures are not thrown: the message goes to lastError and an empty list is returned,
     * so enabledCount reports 0.
     */
    public synchronized List<String> enabled() {
        try {
            return this.state.loadEnabled();
        } catch (final IOException | AddonException exception) {
            this.lastError = exception.getMessage();
            return List.of();
        }
    }

    public synchronized void stage(final List<String> enabled) throws IOException {
        this.state.savePending(enabled);
    }

    public synchronized void applyStaged() throws IOException, AddonException {
        Path snapshot = null;
        try {
            // With nothing pending this returns right away, snapshot stays null, the finally block
            // deletes nothing and lastError is left as it was.
            if (!this.state.hasPending()) return;
            final List<String> pending = this.state.loadPending();
            snapshot = Files.createTempDirectory(this.state.snapshotsDirectory(), "plan-");
            // discover() takes the same lock again, which is allowed because synchronized locks
            // are reentrant.
            final OverlayPlanner.Plan plan = OverlayPlanner.plan(pending, discover(), snapshot);
            this.transaction.apply(plan);
            this.lastError = null;
        } catch (final IOException | AddonException exception) {
            this.lastError = exception.getMessage();
            // The message is recorded first and then the exception is rethrown, so callers can see
            // the failure either way.
            throw exception;
        } finally {
            // The snapshot folder is removed after success and after failure alike.
            if (snapshot != null) deleteTree(snapshot);
        }
    }

    /**
     * Catches the exceptions that applyStaged throws, so startup goes on after they are logged.
     */
    public synchronized void applyPendingAtStartup() {
        try {
            applyStaged();
        } catch (final IOException | AddonException exception) {
            this.lastError = exception.getMessage();
            ModpackUtilitiesCore.LOGGER.error("Could not apply pending addons during startup; they remain pending", exception);
        }
    }

    public synchronized int enabledCount() {
        return enabled().size();
    }

    public synchronized boolean replaceModsButtonWithAddons() {
        return ModpackUtilitiesConfig.replaceModsButtonWithAddons();
    }

    public synchronized boolean showAddonsButton() {
        return ModpackUtilitiesConfig.showAddonsButton();
    }

    public synchronized boolean disableRealmsButton() {
        return ModpackUtilitiesConfig.disableRealmsButton();
    }

    public Path addonsDirectory() {
        return this.addonsDirectory;
    }

    public String lastError() {
        return this.lastError;
    }

    /**
     * Deletes in reverse path order so entries inside a folder come before the folder itself.
     * Errors are ignored, so some leftovers may remain.
     */
    private static void deleteTree(final Path directory) {
        try (Stream<Path> paths = Files.walk(directory)) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> {
                try { Files.deleteIfExists(path); } catch (final IOException ignored) { }
            });
        } catch (final IOException ignored) {
        }
    }
}
