package objects;

/** Null-safe comparison for the generated equals methods. */
public final class ObjectsUtil {

    /** True when both are null or the first equals the second. */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
