/*
 * Installs a planned set of addon files over the game directory as a journaled transaction, and
 * undoes it after a failure or an interrupted run. apply first checks that the files in the
 * current manifest still hash to their installed values. It then builds the new manifest, backing
 * up pre-existing files by content hash, and writes a journal holding before and after copies.
 * Next it restores the old baselines, installs the plan, and saves the new manifest and enabled
 * list before clearing the journal. recoverIfNeeded reads a leftover journal and either finishes
 * that commit or rolls back to the before state. Both rollback paths rebuild files from hash-keyed
 * objects under state.backupPath.
 */
package com.allatix.modpackutilities.addon;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the game root that every managed relative path is resolved against, and the store that
 * persists manifests, the journal, the enabled list and hash-keyed backup objects.
 */
final class AddonTransaction {
    private final Path gameRoot;
    private final AddonStateStore state;

    AddonTransaction(Path gameRoot, AddonStateStore state) {
        this.gameRoot = gameRoot;
        this.state = state;
    }

    /**
     * Does nothing without a journal. If the saved manifest already matches journal.after, the
     * crash came after saveManifest, so only the remaining bookkeeping is redone; otherwise the
     * transaction is rolled back to journal.before.
     */
    void recoverIfNeeded() throws IOException, AddonException {
        AddonStateStore.Journal journal = state.loadJournal();
        if (journal == null) return;
        AddonStateStore.Manifest current = state.loadManifest();
        if (journal.after != null && equivalent(current, journal.after)) {
            // Even when committed, the disk must still hash to the installed values; if not,
            // verifyInstalled throws and the journal stays in place.
            verifyInstalled(journal.after);
            state.saveEnabled(journal.after.enabled);
            state.clearPending();
            state.clearJournal();
            return;
        }
        // Each path named in either manifest must be absent or hash to a baseline or installed
        // value known to one of them; any other content stops recovery.
        verifyRollbackSafe(journal.before, journal.after);
        // The after manifest lists every path the interrupted install could have written. Current
        // contents are not verified because files may be half-written.
        restoreBaselines(journal.after == null ? journal.before : journal.after, false);
        restoreInstalled(journal.before);
        state.saveManifest(journal.before);
        state.saveEnabled(journal.before.enabled);
        state.clearJournal();
    }

    /**
     * enabled is compared as a list, so its order counts; createdDirectories as a set, since
     * install reorders it after the journal was written.
     */
    private static boolean equivalent(AddonStateStore.Manifest left, AddonStateStore.Manifest right) {
        if (!left.enabled.equals(right.enabled)
                || !new HashSet<>(left.createdDirectories).equals(new HashSet<>(right.createdDirectories))
                || !left.entries.keySet().equals(right.entries.keySet())) return false;
        // The key sets were already found equal, so rightEntry is never null here.
        for (String path : left.entries.keySet()) {
            AddonStateStore.ManagedEntry leftEntry = left.entries.get(path);
            AddonStateStore.ManagedEntry rightEntry = right.entries.get(path);
            if (!Objects.equals(leftEntry.baselineKind, rightEntry.baselineKind)
                    || !Objects.equals(leftEntry.baselineHash, rightEntry.baselineHash)
                    || !Objects.equals(leftEntry.installedHash, rightEntry.installedHash)
                    || !Objects.equals(leftEntry.winner, rightEntry.winner)) return false;
        }
        return true;
    }

