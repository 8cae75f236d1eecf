/*
 * Turns the ordered list of enabled addon ids into a Plan of files and the directories they need.
 * Each path maps to the addon that supplies it last, with a numbered snapshot of its bytes in
 * snapshotDirectory and their SHA-256. The planner rejects duplicate or missing addons, path
 * spellings that differ only in case, and a path used as both a file and a directory. Later steps
 * install from these fixed snapshots.
 */
package com.allatix.modpackutilities.addon;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OverlayPlanner {
    private OverlayPlanner() {
    }

    /**
     * content is the snapshot file, hash its SHA-256, and addonId the addon whose copy wins.
     */
    record PlannedFile(String path, String addonId, Path content, String hash) {
    }

    record Plan(List<String> enabled, Map<String, PlannedFile> files, Set<String> directories) {
    }

    static Plan plan(List<String> enabled, List<AddonDescriptor> discovered, Path snapshotDirectory)
            throws AddonException, IOException {
        Map<String, AddonDescriptor> byId = new HashMap<>();
        for (AddonDescriptor addon : discovered) {
            // put returns the previous mapping, so a second descriptor with the same id is caught.
            if (byId.put(addon.id(), addon) != null)
                throw new AddonException("Duplicate addon name: " + addon.id());
        }
        Set<String> duplicateIds = new HashSet<>();
        Map<String, PlannedFile> files = new LinkedHashMap<>();
        Map<String, String> casePaths = new HashMap<>();
        Set<String> directories = new HashSet<>();
        Set<String> caseDirectories = new HashSet<>();
        Files.createDirectories(snapshotDirectory);
        long totalBytes = 0;
        int snapshotIndex = 0;
        // A later addon in enabled replaces an earlier one's entry in files, so the order of
        // enabled decides the winner.
        for (String id : enabled) {
            if (!duplicateIds.add(id))
                throw new AddonException("Addon is enabled more than once: " + id);
            AddonDescriptor addon = byId.get(id);
            if (addon == null)
                throw new AddonException("Enabled addon is missing: " + id);
            for (Map.Entry<String, AddonArchive.Content> entry : AddonArchive.read(addon).entrySet()) {
                String path = entry.getKey();
                String caseKey = path.toLowerCase(Locale.ROOT);
                // The same exact path from two addons is an allowed override; only different
                // spellings of one lowercase key are rejected, e.g. "Mods/x.jar" after
                // "mods/x.jar".
                String previousSpelling = casePaths.putIfAbsent(caseKey, path);
                if (previousSpelling != null && !previousSpelling.equals(path))
                    throw new AddonException("Case-colliding addon paths: "
                            + previousSpelling + " and " + path);
                // The checks run both ways and ignore case, so file "a" and file "A/b" collide
                // whichever arrives first.
                for (String parent : parents(path)) {
                    if (casePaths.containsKey(parent.toLowerCase(Locale.ROOT)))
                        throw new AddonException("File/directory collision at " + parent);
                    directories.add(parent);
                    caseDirectories.add(parent.toLowerCase(Locale.ROOT));
                }
                if (caseDirectories.contains(caseKey))
                    throw new AddonException("File/directory collision at " + path);
                // The name is a running counter in eight hex digits, unique within one plan call.
                Path snapshot = snapshotDirectory.resolve(
                        String.format("%08x", snapshotIndex++));
                Hashing.CopyResult copy;
                try (InputStream input = entry.getValue().open()) {
                    // Snapshots are capped at 2 GiB in total and 512 MiB per file.
                    long remaining = AddonArchive.MAX_TOTAL_BYTES - totalBytes;
                    copy = Hashing.copyAndSha256(input, snapshot,
                            Math.min(AddonArchive.MAX_ENTRY_BYTES, remaining));
                }
                // The running total sets the next entry's limit, and overridden files still count
                // toward it.
                totalBytes += copy.bytes();
                files.put(path, new PlannedFile(path, id, snapshot, copy.hash()));
            }
        }
        return new Plan(List.copyOf(enabled), Map.copyOf(files), Set.copyOf(directories));
    }

    /**
     * Returns every prefix that ends before a slash, e.g. "a/b/c.txt" gives "a" and "a/b"; a path
     * with no slash gives none.
     */
    private static List<String> parents(String path) {
        List<String> parents = new ArrayList<>();
        for (int index = path.indexOf('/'); index >= 0; index = path.indexOf('/', index + 1))
            parents.add(path.substring(0, index));
        return parents;
    }
}
