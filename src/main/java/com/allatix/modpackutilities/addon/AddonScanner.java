package com.allatix.modpackutilities.addon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class AddonScanner {
    private AddonScanner() {
    }

    /**
     * One descriptor per sub-folder and per .zip file, sorted by id (the file name); links and
     * other files are skipped. Unreadable or malformed metadata only leaves description or icon
     * null, so one broken addon still shows up and fails later with a reason when applied.
     */
    static List<AddonDescriptor> scan(Path addonsDirectory) throws IOException {
        List<AddonDescriptor> addons = new ArrayList<>();
        if (!Files.isDirectory(addonsDirectory, LinkOption.NOFOLLOW_LINKS)) return addons;
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(addonsDirectory)) {
            for (Path source : entries) {
                String id = source.getFileName().toString();
                if (Files.isSymbolicLink(source)) continue;
                if (Files.isDirectory(source, LinkOption.NOFOLLOW_LINKS)) {
                    addons.add(new AddonDescriptor(id, source, AddonDescriptor.Kind.DIRECTORY,
                            description(readFile(source.resolve("pack.mcmeta"))), readFile(source.resolve("pack.png"))));
                } else if (Files.isRegularFile(source, LinkOption.NOFOLLOW_LINKS)
                        && id.toLowerCase(Locale.ROOT).endsWith(".zip")) {
                    byte[] mcmeta = null;
                    byte[] icon = null;
                    try (ZipFile zip = new ZipFile(source.toFile())) {
                        mcmeta = readEntry(zip, "pack.mcmeta");
                        icon = readEntry(zip, "pack.png");
                    } catch (IOException ignored) {
                    }
                    addons.add(new AddonDescriptor(id, source, AddonDescriptor.Kind.ZIP, description(mcmeta), icon));
                }
            }
        }
        addons.sort(Comparator.comparing(AddonDescriptor::id));
        return addons;
    }

    private static byte[] readFile(Path file) {
        try {
            return Files.isRegularFile(file, LinkOption.NOFOLLOW_LINKS) ? Files.readAllBytes(file) : null;
        } catch (IOException ignored) {
            return null;
        }
    }

    private static byte[] readEntry(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null || entry.isDirectory()) return null;
        try (InputStream input = zip.getInputStream(entry)) {
            return input.readAllBytes();
        }
    }

    /**
     * The "pack"."description" element of pack.mcmeta, a string or a text component.
     */
    private static JsonElement description(byte[] mcmeta) {
        if (mcmeta == null) return null;
        try {
            JsonElement root = JsonParser.parseString(new String(mcmeta, StandardCharsets.UTF_8));
            if (!root.isJsonObject() || !(root.getAsJsonObject().get("pack") instanceof JsonObject pack)) return null;
            JsonElement description = pack.get("description");
            return description == null || description.isJsonNull() ? null : description;
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