    /**
     * Checking the old manifest before anything is touched reports a file that was edited by hand
     * instead of overwriting it.
     */
    void apply(OverlayPlanner.Plan plan) throws IOException, AddonException {
        AddonStateStore.Manifest oldManifest = state.loadManifest();
        verifyInstalled(oldManifest);
        AddonStateStore.Manifest newManifest = buildManifest(plan, oldManifest);
        AddonStateStore.Journal journal = new AddonStateStore.Journal();
        journal.before = oldManifest.copy();
        journal.after = newManifest.copy();
        // The journal is written before the first file changes, so a crash at any later point can
        // be resolved by recoverIfNeeded.
        state.saveJournal(journal);
        boolean committed = false;
        try {
            // Old managed files go back to their baselines first, so install starts from the
            // pre-overlay state and files dropped from the plan disappear.
            restoreBaselines(oldManifest, true);
            install(plan, newManifest);
            state.saveManifest(newManifest);
            state.saveEnabled(plan.enabled());
            // After the manifest and enabled list are saved, the change counts as committed. A
            // later failure is rethrown without rollback and leaves the journal for
            // recoverIfNeeded to complete.
            committed = true;
            state.clearPending();
            state.clearJournal();
        } catch (IOException | AddonException exception) {
            if (committed) throw exception;
            try {
                // Rollback mirrors recoverIfNeeded, using newManifest to find every path the
                // install may have written.
                verifyRollbackSafe(oldManifest, newManifest);
                restoreBaselines(newManifest, false);
                restoreInstalled(oldManifest);
                state.saveManifest(oldManifest);
                state.saveEnabled(oldManifest.enabled);
                state.clearJournal();
            } catch (Exception recoveryFailure) {
                // A rollback failure is attached to the original exception instead of replacing
                // it, and the journal is left for the next recovery.
                exception.addSuppressed(recoveryFailure);
            }
            throw exception;
        }
    }

    /**
     * Paths managed before keep their earlier entry and baseline, so the real original survives
     * repeated applies; only new paths capture what is on disk now.
     */
    private AddonStateStore.Manifest buildManifest(OverlayPlanner.Plan plan, AddonStateStore.Manifest oldManifest)
            throws IOException, AddonException {
        AddonStateStore.Manifest manifest = new AddonStateStore.Manifest();
        manifest.enabled = new ArrayList<>(plan.enabled());
        for (OverlayPlanner.PlannedFile file : plan.files().values()) {
            AddonStateStore.ManagedEntry old = oldManifest.entries.get(file.path());
            AddonStateStore.ManagedEntry entry = old == null ? captureBaseline(file.path(), oldManifest) : old.copy();
            entry.installedHash = file.hash();
            entry.winner = file.addonId();
            manifest.entries.put(file.path(), entry);
        }
        for (String directory : plan.directories()) {
            Path destination = PathPolicy.resolveDestination(gameRoot, directory);
            // A directory is listed as created if an earlier apply created it or it does not exist
            // yet. Directories that already existed are never listed, so restoreBaselines leaves
            // them alone.
            if (oldManifest.createdDirectories.contains(directory)
                    || !Files.exists(destination, LinkOption.NOFOLLOW_LINKS)) {
                manifest.createdDirectories.add(directory);
            }
        }
        return manifest;
    }

    private AddonStateStore.ManagedEntry captureBaseline(String relative, AddonStateStore.Manifest oldManifest)
            throws IOException, AddonException {
        Path destination = PathPolicy.resolveDestination(gameRoot, relative);
        AddonStateStore.ManagedEntry entry = new AddonStateStore.ManagedEntry();
        // ABSENT is recorded when nothing is there or when the path is a directory the overlay
        // itself created, so rollback deletes the file rather than restoring it.
        if (!Files.exists(destination, LinkOption.NOFOLLOW_LINKS)
                || oldManifest.createdDirectories.contains(relative)) {
            entry.baselineKind = "ABSENT";
            return entry;
        }
        if (!Files.isRegularFile(destination, LinkOption.NOFOLLOW_LINKS)) {
            throw new AddonException("Addon file conflicts with an existing non-file: " + relative);
        }
        entry.baselineKind = "FILE";
        entry.baselineHash = Hashing.sha256(destination);
        // Backups are keyed by SHA-256, so identical originals share one object; an existing
        // object is re-hashed and reused, not rewritten.
        Path backup = state.backupPath(entry.baselineHash);
        if (Files.exists(backup, LinkOption.NOFOLLOW_LINKS)) {
            if (!Files.isRegularFile(backup, LinkOption.NOFOLLOW_LINKS)
                    || !entry.baselineHash.equals(Hashing.sha256(backup))) {
                throw new AddonException("Original backup is corrupt for " + relative);
            }
        } else copyAtomic(destination, backup);
        return entry;
    }

