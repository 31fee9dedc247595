package app.compat;

/** Context calls that work the same on every supported Android version. */
public final class ContextHelper {
    /** Guards work that must not run twice at once. */
    public static final Object lock = new Object();

    private ContextHelper() {
    }
}
