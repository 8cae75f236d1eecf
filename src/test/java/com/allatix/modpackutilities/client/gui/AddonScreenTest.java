/*
 * Drives AddonScreen through the launched client as a player would: opening it from the title
 * screen, enabling and reordering addons by clicks and keys, dropping folders and files onto it,
 * and leaving through the restart prompt, then checking the applied files and the enabled list.
 * The second test gives the screen its own AddonManager on a temporary root to check duplicate
 * enables, bounded moves, the icon texture cache and enabled addons deleted from disk. Both tests
 * share the client from one launch in start.
 */
package com.allatix.modpackutilities.client.gui;

import static com.allatix.modpackutilities.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.allatix.modpackutilities.ModpackUtilitiesCore;
import com.allatix.modpackutilities.addon.AddonDescriptor;
import com.allatix.modpackutilities.addon.AddonManager;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_442;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J5: the addon screens as a player uses them, then AddonScreen's rules. */
class AddonScreenTest {
    /**
     * GLFW codes for the up arrow, down arrow and space keys, and the shift modifier bit.
     */
    static final int UP = 265, DOWN = 264, SPACE = 32, SHIFT = 1;
    static Path game;
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        // The Addons button must be on, or the title screen offers no way in.
        game = launch("{\"showAddonsButton\": true}");
        client = class_310.method_1551();
    }

    /**
     * A 2x2 image with only the top-left pixel coloured, so different colours give different icon
     * bytes.
     */
    static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A folder addon, or a ZIP addon when the name ends in .zip, holding config/<name>.txt, a description and an icon. */
    static Path addon(Path folder, String name, String description) throws Exception {
        Path path = folder.resolve(name);
        // The description is inserted as raw JSON, so callers pass a quoted string or a text
        // object.
        String mcmeta = "{\"pack\": {\"pack_format\": 15, \"description\": " + description + "}}";
        if (name.endsWith(".zip")) {
            Files.createDirectories(folder);
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(path))) {
                // ZIP icons are red and folder icons green, and each addon carries
                // config/<name>.txt so applying it can be checked by file.
                for (Object[] entry : new Object[][] {{"pack.mcmeta", mcmeta.getBytes()}, {"pack.png", png(0xff0000)}, {"config/" + name + ".txt", name.getBytes()}}) {
                    zip.putNextEntry(new ZipEntry((String) entry[0]));
                    zip.write((byte[]) entry[1]);
                }
            }
        } else {
            Files.createDirectories(path.resolve("config"));
            Files.writeString(path.resolve("pack.mcmeta"), mcmeta);
            Files.write(path.resolve("pack.png"), png(0x00ff00));
            Files.writeString(path.resolve("config/" + name + ".txt"), name);
        }
        return path;
    }

    /**
     * Child 0 is the available list and child 1 the enabled list.
     */
    static class_4280<?> list(class_437 screen, int index) {
        return (class_4280<?>) screen.method_25396().get(index);
    }

    static List<String> ids(class_437 screen, int index) {
        return list(screen, index).method_25396().stream().map(entry -> entry.method_37006().getString()).toList();
    }

    /** Whether a text or texture starting with what was drawn (descriptions wrap at 157 px). */
    static boolean drew(class_332 drawn, String what) {
        // String.valueOf because a draw target is either text or a texture id.
        return drawn.draws.stream().anyMatch(d -> String.valueOf(d.what()).startsWith(what));
    }

    /** Clicks the icon of the row showing id, dx and dy inside the 32x32 icon. */
    static boolean clickIcon(String id, int dx, int dy) {
        // Finds the row by its label and clicks relative to the 32x32 icon, which starts 34 px
        // left of and 1 px above the label; the quarter clicked picks the action.
        class_332.Draw label = frame().draws.stream().filter(d -> id.equals(d.what())).findFirst().orElseThrow();
        // Returns whether the screen handled the click.
        return client.field_1755.method_25402(label.x() - 34 + dx, label.y() - 1 + dy, 0);
    }

    static void key(int key, int modifiers) {
        client.field_1755.method_25404(key, 0, modifiers);
    }

    @Test
    void playerEnablesOrdersDropsAndAppliesAddonsFromTheTitleScreen() throws Exception {
        Path addons = game.resolve("addons");
        addon(addons, "alpha", "\"Alpha pack\"");
        addon(addons, "beta.zip", "{\"text\": \"Beta zip\"}");
        class_442 title = open(new class_442());
        frame();
        click(button(title, "Addons"));
        class_437 screen = client.field_1755;
        assertInstanceOf(AddonScreen.class, screen);
        class_332 drawn = frame();
        // Both addons start as available and each icon becomes its own dynamic texture.
        assertEquals(List.of("alpha", "beta.zip"), ids(screen, 0));
        assertTrue(drew(drawn, "Alpha pack") && drew(drawn, "Beta zip"));
        assertEquals(2, drawn.draws.stream().map(class_332.Draw::what).filter(w -> String.valueOf(w).startsWith("minecraft:dynamic/")).distinct().count());

        // Clicking the icon's top-left area enables the addon.
        assertTrue(clickIcon("alpha", 8, 8));
        assertEquals(List.of("alpha"), ids(screen, 1));
        key(DOWN, 0);
        // DOWN selects the next available row and SPACE enables it, appending beta.zip.
        key(SPACE, 0);
        assertEquals(List.of("alpha", "beta.zip"), ids(screen, 1));
        screen.method_25395(list(screen, 1));
        key(DOWN, 0);
        // In the focused enabled list, shift with DOWN moves the selected alpha one place down.
        key(DOWN, SHIFT);
        assertEquals(List.of("beta.zip", "alpha"), ids(screen, 1));
        key(DOWN, 0);
        key(DOWN, 0);
        // DOWN twice leaves alpha, the last row, selected, and SPACE disables it.
        key(SPACE, 0);
        assertEquals(List.of("beta.zip"), ids(screen, 1));
        assertTrue(clickIcon("alpha", 8, 8));
        screen.method_25395(list(screen, 1));
        key(DOWN, 0);
        key(DOWN, 0);
        // Two DOWNs land on alpha, and shift with UP moves it back to the top.
        key(UP, SHIFT);
        assertEquals(List.of("alpha", "beta.zip"), ids(screen, 1));
        // The top-right area of an enabled icon moves that addon up.
        assertTrue(clickIcon("beta.zip", 24, 8));
        assertEquals(List.of("beta.zip", "alpha"), ids(screen, 1));

        Path outside = Files.createTempDirectory("drop");
        Path linked = Files.createDirectories(outside.resolve("epsilon"));
        Files.createSymbolicLink(linked.resolve("notes.txt"), Files.writeString(outside.resolve("notes.txt"), "x"));
        // A folder, a ZIP, a loose text file and a folder holding a link are dropped together.
        screen.method_29638(List.of(addon(outside, "gamma", "\"Gamma\""), addon(outside, "delta.zip", "\"Delta\""), outside.resolve("notes.txt"), linked));
        // Nothing is copied until the prompt is confirmed.
        assertFalse(Files.exists(addons.resolve("gamma")));
        frame();
        click(button(client.field_1755, "Yes"));
        assertSame(screen, client.field_1755);
        screen.method_25393();
        assertTrue(drew(frame(), "Addon folders cannot contain links"));
        // Enabled addons no longer show among the available ones, which are listed by name; the
        // enabled order is untouched by the drop.
        assertEquals(List.of("delta.zip", "epsilon", "gamma"), ids(screen, 0));
        assertEquals("gamma", Files.readString(addons.resolve("gamma/config/gamma.txt")));
        assertTrue(Files.exists(addons.resolve("delta.zip")) && !Files.exists(addons.resolve("notes.txt")));
        assertEquals(List.of("beta.zip", "alpha"), ids(screen, 1));

        click(button(screen, "Open Addon Folder"));
        assertEquals(addons.toUri(), class_156.OPENED.get(class_156.OPENED.size() - 1));
        click(button(screen, "Done"));
        // Done with a changed selection asks for a restart; Back returns to the same screen with
        // the selection kept.
        assertEquals("Restart Required", client.field_1755.method_25440().getString());
        click(button(client.field_1755, "Back"));
        assertSame(screen, client.field_1755);
        assertEquals(List.of("beta.zip", "alpha"), ids(screen, 1));
        click(button(screen, "Done"));
        click(button(client.field_1755, "Restart"));
        // Restart stops the client, and stopping applies both addons and saves the enabled order.
        assertFalse(client.isRunning());
        assertEquals("beta.zip", Files.readString(game.resolve("config/beta.zip.txt")));
        assertEquals("alpha", Files.readString(game.resolve("config/alpha.txt")));
        assertEquals(List.of("beta.zip", "alpha"), ModpackUtilitiesCore.manager().enabled());
    }

    @Test
    void rulesNoDuplicatesBoundedMovesIconCacheAndMissingAddons() throws Exception {
        Path root = Files.createTempDirectory("rules");
        AddonManager manager = new AddonManager(root);
        manager.initialize();
        Path a = addon(root.resolve("addons"), "a", "\"A\"");
        addon(root.resolve("addons"), "b", "\"B\"");
        AddonScreen screen = open(new AddonScreen(new class_442(), manager));
        // A second enable of the same id is ignored.
        screen.enable("a");
        screen.enable("a");
        screen.enable("b");
        assertEquals(List.of("a", "b"), ids(screen, 1));
        // The first row cannot move up, the last cannot move down, and an unknown id cannot move
        // at all.
        assertFalse(screen.canMove("a", -1) || screen.canMove("b", 1) || screen.canMove("c", 0));
        screen.move("a", -1);
        screen.move("b", 1);
        // A two-step move past the top does nothing either.
        screen.move("b", -2);
        // Icon clicks on those same edges are refused as well.
        assertFalse(clickIcon("a", 24, 8) || clickIcon("b", 24, 24));
        assertEquals(List.of("a", "b"), ids(screen, 1));

        // One texture per addon and icon; a new icon replaces it, a broken one leaves none.
        class_2960 first = screen.icon(manager.discover().get(0));
        // While the icon is unchanged the same texture id comes back.
        assertSame(first, screen.icon(manager.discover().get(0)));
        Files.write(a.resolve("pack.png"), png(0x0000ff));
        class_2960 second = screen.icon(manager.discover().get(0));
        assertNotEquals(first, second);
        // Replacing the icon frees the old texture; unreadable bytes give null and free the
        // current one.
        assertNull(client.method_1531().method_4619(first));
        assertNotNull(client.method_1531().method_4619(second));
        Files.write(a.resolve("pack.png"), new byte[] {1, 2, 3});
        assertNull(screen.icon(manager.discover().get(0)));
        assertNull(client.method_1531().method_4619(second));

        // A deleted enabled addon stays listed, marked missing and reported.
        try (var paths = Files.walk(a)) {
            // Deepest paths first, so each directory is empty when deleted.
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        screen.method_25393();
        class_332 drawn = frame();
        // The deleted addon stays enabled and listed, and both the row and the screen report it
        // missing.
        assertEquals(List.of("a", "b"), ids(screen, 1));
        assertTrue(drew(drawn, "Missing from the addons") && drew(drawn, "An enabled addon is missing from the addons folder"));
        class_2960 icon = screen.icon(manager.discover().get(0));
        assertNotNull(client.method_1531().method_4619(icon));
        open(new class_442());
        // Leaving for another screen frees the icon textures.
        assertNull(client.method_1531().method_4619(icon));
    }
}
