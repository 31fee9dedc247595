/*
 * IllegalStateException carrying a message and, optionally, an exception cause. The cause is held
 * in a private field, and getCause is overridden to return it.
 */
package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

/**
 * An exception that may wrap another exception as a cause.
 * 
 *
 */
public class WrappedStateException extends IllegalStateException {
    // Variables
    private Throwable cause;

    // ======================================================================
    // CTOR
    // ======================================================================
    public WrappedStateException(String detailMessage) {
        // Leaves the cause field unset, so getCause returns null.
        super(detailMessage);
    }

    public WrappedStateException(String detailMessage, Exception cause) {
        super(detailMessage);
        this.cause = cause;
    }

    // ======================================================================
    // GETTERS
    // ======================================================================
    @Override
    public final Throwable getCause() {
        // Returns the field directly instead of the superclass's cause.
        return this.cause;
    }
}
