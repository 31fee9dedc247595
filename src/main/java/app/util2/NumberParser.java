/*
 * Static helpers: a UTC TimeZone constant, a decimal parser for part of a string, and a check for
 * one character at a given position.
 */
package app.util2;

import java.util.TimeZone;

public final class NumberParser {
    public static final TimeZone UTC;

    static {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        UTC = tz;
    }

    /**
     * Parses text from startIndex up to endIndex, exclusive, as an unsigned decimal. For example,
     * (2, 5, "ab123c") gives 123 and an empty range gives 0. Any sign or non-digit throws
     * NumberFormatException quoting the range.
     */
    public static int parseIntRange(int startIndex, int endIndex, String text) {
        if (startIndex < 0 || endIndex > text.length() || startIndex > endIndex) {
            throw new NumberFormatException(text);
        }

        // Digits are accumulated as a negative value and negated at the end.
        int result;
        int index;
        int digit;

        if (startIndex < endIndex) {
            index = startIndex + 1;
            digit = Character.digit(text.charAt(startIndex), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + text.substring(startIndex, endIndex));
            }
            result = -digit;
        } else {
            result = 0;
            index = startIndex;
        }

        while (index < endIndex) {
            int next = index + 1;
            digit = Character.digit(text.charAt(index), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + text.substring(startIndex, endIndex));
            }
            index = next;
            // Trace for "123": the value goes -1, -12, -123 and is negated to 123 on return.
            result = (result * 10) - digit;
        }

        return -result;
    }

    /**
     * Returns false instead of throwing when pos is at or past the end. A negative pos still makes
     * charAt throw.
     */
    public static boolean charMatchesAt(String str, int pos, char c) {
        if (pos >= str.length()) {
            return false;
        }
        return str.charAt(pos) == c;
    }
}
