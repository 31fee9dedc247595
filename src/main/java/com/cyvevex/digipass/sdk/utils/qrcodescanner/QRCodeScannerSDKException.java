package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * Represents a QRCodeScannerSDK Exception
 */
public class QRCodeScannerSDKException extends Exception {

    private final int errorCode;

    /**
     * Always fails with a NullPointerException.
     */
    public QRCodeScannerSDKException() {
        super();
        throw null;
    }

    public QRCodeScannerSDKException(int code, Throwable exception) {
        super(exception);
        this.errorCode = code;
    }

    /**
     * Returns the error code of a {@link QRCodeScannerSDKException} instance.
     * <p>
     * @return an <code>int</code> value.
     */
    public final int getErrorCode() {
        return errorCode;
    }
}
