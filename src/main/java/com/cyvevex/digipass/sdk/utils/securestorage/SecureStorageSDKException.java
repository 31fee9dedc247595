/*
 * Checked exception that exposes a numeric error code as a public final field and keeps the
 * underlying throwable as its cause.
 */
package com.cyvevex.digipass.sdk.utils.securestorage;

public class SecureStorageSDKException extends Exception {
    private static final long serialVersionUID = 1L;
    public final int errorCode;

    // Always fails with a NullPointerException
    public SecureStorageSDKException() {
        super();
        throw null;
    }

    public SecureStorageSDKException(final int code, final Throwable exception) {
        super(exception);
        this.errorCode = code;
    }

}
