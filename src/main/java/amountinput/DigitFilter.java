/*
 * Input filter that lets an insertion through whole when it holds at least one digit, and replaces
 * it with nothing otherwise.
 */
package amountinput;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.Unit;

public final class DigitFilter implements InputFilter {
    // Rejects inserted text that contains no digit at all
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        Unit scanned;
        String result = null;
        // A null source skips the scan and ends as null, which accepts it.
        if (source == null) {
            scanned = null;
        } else {
            int i = start;
            while (true) {
                if (i >= end) {
                    scanned = Unit.INSTANCE;
                    break;
                } else if (Character.isDigit(source.charAt(i))) {
                    // Non-digits ride along with a digit: "a1" is accepted as typed, while "ab"
                    // becomes "".
                    return null;
                } else {
                    i++;
                }
            }
        }
        if (scanned != null) {
            result = "";
        }
        return result;
    }
}