    private void verifyRollbackSafe(AddonStateStore.Manifest before, AddonStateStore.Manifest after)
            throws IOException, AddonException {
        Set<String> paths = new HashSet<>(before.entries.keySet());
        paths.addAll(after.entries.keySet());
        for (String relative : paths) {
            Path destination = PathPolicy.resolveDestination(gameRoot, relative);
            // A missing file is acceptable because the restore steps recreate or skip it.
            if (!Files.exists(destination, LinkOption.NOFOLLOW_LINKS)) continue;
            if (!Files.isRegularFile(destination, LinkOption.NOFOLLOW_LINKS)) {
                throw new AddonException("Recovery conflict at " + relative);
            }
            String currentHash = Hashing.sha256(destination);
            AddonStateStore.ManagedEntry oldEntry = before.entries.get(relative);
            AddonStateStore.ManagedEntry newEntry = after.entries.get(relative);
            // Example: with baseline hash B and new installed hash N, a file passes if it hashes
            // to B (not yet overwritten) or N (already installed), and fails for any third value.
            if (!matchesKnownHash(currentHash, oldEntry) && !matchesKnownHash(currentHash, newEntry)) {
                throw new AddonException("File changed after an interrupted transaction: " + relative);
            }
        }
    }

    private static boolean matchesKnownHash(String hash, AddonStateStore.ManagedEntry entry) {
        // A null entry means the path is not managed by that manifest, so no hash can match it.
        return entry != null && (hash.equals(entry.installedHash) || hash.equals(entry.baselineHash));
    }

    private void verifyInstalled(AddonStateStore.Manifest manifest) throws IOException, AddonException {
        for (Map.Entry<String, AddonStateStore.ManagedEntry> manifestEntry : manifest.entries.entrySet()) {
            Path destination = PathPolicy.resolveDestination(gameRoot, manifestEntry.getKey());
            AddonStateStore.ManagedEntry entry = manifestEntry.getValue();
            // Each managed path must be a regular file, not followed through a link, with exactly
            // the recorded installed hash.
            if (!Files.isRegularFile(destination, LinkOption.NOFOLLOW_LINKS)
                    || !entry.installedHash.equals(Hashing.sha256(destination)))
                throw new AddonException("Managed file was changed outside Overlay Manager: " + manifestEntry.getKey());
        }
    }

    private void restoreBaselines(AddonStateStore.Manifest manifest, boolean verifyCurrent)
            throws IOException, AddonException {
        // Only the forward path in apply verifies first; recovery passes false because the disk
        // may be partly written.
        if (verifyCurrent) verifyInstalled(manifest);
        for (Map.Entry<String, AddonStateStore.ManagedEntry> manifestEntry : manifest.entries.entrySet()) {
            String relative = manifestEntry.getKey();
            AddonStateStore.ManagedEntry entry = manifestEntry.getValue();
            Path destination = PathPolicy.resolveDestination(gameRoot, relative);
            // FILE baselines are copied back from their verified backup; ABSENT ones are removed
            // if a regular file sits there.
            if ("FILE".equals(entry.baselineKind)) {
                Path backup = state.backupPath(entry.baselineHash);
                if (!Files.isRegularFile(backup) || !entry.baselineHash.equals(Hashing.sha256(backup)))
                    throw new AddonException("Original backup is missing or corrupt for " + relative);
                Files.createDirectories(destination.getParent());
                copyAtomic(backup, destination);
            } else if (Files.exists(destination, LinkOption.NOFOLLOW_LINKS)) {
                if (!Files.isRegularFile(destination, LinkOption.NOFOLLOW_LINKS))
                    throw new AddonException("Refusing to delete a non-file at " + relative);
                Files.delete(destination);
            }
        }
        List<String> directories = new ArrayList<>(manifest.createdDirectories);
        // Sorting longest first removes children before parents, e.g. "mods/a/b" (8 characters)
        // before "mods/a" (6).
        directories.sort(Comparator.comparingInt(String::length).reversed());
        for (String relative : directories) {
            Path directory = PathPolicy.resolveDestination(gameRoot, relative);
            if (Files.isDirectory(directory, LinkOption.NOFOLLOW_LINKS)) {
                try {
                    // A directory that still holds files the overlay does not manage is quietly
                    // left in place.
                    Files.delete(directory);
                } catch (DirectoryNotEmptyException ignored) {
                }
            }
        }
    }

