package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * Represents a BiometricSensorSDK Exception
 */
public class BiometricSensorSDKException extends Exception {
    // Class variables
    private int errorCode;

    // constructor; always fails with a NullPointerException
    public BiometricSensorSDKException() {
        super();
        throw null;
    }

    /**
     * Create a new <code>BiometricSensorSDKException</code> instance with the given <code>errorCode</code> and
     * <code>exp</code>.
     * 
     * @param errorCode
     *            A <code>java.lang.Integer</code> value.
     * @param exp
     *            A <code>java.lang.Exception</code> value.
     */
    public BiometricSensorSDKException(int errorCode, Exception exp) {
        super(exp);
        this.errorCode = errorCode;
    }

    /**
     * Returns the error code of a {@link BiometricSensorSDKException} instance.
     * 
     * @return an <code>int</code> value.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }
}
