package format;

/**
 * Joins a toString's parts: a prefix, a value and a suffix.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
