/*
 * Validates addon-supplied relative paths and maps them to locations inside the game directory.
 * normalize rejects absolute paths, names that are not portable to Windows, and anything aimed at
 * the overlay manager's own files, then returns the parts joined by slashes. resolveDestination
 * runs normalize and then checks the resolved path and each existing component for links or
 * escapes. ensureManagedDirectory applies similar checks to a directory the manager owns and
 * creates it.
 */
package com.allatix.modpackutilities.addon;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class PathPolicy {
    /**
     * Matches a drive letter followed by a colon, e.g. "C:foo", with or without a separator after
     * it.
     */
    private static final Pattern WINDOWS_DRIVE = Pattern.compile("^[A-Za-z]:.*");
    /**
     * Reserved device names, case-insensitive and with or without an extension, so "nul.txt" is
     * rejected too.
     */
    private static final Pattern WINDOWS_DEVICE = Pattern.compile(
            "(?i)^(CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])(?:\\..*)?$");
    private static final Set<Character> WINDOWS_FORBIDDEN =
            Set.of('<', '>', '"', '|', '?', '*');

    private PathPolicy() {
    }

    public static String normalize(String raw) throws AddonException {
        // Backslashes are refused outright, so '/' is the only separator that reaches the split.
        if (raw == null || raw.isBlank() || raw.indexOf('\0') >= 0 || raw.indexOf('\\') >= 0)
            throw new AddonException("Invalid addon path: " + raw);
        if (raw.startsWith("/") || WINDOWS_DRIVE.matcher(raw).matches())
            throw new AddonException("Absolute addon path is not allowed: " + raw);
        // Only one trailing slash is dropped; "a//" becomes "a/", whose empty last part fails
        // below.
        String value = raw.endsWith("/") ? raw.substring(0, raw.length() - 1) : raw;
        List<String> parts = new ArrayList<>();
        // The limit of -1 keeps trailing empty strings, so every empty part, e.g. in "a//b", is
        // caught.
        for (String part : value.split("/", -1)) {
            if (part.isEmpty() || part.equals(".") || part.equals("..")
                    || isInvalidPortableName(part))
                throw new AddonException("Unsafe addon path: " + raw);
            // This prefix is reserved for the temporaries that copyAtomic writes.
            if (part.toLowerCase(Locale.ROOT).startsWith(".addonloader-tx-"))
                throw new AddonException("Reserved overlay manager path: " + raw);
            parts.add(part);
        }
        String normalized = String.join("/", parts);
        String lower = normalized.toLowerCase(Locale.ROOT);
        // The comparison is made in lowercase, so "Addons/x" is blocked as well.
        if (lower.equals("addons") || lower.startsWith("addons/")
                || lower.equals(".addonloader") || lower.startsWith(".addonloader/")
                || lower.equals("config/overlay_manager.json"))
            throw new AddonException("Overlay Manager files cannot be overwritten: " + raw);
        return normalized;
    }

    static Path resolveDestination(Path gameRoot, String relative)
            throws AddonException, IOException {
        String normalized = normalize(relative);
        // Slashes become the platform separator, and the result is normalized before the prefix
        // check.
        Path destination = gameRoot.resolve(
                normalized.replace('/', gameRoot.getFileSystem().getSeparator().charAt(0))
        ).normalize();
        if (!destination.startsWith(gameRoot))
            throw new AddonException("Path escapes the game directory: " + relative);
        Path current = gameRoot;
        // toRealPath needs gameRoot to exist and throws an IOException otherwise.
        Path realRoot = gameRoot.toRealPath();
        Path relativePath = gameRoot.relativize(destination);
        // Walking the path from the root one component at a time catches a link at any level, not
        // just the last; components that do not exist yet are skipped.
        for (Path part : relativePath) {
            current = current.resolve(part);
            if (Files.exists(current, LinkOption.NOFOLLOW_LINKS)
                    && Files.isSymbolicLink(current))
                throw new AddonException("Symbolic links are not allowed in managed paths: " + relative);
            if (Files.exists(current, LinkOption.NOFOLLOW_LINKS)
                    && !current.toRealPath().startsWith(realRoot))
                throw new AddonException("Managed path resolves outside the game directory: " + relative);
        }
        return destination;
    }

    static void ensureManagedDirectory(Path gameRoot, Path directory, String name)
            throws IOException, AddonException {
        // The containment check runs on absolute normalized forms, so relative inputs compare
        // correctly.
        Path normalizedRoot = gameRoot.toAbsolutePath().normalize();
        Path normalizedDirectory = directory.toAbsolutePath().normalize();
        if (!normalizedDirectory.startsWith(normalizedRoot))
            throw new AddonException(name + " directory is outside the game directory");
        if (Files.exists(normalizedDirectory, LinkOption.NOFOLLOW_LINKS)
                && (Files.isSymbolicLink(normalizedDirectory)
                || !Files.isDirectory(normalizedDirectory, LinkOption.NOFOLLOW_LINKS)))
            throw new AddonException(name + " directory must not be a link: " + normalizedDirectory);
        Files.createDirectories(normalizedDirectory);
        // The check after creation compares real paths, which resolves links in parent components
        // that the earlier link test does not see.
        if (!normalizedDirectory.toRealPath().startsWith(normalizedRoot.toRealPath()))
            throw new AddonException(name + " directory resolves outside the game directory");
    }

    private static boolean isInvalidPortableName(String part) {
        // Names ending in a dot or a space are refused; the loop below also refuses control
        // characters below 0x20, colons and the other characters Windows forbids.
        if (part.endsWith(".") || part.endsWith(" ")) return true;
        if (WINDOWS_DEVICE.matcher(part).matches()) return true;
        for (int index = 0; index < part.length(); index++) {
            char character = part.charAt(index);
            if (character < 0x20 || character == ':' || WINDOWS_FORBIDDEN.contains(character))
                return true;
        }
        return false;
    }
}
