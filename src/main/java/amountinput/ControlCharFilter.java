/*
 * Android input filter that drops an entire insertion as soon as one of its characters has a
 * rejected Unicode type; otherwise it returns null so the typed text goes in unchanged.
 */
package amountinput;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class ControlCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        while (start < end) {
            char charAt = source.charAt(start);
            start++;
            // Rejects non-spacing marks, surrogates and other symbols such as emoji
            switch (Character.getType(charAt)) {
                case 6:
                case 19:
                case 28:
                    // One bad character empties the whole insertion, not just that character.
                    return "";
            }
        }
        return null;
    }
}