    private void restoreInstalled(AddonStateStore.Manifest manifest) throws IOException, AddonException {
        for (Map.Entry<String, AddonStateStore.ManagedEntry> manifestEntry : manifest.entries.entrySet()) {
            AddonStateStore.ManagedEntry entry = manifestEntry.getValue();
            // install stored each installed file as a hash-keyed object, so this can rebuild the
            // before state; a missing or mismatched object aborts the restore.
            Path installed = state.backupPath(entry.installedHash);
            if (!Files.isRegularFile(installed) || !entry.installedHash.equals(Hashing.sha256(installed)))
                throw new AddonException("Installed recovery object is missing or corrupt for " + manifestEntry.getKey());
            Path destination = PathPolicy.resolveDestination(gameRoot, manifestEntry.getKey());
            Files.createDirectories(destination.getParent());
            copyAtomic(installed, destination);
        }
    }

    private void install(OverlayPlanner.Plan plan, AddonStateStore.Manifest manifest)
            throws IOException, AddonException {
        Set<String> created = new HashSet<>();
        List<String> directories = new ArrayList<>(plan.directories());
        // Shortest first, so parents exist before children; createDirectory only creates the one
        // level, so each new level is recorded separately.
        directories.sort(Comparator.comparingInt(String::length));
        for (String relative : directories) {
            Path directory = PathPolicy.resolveDestination(gameRoot, relative);
            if (Files.exists(directory, LinkOption.NOFOLLOW_LINKS)
                    && !Files.isDirectory(directory, LinkOption.NOFOLLOW_LINKS))
                throw new AddonException("Addon directory conflicts with an existing file: " + relative);
            if (!Files.exists(directory, LinkOption.NOFOLLOW_LINKS)) {
                Files.createDirectory(directory);
                created.add(relative);
            }
        }
        for (OverlayPlanner.PlannedFile file : plan.files().values()) {
            Path destination = PathPolicy.resolveDestination(gameRoot, file.path());
            Files.createDirectories(destination.getParent());
            Path installedObject = state.backupPath(file.hash());
            // Each snapshot is first stored as a verified hash-keyed object, which
            // restoreInstalled later relies on, and only that object is copied into place.
            if (Files.exists(installedObject, LinkOption.NOFOLLOW_LINKS)) {
                if (!Files.isRegularFile(installedObject, LinkOption.NOFOLLOW_LINKS)
                        || !file.hash().equals(Hashing.sha256(installedObject)))
                    throw new AddonException("Installed object is corrupt for " + file.path());
            } else copyAtomic(file.content(), installedObject);
            copyAtomic(installedObject, destination);
        }
        // Merges newly created directories with those listed by buildManifest; the set drops
        // duplicates and order, which is why equivalent compares these lists as sets.
        created.addAll(manifest.createdDirectories);
        manifest.createdDirectories = new ArrayList<>(created);
    }

    private static void copyAtomic(Path source, Path destination) throws IOException {
        Files.createDirectories(destination.getParent());
        // The temporary is a sibling with the reserved .addonloader-tx- prefix, which normalize
        // rejects in addon paths, so it cannot clash with a managed file.
        Path temporary = destination.resolveSibling(".addonloader-tx-" + destination.getFileName());
        Files.copy(source, temporary, StandardCopyOption.REPLACE_EXISTING);
        try {
            // An atomic rename shows readers either the old or the new complete file; file systems
            // without atomic moves get a plain replacing move.
            Files.move(temporary, destination, StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException exception) {
            Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
