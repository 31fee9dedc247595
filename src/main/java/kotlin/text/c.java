/*
 * Static helpers on character sequences: splitting into four-character chunks, taking a bounded
 * prefix, reading the first, last or indexed character, and keeping up to the last three
 * characters. The methods share no state and can be called in any order. Empty input makes Y0 and
 * a1 throw NoSuchElementException, makes Z0 return null, and makes the others return an empty
 * result.
 */
package kotlin.text;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public class c {
    // Splits the sequence into chunks of four characters; the last chunk may be shorter.
    public static final ArrayList X0(CharSequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        kotlin.jvm.functions.Function1<CharSequence, String> transform = CharSequence::toString;
        Intrinsics.checkNotNullParameter(transform, "transform");
        int length = sequence.length();
        // Ceiling division sizes the list exactly: a length of 10 gives 2 + 1 = 3 chunks, and a
        // length of 8 gives 2.
        int capacity = (length / 4) + (length % 4 == 0 ? 0 : 1);
        ArrayList result = new ArrayList(capacity);
        int start = 0;
        while (true) {
            // Once start reaches length the loop stops, so an empty sequence returns an empty list
            // without adding anything.
            if (!(start >= 0 && start < length)) {
                return result;
            }
            int end = start + 4;
            // Clamps the final chunk: with length 10 and start 8, end would be 12 and becomes 10,
            // which yields a two-character chunk.
            if (!(end >= 0 && end <= length)) {
                end = length;
            }
            result.add(transform.invoke(sequence.subSequence(start, end)));
            start += 4;
        }
    }

    public static final String b1(int count, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (!(count >= 0)) {
            throw new IllegalArgumentException(("Requested character count " + count + " is less than zero.").toString());
        }
        // A count larger than the string returns the whole string, and a count of 0 returns "".
        return str.substring(0, count > str.length() ? str.length() : count);
    }

    public static final char Y0(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        if (charSequence.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return charSequence.charAt(0);
    }

    public static final Character Z0(int index, CharSequence sequence) {
        // An out-of-range index returns null instead of throwing; an empty sequence has last index
        // -1, so every index gives null. The parameter is not null-checked here.
        return index >= 0 && index <= StringsKt.getLastIndex(sequence) ? Character.valueOf(sequence.charAt(index)) : null;
    }

    public static final char a1(CharSequence sequence) {
        if (sequence.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return sequence.charAt(StringsKt.getLastIndex(sequence));
    }

    // Returns at most the last three characters.
    public static final String c1(String takeLast) {
        Intrinsics.checkNotNullParameter(takeLast, "<this>");
        int len = takeLast.length();
        // For length 2 this is substring(0), the whole string; for length 5 it is substring(2),
        // the last three characters.
        return takeLast.substring(len - (3 > len ? len : 3));
    }
}
