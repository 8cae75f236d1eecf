/*
 * Writes test input, always creating missing parent directories first, and returns the written
 * path. zip takes alternating entry names and texts, so ("dir/", "", "a.txt", "a") gives a
 * directory entry and one file, and it needs an even count.
 */
package com.allatix.modpackutilities.addon;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Files for addon tests: a text file with its parents, and a ZIP of (name, text) pairs. */
public final class Fixtures {
    public static Path write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    public static Path zip(Path file, String... namesAndTexts) throws IOException {
        Files.createDirectories(file.getParent());
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                // Entries are written in argument order with UTF-8 text, and a name ending in "/"
                // is a directory entry to ZipEntry.
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
