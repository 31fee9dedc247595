/*
 * IllegalStateException that keeps a message in the superclass and stores the triggering exception
 * in a private field. The overridden getCause returns that field, bypassing the inherited cause
 * handling.
 */
package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

/**
 * An <code>IllegalStateException</code> that carries the exception that caused it.
 * 
 */
public class ChainedStateException extends IllegalStateException {
    // Variables
    private Throwable cause;

    // ======================================================================
    // CTOR
    // ======================================================================
    public ChainedStateException(String detailMessage, Exception cause) {
        super(detailMessage);
        this.cause = cause;
    }

    // ======================================================================
    // GETTERS
    // ======================================================================
    @Override
    public final Throwable getCause() {
        // Yields the stored exception unchanged; a null cause argument comes back as null.
        return this.cause;
    }
}
