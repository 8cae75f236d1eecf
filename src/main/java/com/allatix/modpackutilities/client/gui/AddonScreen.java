/*
 * Lets the player choose and order enabled addons from those the manager discovers, using two list
 * widgets: one for unselected addons and one for the working selection. The selection is a local
 * copy of the manager's enabled ids. enable, disable and move edit it and then call refresh, which
 * runs a fresh discover and rebuilds both lists and the error line. A tick-time fingerprint of the
 * addons folder triggers refresh when the folder changes from outside. After confirmation, dropped
 * folders and zip files are copied into the folder. Decoded icon textures are cached per addon id
 * and released when the addon vanishes or the screen is removed; done hands a changed selection to
 * the restart screen.
 */
package com.allatix.modpackutilities.client.gui;

import com.allatix.modpackutilities.addon.AddonDescriptor;
import com.allatix.modpackutilities.addon.AddonManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public final class AddonScreen extends class_437 {
    private final class_437 parent;
    private final AddonManager manager;
    /**
     * Working selection in display order, holding each id at most once. It starts as a copy of the
     * manager's enabled ids, so edits stay local until done passes a copy on.
     */
    private final List<String> selected;
    /**
     * Icon textures keyed by addon id. An entry with a null id records that the icon for that hash
     * failed to decode.
     */
    private final Map<String, IconTexture> icons = new HashMap<>();
    private AddonListWidget availableList;
    private AddonListWidget selectedList;
    /**
     * Red message drawn near the bottom and recomputed by each refresh. A null or blank value
     * hides it.
     */
    private String error;
    private String dropError;
    /**
     * Starts at 0, so the first tick refreshes unless the folder's stamp also comes out as 0.
     */
    private long lastDirectoryStamp;

    public AddonScreen(class_437 parent, AddonManager manager) {
        super(class_2561.method_43471("nirslands_modpack_utilities.screen.title"));
        this.parent = parent;
        this.manager = manager;
        this.selected = new ArrayList<>(manager.enabled());
    }

    @Override
    protected void method_25426() {
        // Each list is 200 wide: the left one spans from 204 left of centre to 4 left of it, and
        // the right one starts 4 right of centre, leaving an 8-pixel gap.
        availableList = new AddonListWidget(field_22787, this, 200, field_22790, class_2561.method_43471("nirslands_modpack_utilities.available"));
        availableList.method_25333(field_22789 / 2 - 204);
        selectedList = new AddonListWidget(field_22787, this, 200, field_22790, class_2561.method_43471("nirslands_modpack_utilities.selected"));
        selectedList.method_25333(field_22789 / 2 + 4);
        // The lists are registered with method_25429 rather than method_37063 like the buttons,
        // and method_25394 draws them explicitly.
        this.method_25429(availableList);
        this.method_25429(selectedList);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("nirslands_modpack_utilities.open_folder"),
                button -> class_156.method_668().method_673(manager.addonsDirectory().toUri()))
                .method_46434(field_22789 / 2 - 154, field_22790 - 48, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> done())
                .method_46434(field_22789 / 2 + 4, field_22790 - 48, 150, 20).method_46431());
        // refresh returns early until both lists exist, so this is the first call that fills them.
        refresh();
    }

    @Override
    public void method_25393() {
        // Runs every tick. A changed stamp means entries were added, removed or touched, so the
        // lists are rebuilt from disk.
        long stamp = directoryStamp();
        if (stamp != lastDirectoryStamp) {
            lastDirectoryStamp = stamp;
            refresh();
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        // Only textures that were registered are freed; failed decodes have a null id and are
        // skipped.
        icons.values().stream().map(IconTexture::id).filter(Objects::nonNull).forEach(field_22787.method_1531()::method_4615);
        icons.clear();
    }

    @Override
    public void method_29638(List<Path> paths) {
        // For example, dropping a.zip and a folder b gives "a.zip, b" as the dialog's detail text.
        String names = paths.stream().map(path -> path.getFileName().toString()).collect(Collectors.joining(", "));
        field_22787.method_1507(new class_410(confirmed -> {
            if (confirmed) {
                dropError = null;
                for (Path source : paths) {
                    try {
                        // Each source keeps its own file name inside the addons folder. Sources
                        // that are neither directories nor .zip files are skipped without a
                        // message.
                        Path destination = manager.addonsDirectory().resolve(source.getFileName());
                        if (Files.isDirectory(source)) {
                            copyDirectory(source, destination);
                        } else if (source.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".zip")) {
                            Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } catch (IOException exception) {
                        // Only the last failure's message is kept, shown until the next drop, and
                        // the loop goes on with the remaining paths.
                        dropError = exception.getMessage();
                    }
                }
                refresh();
            }
            // Runs whether or not the drop was confirmed, so the dialog always returns here.
            field_22787.method_1507(this);
        }, class_2561.method_43471("nirslands_modpack_utilities.drop_confirm"), class_2561.method_43470(names)));
    }

    /**
     * A duplicate id is ignored and causes no refresh.
     */
    void enable(String id) {
        if (!selected.contains(id)) {
            selected.add(id);
            refresh();
        }
    }

    /**
     * Removing an id that is not selected leaves the list unchanged but still refreshes.
     */
    void disable(String id) {
        selected.remove(id);
        refresh();
    }

    /**
     * The offset is a relative step. With [a, b, c], move(c, -1) removes index 2 and inserts at 1,
     * giving [a, c, b]; a target outside the list does nothing.
     */
    void move(String id, int offset) {
        int index = selected.indexOf(id);
        int next = index + offset;
        if (index < 0 || next < 0 || next >= selected.size()) {
            return;
        }
        selected.remove(index);
        selected.add(next, id);
        refresh();
    }

    /**
     * Uses the same bounds rule as move, so it reports whether move with these arguments would
     * change anything.
     */
    boolean canMove(String id, int offset) {
        int index = selected.indexOf(id);
        return index >= 0 && index + offset >= 0 && index + offset < selected.size();
    }

    /**
     * Returns null when the addon has no icon bytes or they failed to decode. While iconHash
     * matches the cached hash, the cached result is reused; otherwise the old texture is released
     * and a new one is registered.
     */
    class_2960 icon(AddonDescriptor addon) {
        byte[] data = addon.icon();
        if (data == null) {
            return null;
        }
        int hash = addon.iconHash();
        IconTexture cached = icons.get(addon.id());
        if (cached != null && cached.hash == hash) {
            return cached.id;
        }
        if (cached != null && cached.id != null) {
            field_22787.method_1531().method_4615(cached.id);
        }
        try (ByteArrayInputStream input = new ByteArrayInputStream(data)) {
            class_1011 image = class_1011.method_4309(input);
            class_2960 id = field_22787.method_1531().method_4617("nirslands_modpack_utilities_pack", new class_1043(image));
            icons.put(addon.id(), new IconTexture(hash, id));
            return id;
        } catch (IOException | RuntimeException exception) {
            // Remember the failure so the broken icon is not decoded again every frame
            icons.put(addon.id(), new IconTexture(hash, null));
            return null;
        }
    }

    private void done() {
        // List.equals compares order too, so a pure reordering still leads to the restart screen.
        if (selected.equals(manager.enabled())) {
            method_25419();
            return;
        }
        // A copy is passed so that edits made here after going back do not change what the restart
        // screen stages.
        field_22787.method_1507(new RestartRequiredScreen(this, manager, List.copyOf(selected)));
    }

    private void refresh() {
        // Skips calls made before init created the lists.
        if (availableList == null || selectedList == null) {
            return;
        }
        try {
            List<AddonDescriptor> discovered = manager.discover();
            // Textures of addons that are no longer discovered are released on every successful
            // discover.
            removeStaleIcons(discovered);
            Map<String, AddonDescriptor> byId = new HashMap<>();
            discovered.forEach(addon -> byId.put(addon.id(), addon));
            List<AddonDescriptor> available = discovered.stream().filter(addon -> !selected.contains(addon.id())).toList();
            // An enabled id that discovery no longer finds gets a placeholder DIRECTORY descriptor
            // at addonsDirectory/id, so it keeps its place in the selected list.
            List<AddonDescriptor> enabled = selected.stream().map(id -> byId.getOrDefault(id, new AddonDescriptor(id, manager.addonsDirectory().resolve(id), AddonDescriptor.Kind.DIRECTORY))).toList();
            availableList.setAddons(available, false);
            selectedList.setAddons(enabled, true);
            // A missing enabled addon takes precedence over a failed drop's message, and that over
            // the manager's last error message.
            error = selected.stream().anyMatch(id -> !byId.containsKey(id))
                    ? class_2561.method_43471("nirslands_modpack_utilities.missing_enabled").getString()
                    : dropError != null ? dropError : manager.lastError();
        } catch (IOException exception) {
            // A failing discover leaves both lists as they were and shows only its message.
            error = exception.getMessage();
        }
    }

    private void removeStaleIcons(List<AddonDescriptor> discovered) {
        Set<String> currentIds = discovered.stream().map(AddonDescriptor::id).collect(Collectors.toSet());
        // Entries whose id is still discovered are kept; the others release their texture, if any,
        // and are removed.
        icons.entrySet().removeIf(entry -> {
            if (currentIds.contains(entry.getKey())) {
                return false;
            }
            if (entry.getValue().id != null) {
                field_22787.method_1531().method_4615(entry.getValue().id);
            }
            return true;
        });
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25434(context);
        availableList.method_25394(context, mouseX, mouseY, delta);
        selectedList.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xffffff);
        context.method_27534(field_22793, class_2561.method_43471("nirslands_modpack_utilities.drop_info"), field_22789 / 2, 20, 0xa0a0a0);
        // The error is drawn 70 pixels above the bottom, above the buttons that sit 48 pixels up.
        if (error != null && !error.isBlank()) {
            context.method_27534(field_22793, class_2561.method_43470(error), field_22789 / 2, field_22790 - 70, 0xff5555);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // Cheap fingerprint of the addons folder, used to notice external changes
    private long directoryStamp() {
        // Only direct children are listed. Each child contributes its modification time in millis
        // XOR its name's hash, and the values are summed; an unreadable child counts as 0 and an
        // unreadable folder yields 0.
        try (Stream<Path> paths = Files.list(manager.addonsDirectory())) {
            return paths.mapToLong(path -> {
                try {
                    return Files.getLastModifiedTime(path).toMillis() ^ path.getFileName().toString().hashCode();
                } catch (IOException ignored) {
                    return 0L;
                }
            }).sum();
        } catch (IOException ignored) {
            return 0L;
        }
    }

    private static void copyDirectory(Path source, Path destination) throws IOException {
        // The root is resolved without following a link at the root itself, and every visited
        // entry's real path must start with it.
        Path root = source.toRealPath(LinkOption.NOFOLLOW_LINKS);
        Files.walkFileTree(root, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult preVisitDirectory(Path directory, BasicFileAttributes attributes) throws IOException {
                validateDraggedEntry(root, directory, attributes);
                // The destination mirrors the relative path: dragging /x/pack that contains
                // a/b.json writes addons/pack/a/b.json.
                Files.createDirectories(destination.resolve(root.relativize(directory)));
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
                validateDraggedEntry(root, file, attributes);
                // Any entry that is neither a regular file nor a directory aborts the whole copy,
                // and files already copied stay in place.
                if (!attributes.isRegularFile()) {
                    throw new IOException("Unsupported addon entry: " + file);
                }
                Files.copy(file, destination.resolve(root.relativize(file)), StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    // Rejects links and anything that resolves outside the dragged folder
    private static void validateDraggedEntry(Path root, Path path, BasicFileAttributes attributes) throws IOException {
        // toRealPath follows links, so an entry reached through a linked parent also fails the
        // startsWith check.
        if (attributes.isSymbolicLink() || Files.isSymbolicLink(path) || !path.toRealPath().startsWith(root)) {
            throw new IOException("Addon folders cannot contain links: " + path);
        }
    }

    /**
     * hash is the addon's iconHash at decode time, and id is null when decoding failed.
     */
    private record IconTexture(int hash, class_2960 id) {
    }
}
