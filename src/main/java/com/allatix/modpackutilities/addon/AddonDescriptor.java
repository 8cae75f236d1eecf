/*
 * Describes one discovered addon: its id, source path, whether it is a folder or a ZIP, and an
 * optional JSON description and icon bytes. The JsonElement and byte array are copied on the way
 * in and on the way out, so holders cannot change a descriptor's contents. equals and hashCode
 * compare the icon by content.
 */
package com.allatix.modpackutilities.addon;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

public record AddonDescriptor(
    String id,
    Path source,
    Kind kind,
    JsonElement description,
    byte[] icon
) {
    /**
     * A null id, source or kind throws NullPointerException with the component name as the
     * message. description and icon may be null and stay null.
     */
    public AddonDescriptor {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(source, "source");
        Objects.requireNonNull(kind, "kind");
        description = description == null ? null : description.deepCopy();
        icon = icon == null ? null : icon.clone();
    }

    public AddonDescriptor(String id, Path source, Kind kind) {
        this(id, source, kind, null, null);
    }

    public JsonElement description() {
        return description == null ? null : description.deepCopy();
    }

    public byte[] icon() {
        return icon == null ? null : icon.clone();
    }

    /**
     * Returns 0 when the icon is null, so descriptors without an icon share this value.
     */
    public int iconHash() {
        return Arrays.hashCode(icon);
    }

    /**
     * The record's generated equals would compare the icon arrays by reference, so it is replaced
     * with a content comparison that uses Arrays.equals.
     */
    @Override
    public boolean equals(Object object) {
        return this == object
            || object instanceof AddonDescriptor other
            && id.equals(other.id)
            && source.equals(other.source)
            && kind == other.kind
            && Objects.equals(description, other.description)
            && Arrays.equals(icon, other.icon);
    }

    @Override
    public int hashCode() {
        // Hashes the icon by content so that descriptors equal under equals above get the same
        // hash code.
        return 31 * Objects.hash(id, source, kind, description) + Arrays.hashCode(icon);
    }

    public enum Kind {
        DIRECTORY,
        ZIP,
    }
}
