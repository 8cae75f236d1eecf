package com.allatix.modpackutilities.addon;

/**
 * A refused or failed addon operation; the message is shown to the player as it is.
 */
public final class AddonException extends Exception {
    public AddonException(String message) {
        super(message);
    }

    public AddonException(String message, Throwable cause) {
        super(message, cause);
    }
}
