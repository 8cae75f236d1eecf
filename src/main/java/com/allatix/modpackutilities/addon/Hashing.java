package com.allatix.modpackutilities.addon;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

final class Hashing {
    private Hashing() {
    }

    record CopyResult(long bytes, String hash) {
    }

    /**
     * Lower-case hex SHA-256 of the file's bytes.
     */
    static String sha256(Path file) throws IOException {
        MessageDigest digest = newDigest();
        try (InputStream input = new DigestInputStream(Files.newInputStream(file), digest)) {
            input.transferTo(OutputStream.nullOutputStream());
        }
        return HexFormat.of().formatHex(digest.digest());
    }

    /**
     * Creates or replaces the destination. A stream longer than max is refused as soon as the
     * extra byte arrives, and the partial copy is deleted, so an oversized entry whose header
     * claims a small size still cannot fill the disk.
     */
    static CopyResult copyAndSha256(InputStream input, Path destination, long max)
            throws IOException, AddonException {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        long total = 0;
        boolean complete = false;
        try (OutputStream output = Files.newOutputStream(destination)) {
            for (int read; (read = input.read(buffer)) >= 0; ) {
                total += read;
                if (total > max)
                    throw new AddonException("Addon file is larger than " + max + " bytes");
                digest.update(buffer, 0, read);
                output.write(buffer, 0, read);
            }
            complete = true;
        } finally {
            if (!complete) Files.deleteIfExists(destination);
        }
        return new CopyResult(total, HexFormat.of().formatHex(digest.digest()));
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException exception) {
            // Every Java platform is required to provide SHA-256.
            throw new IllegalStateException(exception);
        }
    }
}
