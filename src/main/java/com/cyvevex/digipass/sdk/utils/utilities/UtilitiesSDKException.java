package com.cyvevex.digipass.sdk.utils.utilities;

/**
 * Represents a UtilitiesSDK Exception
 */
public class UtilitiesSDKException extends Exception {
    // Class Variables
    private int errorCode;

    // Constructor
    public UtilitiesSDKException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public UtilitiesSDKException(Exception exception) {
        super(exception);
        this.errorCode = -4299;
    }

    /**
     * Returns the error code of a {@link UtilitiesSDKException} instance.
     * 
     * @return an <code>int</code> value.
     */
    public final int getErrorCode() {
        return errorCode;
    }
}
