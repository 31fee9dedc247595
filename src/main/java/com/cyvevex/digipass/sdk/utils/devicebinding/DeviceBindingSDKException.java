package com.cyvevex.digipass.sdk.utils.devicebinding;

/**
 * Exception thrown when an error occurs within the DeviceBindingSDK library.
 */
@SuppressWarnings("serial")
public class DeviceBindingSDKException extends Exception {
    /**
     * The error code.
     */
    private int errorCode;

    /**
     * Constructor of the exception.
     * @param errorCode the code of the error that generated the exception
     */
    public DeviceBindingSDKException(int errorCode) {
        this(errorCode, new Throwable());
    }

    /**
     * Constructor of the exception.
     * @param errorCode the code of the error that generated the exception
     * @param throwable the throwable that generated this exception
     */
    public DeviceBindingSDKException(int errorCode,  final Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    /**
     * Returns the error code of a {@code DeviceBindingSDKException} instance.
     *
     * @return the error code
     */
    public final int getErrorCode() {
        return errorCode;
    }

}
