/*
 * Exercises AddonManager on a temporary root holding one config file, a folder addon and a zip
 * addon. Each apply stages ids, applies them and checks that enabled() returns the same order, and
 * the file from the addon applied last wins. The recovery steps write AddonStateStore's journal,
 * manifest and enabled list by hand to simulate a crash between steps. A new manager started on
 * the same root must then roll back or finish forward.
 */
package com.allatix.modpackutilities.addon;

import static com.allatix.modpackutilities.addon.Fixtures.write;
import static com.allatix.modpackutilities.addon.Fixtures.zip;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J6: the staged order is overlaid, originals come back, an interrupted apply is recovered. */
class AddonManagerTest {
    @TempDir Path root;

    private static void apply(AddonManager manager, String... ids) throws Exception {
        manager.stage(List.of(ids));
        manager.applyStaged();
        // enabled() must keep the staged order, since that order decides which addon's file wins.
        assertEquals(List.of(ids), manager.enabled());
    }

    @Test
    void appliesReordersDisablesAndRecoversAnInterruptedApply() throws Exception {
        Path original = write(root.resolve("config/a.txt"), "orig");
        Path created = root.resolve("config/new/deep/n.txt");
        write(root.resolve("addons/one/config/a.txt"), "one");
        write(root.resolve("addons/one/config/new/deep/n.txt"), "n");
        // The zip carries pack.mcmeta at its root, which must not be copied into root.
        zip(root.resolve("addons/two.zip"), "config/a.txt", "two", "pack.mcmeta", "{}");
        AddonManager manager = new AddonManager(root);
        manager.initialize();

        // two.zip is applied last, so its a.txt wins, and the deep directories for n.txt are
        // created.
        apply(manager, "one", "two.zip");
        assertEquals("two", Files.readString(original));
        assertEquals("n", Files.readString(created));
        assertFalse(Files.exists(root.resolve("pack.mcmeta")));
        apply(manager, "two.zip", "one");
        assertEquals("one", Files.readString(original));
        // An empty list brings back orig and removes the directories the apply created.
        apply(manager);
        assertEquals("orig", Files.readString(original));
        assertFalse(Files.exists(created.getParent()));

        // A crash after the journal was written: the manifest still holds the old state, so the
        // next start rolls back to it.
        AddonStateStore state = new AddonStateStore(root.resolve(".addonloader"));
        apply(manager, "one");
        AddonStateStore.Journal journal = new AddonStateStore.Journal();
        journal.before = state.loadManifest();
        apply(manager, "two.zip");
        journal.after = state.loadManifest();
        state.saveJournal(journal);
        // The manifest is put back to the state before the apply while the journal still describes
        // the change, so the new start must undo it.
        state.saveManifest(journal.before);
        new AddonManager(root).initialize();
        assertEquals(List.of("one"), manager.enabled());
        assertEquals("one", Files.readString(original));
        assertEquals("n", Files.readString(created));
        assertNull(state.loadJournal());

        // A crash after the new manifest was saved, before the journal was cleared: finished
        // forward, whatever order install left the created directories in.
        apply(manager, "two.zip");
        journal.before = state.loadManifest();
        apply(manager, "one");
        journal.after = state.loadManifest();
        Collections.reverse(journal.after.createdDirectories);
        state.saveJournal(journal);
        // The saved enabled list and the stage mimic what was on disk at the crash. Afterwards
        // hasPending must read false, so recovery also clears the leftover stage.
        state.saveEnabled(List.of("two.zip"));
        manager.stage(List.of("one"));
        new AddonManager(root).initialize();
        assertEquals(List.of("one"), manager.enabled());
        assertFalse(state.hasPending());
        assertNull(state.loadJournal());
        assertEquals("one", Files.readString(original));
    }
}
