/*
 * Checked exception carrying an integer code; getCause returns its private cause field, which
 * starts as null.
 */
package com.cyvevex.digipass.sdk.utils.wbc;

public class WBCSDKException extends Exception {
    private Throwable cause = null;
    private int code;

    public WBCSDKException(int i) {
        this.code = i;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
