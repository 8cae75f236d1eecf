/*
 * Checks the addon rules with files under a fresh temporary root: PathPolicy's path normalization
 * and link refusals, OverlayPlanner's merge of enabled addons, what AddonScanner and AddonArchive
 * read from folders and ZIPs, and AddonManager's refusal to touch a managed file edited by hand.
 * Each test builds its input with Fixtures.write and Fixtures.zip, calls the addon code, and
 * asserts either the result or an AddonException.
 */
package com.allatix.modpackutilities.addon;

import static com.allatix.modpackutilities.addon.Fixtures.write;
import static com.allatix.modpackutilities.addon.Fixtures.zip;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules J6 rests on: paths, planning, archives, and hand-edited managed files. */
class AddonRulesTest {
    /**
     * JUnit gives each test its own empty directory, so files one test writes are never seen by
     * another.
     */
    @TempDir Path root;

    @Test
    void pathPolicyRefusesUnsafePathsAndLinks() throws Exception {
        // Every string here must be refused: empty, absolute by slash or drive letter,
        // backslashes, empty, "." or ".." segments, device names even with an extension, ':' or
        // '*', a trailing dot or space, and reserved paths such as .addonloader, Addons and
        // CONFIG/Overlay_Manager.json; passing bad as the message makes a failure name its case.
        for (String bad : List.of("", "/etc/x", "C:/x", "a\\b", "a//b", "./a", "a/../b", "..", "nul.txt",
                "COM1.json", "a:b", "a*b", "dot.", "space ", "x/.addonloader-tx-a", "Addons/x", ".addonloader",
                "CONFIG/Overlay_Manager.json"))
            assertThrows(AddonException.class, () -> PathPolicy.normalize(bad), bad);
        // A trailing slash is dropped, not refused.
        assertEquals("a/b", PathPolicy.normalize("a/b/"));
        Path game = Files.createDirectories(root.resolve("game"));
        Path outside = Files.createDirectories(root.resolve("outside"));
        // The link lies inside game but points outside it, so "link/x" is a valid relative path
        // that must still be refused once resolved.
        Files.createSymbolicLink(game.resolve("link"), outside);
        assertThrows(AddonException.class, () -> PathPolicy.resolveDestination(game, "link/x"));
        assertThrows(AddonException.class, () -> PathPolicy.ensureManagedDirectory(game, game.resolve("link"), "Addons"));
        // A real directory is refused as well when it is not under the game root.
        assertThrows(AddonException.class, () -> PathPolicy.ensureManagedDirectory(game, outside, "Addons"));
    }

    @Test
    void plannerLetsTheLastEnabledAddonWinAndRefusesCollisions() throws Exception {
        // Addons a and b both provide x/f.txt, upper provides the same path in another case, and
        // file holds a plain file named x where the others have a directory.
        write(root.resolve("a/x/f.txt"), "a");
        Path winner = write(root.resolve("b/x/f.txt"), "b");
        write(root.resolve("upper/X/F.txt"), "u");
        write(root.resolve("file/x"), "file");
        List<AddonDescriptor> found = AddonScanner.scan(root);
        // Enabled order is a then b, with .s as the staging directory passed to the planner.
        OverlayPlanner.Plan plan = OverlayPlanner.plan(List.of("a", "b"), found, root.resolve(".s"));
        OverlayPlanner.PlannedFile file = plan.files().get("x/f.txt");
        // b comes later in the enabled list, so its copy wins: the planned file names b, carries
        // the SHA-256 of b's source, and its content reads "b".
        assertEquals("b", file.addonId());
        assertEquals(Hashing.sha256(winner), file.hash());
        assertEquals("b", Files.readString(file.content()));
        // Only the parent directory x is listed; files are not.
        assertEquals(Set.of("x"), plan.directories());
        // Each list must fail: a and upper collide by case, a and file collide as directory
        // against file in either order, a is enabled twice, and gone does not exist.
        for (List<String> bad : List.of(List.of("a", "upper"), List.of("a", "file"), List.of("file", "a"),
                List.of("a", "a"), List.of("gone")))
            assertThrows(AddonException.class, () -> OverlayPlanner.plan(bad, found, root.resolve(".s")), bad::toString);
        Path copy = root.resolve("big");
        // Five input bytes against a limit of four must throw, and the partly written copy must be
        // deleted.
        assertThrows(AddonException.class, () -> Hashing.copyAndSha256(new ByteArrayInputStream(new byte[5]), copy, 4));
        assertFalse(Files.exists(copy));
    }

