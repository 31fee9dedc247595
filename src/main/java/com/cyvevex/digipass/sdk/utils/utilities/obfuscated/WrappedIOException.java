/*
 * IOException with a message and an optional IllegalArgumentException cause. The cause is kept in
 * a private field that the overridden getCause returns.
 */
package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import java.io.IOException;

/**
 * An exception that may wrap another exception as a cause.
 * 
 */
public class WrappedIOException extends IOException {
    // Variables
    private Throwable cause;

    // ======================================================================
    // CTOR
    // ======================================================================
    public WrappedIOException(String detailMessage) {
        // Stores no cause, so getCause returns null for instances built here.
        super(detailMessage);
    }

    public WrappedIOException(String detailMessage, IllegalArgumentException cause) {
        super(detailMessage);
        this.cause = cause;
    }

    // ======================================================================
    // GETTERS
    // ======================================================================
    @Override
    public final Throwable getCause() {
        // Reports the field rather than the base class's cause slot.
        return this.cause;
    }
}
