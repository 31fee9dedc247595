package textutils;

/** Where two texts part. */
public final class TextDiff {

    private TextDiff() {
    }

    /**
     * The index of the first character that differs; when one text starts with the other, the
     * length of the shorter.
     */
    public static int firstDifferenceIndex(String first, String second) {
        int length = Math.min(first.length(), second.length());
        for (int index = 0; index < length; index++) {
            if (first.charAt(index) != second.charAt(index)) {
                return index;
            }
        }
        return length;
    }
}
