/*
 * Turns an addon folder or ZIP into a map from normalized relative path to Content, a handle that
 * opens the data only when asked. The reader that runs depends on the descriptor's kind. Both
 * readers reject more than MAX_ENTRIES entries, entries over MAX_ENTRY_BYTES and paths that differ
 * only by letter case. Both also skip root-level pack.mcmeta and pack.png. Each Content reopens
 * and rechecks its source when it is opened. The folder reader also refuses symbolic links and
 * anything that resolves outside the addon's real root. Every failure ends as an AddonException
 * that names the addon id.
 */
package com.allatix.modpackutilities.addon;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class AddonArchive {
    /**
     * The walker counts only files. The ZIP reader counts every entry, including directories and
     * skipped metadata, so a ZIP with 19,000 files and 1,001 directory entries is rejected.
     */
    static final int MAX_ENTRIES = 20_000;
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes.
     */
    static final long MAX_ENTRY_BYTES = 512L * 1024L * 1024L;
    static final long MAX_TOTAL_BYTES = 2L * 1024L * 1024L * 1024L;

    private AddonArchive() {
    }

    static Map<String, Content> read(final AddonDescriptor addon) throws AddonException {
        // Any kind other than DIRECTORY is read as a ZIP.
        return addon.kind() == AddonDescriptor.Kind.DIRECTORY ? readDirectory(addon) : readZip(addon);
    }

    private static Map<String, Content> readDirectory(final AddonDescriptor addon) throws AddonException {
        final Map<String, Content> result = new HashMap<String, Content>();
        final Set<String> caseKeys = new HashSet<String>();
        // A one-element array is used so the anonymous visitor can increment the count; a captured
        // local must be effectively final.
        final int[] count = new int[] {0};
        try {
            // The root is resolved to a real path so the startsWith checks below compare real
            // paths with a real root.
            final Path root = addon.source().toRealPath(LinkOption.NOFOLLOW_LINKS);
            Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
                // This also runs for the root itself, so a root that fails validation aborts the
                // walk before any file is visited.
                @Override public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException {
                    validateSource(root, dir, attrs);
                    return FileVisitResult.CONTINUE;
                }

                @Override public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException {
                    validateSource(root, file, attrs);
                    // Rejects anything that is not a regular file, such as special files, instead
                    // of skipping it.
                    if (!attrs.isRegularFile()) throw new IOException("Unsupported source entry: " + file);
                    // The pre-increment means the 20,001st file throws.
                    if (++count[0] > MAX_ENTRIES) throw new IOException("Addon contains too many files: " + addon.id());
                    // The size is the one seen during the walk; openDirectoryEntry later rechecks
                    // link status and location but not size.
                    if (attrs.size() > MAX_ENTRY_BYTES) throw new IOException("Addon file is too large: " + file);
                    try {
                        // Backslashes become slashes, so paths from a Windows folder have the same
                        // form as ZIP names before PathPolicy checks them.
                        final String path = PathPolicy.normalize(root.relativize(file).toString().replace('\\', '/'));
                        // The path is the full relative path, so only files at the root are
                        // skipped; "assets/pack.png" is kept.
                        if (isMetadata(path)) return FileVisitResult.CONTINUE;
                        addUnique(result, caseKeys, path, () -> openDirectoryEntry(root, file));
                    } catch (final AddonException exception) {
                        // The visitor may throw only IOException, so the AddonException is wrapped
                        // here. The outer catch turns it back into an AddonException whose message
                        // starts with "Could not read addon <id>: ".
                        throw new IOException(exception.getMessage(), exception);
                    }
                    return FileVisitResult.CONTINUE;
                }
            });
            return result;
        } catch (final IOException exception) {
            throw new AddonException("Could not read addon " + addon.id() + ": " + exception.getMessage(), exception);
        }
    }

    /**
     * Files.newInputStream follows links, so the file is checked before and after opening. A file
     * swapped for a link or moved outside the root between the scan and the open, or during the
     * open, is refused, and the already opened stream is closed.
     */
    private static InputStream openDirectoryEntry(final Path root, final Path file) throws IOException {
        if (Files.isSymbolicLink(file) || !Files.isRegularFile(file, LinkOption.NOFOLLOW_LINKS) || !file.toRealPath().startsWith(root)) {
            throw new IOException("Addon file changed or became a link: " + file);
        }
        final InputStream input = Files.newInputStream(file);
        if (Files.isSymbolicLink(file) || !Files.isRegularFile(file, LinkOption.NOFOLLOW_LINKS) || !file.toRealPath().startsWith(root)) {
            input.close();
            throw new IOException("Addon file changed or became a link: " + file);
        }
        return input;
    }

    private static void validateSource(final Path root, final Path path, final BasicFileAttributes attrs) throws IOException {
        // toRealPath follows links, and startsWith compares whole path elements, so a sibling
        // folder such as "addonX" does not pass as inside "addon".
        if (attrs.isSymbolicLink() || Files.isSymbolicLink(path) || !path.toRealPath().startsWith(root)) {
            throw new IOException("Links outside addon folders are not allowed: " + path);
        }
    }

    private static Map<String, Content> readZip(final AddonDescriptor addon) throws AddonException {
        final Map<String, Content> result = new HashMap<String, Content>();
        final Set<String> caseKeys = new HashSet<String>();
        // rawNames catches byte-identical duplicate names before normalization; caseKeys catches
        // different names that normalize to the same path or differ only by case.
        final Set<String> rawNames = new HashSet<String>();
        int count = 0;
        try (ZipFile zip = new ZipFile(addon.source().toFile())) {
            for (final Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                final ZipEntry entry = entries.nextElement();
                if (++count > MAX_ENTRIES) throw new AddonException("ZIP contains too many entries: " + addon.id());
                if (!rawNames.add(entry.getName())) throw new AddonException("Duplicate ZIP entry: " + entry.getName());
                if (entry.isDirectory()) {
                    // One trailing slash is stripped and the name is normalized only to validate
                    // it; the result is discarded. An entry named just "/" becomes empty and is
                    // skipped.
                    final String directoryName = entry.getName().endsWith("/") ? entry.getName().substring(0, entry.getName().length() - 1) : entry.getName();
                    if (!directoryName.isEmpty()) PathPolicy.normalize(directoryName);
                    continue;
                }
                final String path = PathPolicy.normalize(entry.getName());
                if (isMetadata(path)) continue;
                // For example, "Data/X.json" and "data/x.json" produce the same key, and the
                // second one throws.
                final String caseKey = path.toLowerCase(Locale.ROOT);
                if (!caseKeys.add(caseKey)) throw new AddonException("Duplicate or case-colliding ZIP path: " + path);
                // getSize returns -1 when the header gives no size, and such an entry passes this
                // check.
                if (entry.getSize() > MAX_ENTRY_BYTES) throw new AddonException("ZIP entry is too large: " + entry.getName());
                // The stored raw name is captured, not the normalized path, because getEntry looks
                // entries up by their exact stored name.
                final String rawName = entry.getName();
                result.put(path, () -> openZipEntry(addon.source(), rawName));
            }
            return result;
        } catch (final IOException exception) {
            throw new AddonException("Could not read ZIP addon " + addon.id() + ": " + exception.getMessage(), exception);
        }
    }

    /**
     * Each call opens its own ZipFile, which the returned stream closes. Every failure path closes
     * the ZipFile before throwing.
     */
    private static InputStream openZipEntry(final Path source, final String name) throws IOException {
        if (Files.isSymbolicLink(source) || !Files.isRegularFile(source, LinkOption.NOFOLLOW_LINKS)) {
            throw new IOException("ZIP addon changed or became a link: " + source);
        }
        final ZipFile zip = new ZipFile(source.toFile());
        final ZipEntry entry = zip.getEntry(name);
        if (entry == null || entry.isDirectory()) {
            zip.close();
            throw new IOException("ZIP entry changed while reading: " + name);
        }
        try {
            // close shuts the entry stream first and closes the ZipFile in finally, so the file is
            // released even if the first close throws.
            return new FilterInputStream(zip.getInputStream(entry)) {
                @Override public void close() throws IOException {
                    try {
                        super.close();
                    } finally {
                        zip.close();
                    }
                }
            };
        } catch (final IOException exception) {
            zip.close();
            throw exception;
        }
    }

    private static void addUnique(
            final Map<String, Content> result,
            final Set<String> caseKeys,
            final String path,
            final Content content
    ) throws AddonException {
        // Locale.ROOT makes the case key the same whatever the default locale is; for example, a
        // Turkish default locale would otherwise map "I" differently.
        if (!caseKeys.add(path.toLowerCase(Locale.ROOT))) {
            throw new AddonException("Duplicate or case-colliding addon path: " + path);
        }
        result.put(path, content);
    }

    private static boolean isMetadata(final String path) {
        return path.equals("pack.mcmeta") || path.equals("pack.png");
    }

    /**
     * Each open() call returns a new stream that the caller must close.
     */
    interface Content {
        InputStream open() throws IOException;
    }
}
