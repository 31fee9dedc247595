package app.crypto.model;

/**
 * Outcome of a crypto operation: code 0 with the produced value, or a negative error code.
 * A result built from an exception carries the general error code and the exception as value.
 */
public final class CryptoResult {
    public static final int GENERAL_ERROR = -4299;

    public final int code;
    public final Object value;

    public CryptoResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public CryptoResult(Exception e) {
        this(GENERAL_ERROR, e);
    }
}