    @Test
    void scannerAndArchiveReadFoldersAndZipsAndRefuseUnsafeEntries() throws Exception {
        Path addons = root.resolve("addons");
        write(addons.resolve("f/pack.mcmeta"), "{\"pack\":{\"description\":\"Folder\"}}");
        write(addons.resolve("f/pack.png"), "icon");
        write(addons.resolve("f/sub/pack.png"), "kept");
        // Name and text pairs: an empty directory entry "dir/", the file dir/a.txt, and a root
        // icon.
        zip(addons.resolve("z.zip"), "dir/", "", "dir/a.txt", "a", "pack.png", "zicon");
        write(addons.resolve("notes.txt"), "skipped");
        // Neither the loose notes.txt nor the link to f may appear among the scanned addons.
        Files.createSymbolicLink(addons.resolve("link"), addons.resolve("f"));
        List<AddonDescriptor> found = AddonScanner.scan(addons);
        // Ids are the folder or file names, in the order f then z.zip.
        assertEquals(List.of("f", "z.zip"), found.stream().map(AddonDescriptor::id).toList());
        // The description is kept as the JSON value of pack.description.
        assertEquals(new JsonPrimitive("Folder"), found.get(0).description());
        assertArrayEquals("zicon".getBytes(), found.get(1).icon());
        Map<String, AddonArchive.Content> folder = AddonArchive.read(found.get(0));
        Map<String, AddonArchive.Content> zipped = AddonArchive.read(found.get(1));
        // Root pack.mcmeta and pack.png are left out of the content, a nested pack.png is kept,
        // and directory entries give no key.
        assertEquals(Set.of("sub/pack.png"), folder.keySet());
        assertEquals(Set.of("dir/a.txt"), zipped.keySet());
        try (InputStream one = folder.get("sub/pack.png").open(); InputStream two = zipped.get("dir/a.txt").open()) {
            assertEquals("kept", new String(one.readAllBytes()));
            assertEquals("a", new String(two.readAllBytes()));
        }

        // Three folder addons, each to be refused: one holding a file link, one with two names
        // differing only in case, and one with a device name.
        Files.createSymbolicLink(Files.createDirectories(root.resolve("linked")).resolve("l"), addons.resolve("notes.txt"));
        write(root.resolve("case/A.txt"), "");
        write(root.resolve("case/a.txt"), "");
        write(root.resolve("device/nul.txt"), "");
        for (String name : List.of("linked", "case", "device"))
            assertThrows(AddonException.class, () -> AddonArchive.read(new AddonDescriptor(name, root.resolve(name), AddonDescriptor.Kind.DIRECTORY)), name);
        // Each inner array is one ZIP's name and text pairs: parent escape, absolute path,
        // backslash, colon in a directory name, a case collision, and the reserved .addonloader
        // folder.
        String[][] badZips = {{"../evil", ""}, {"/abs", ""}, {"a\\b", ""}, {"bad:dir/", ""},
                {"A.txt", "", "a.txt", ""}, {".addonloader/x", ""}};
        for (int i = 0; i < badZips.length; i++) {
            // The index names each ZIP so the archives do not overwrite one another.
            Path bad = zip(root.resolve(i + ".zip"), badZips[i]);
            assertThrows(AddonException.class, () -> AddonArchive.read(new AddonDescriptor("bad", bad, AddonDescriptor.Kind.ZIP)), bad::toString);
        }
    }

    @Test
    void applyRefusesToTouchAHandEditedManagedFile() throws Exception {
        write(root.resolve("addons/one/a.txt"), "one");
        AddonManager manager = new AddonManager(root);
        manager.initialize();
        manager.stage(List.of("one"));
        manager.applyStaged();
        // Applying "one" put a.txt at the game root; overwriting it here stands for a hand edit.
        Path edited = write(root.resolve("a.txt"), "mine");
        // An empty selection would remove a.txt, so apply must refuse, name the file, keep the
        // edit, and leave the enabled list as it was.
        manager.stage(List.of());
        AddonException refused = assertThrows(AddonException.class, manager::applyStaged);
        assertTrue(refused.getMessage().contains("a.txt"), refused.getMessage());
        assertEquals("mine", Files.readString(edited));
        assertEquals(List.of("one"), manager.enabled());
    }
}
