package amountinput;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Input filter for free text. It drops disallowed characters and keeps the rest of the insertion
 * rather than rejecting it. For example, "AБ1" becomes "A1" in mode 0, and "A_1" becomes "A1" in
 * any other mode.
 */
public final class TextInputFilter implements InputFilter {
    // 0 removes Cyrillic characters; any other value keeps only letters, digits, '-', '/' and spaces
    public final int toUpperCase;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        CharSequence spannableString;
        switch (this.toUpperCase) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                StringBuilder sb = new StringBuilder(end - start);
                boolean containsOnly = true;
                int i = start;
                while (i < end) {
                    char charAt = source.charAt(i);
                    i++;
                    Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(charAt);
                    if (Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_EXTENDED_A) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_EXTENDED_B)) {
                        containsOnly = false;
                    } else {
                        sb.append(charAt);
                    }
                }
                // When nothing was dropped, null keeps the original insertion and its spans
                // untouched.
                if (containsOnly) {
                    return null;
                }
                // Spanned input is given back as a SpannableString so styling can carry over.
                // Plain input returns the builder itself.
                if (source instanceof Spanned) {
                    SpannableString string = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, string, 0);
                    spannableString = string;
                } else {
                    spannableString = sb;
                }
                return spannableString;
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                StringBuilder sb2 = new StringBuilder(end - start);
                boolean containsOnly2 = true;
                int i2 = start;
                while (i2 < end) {
                    char charAt2 = source.charAt(i2);
                    i2++;
                    if (!Character.isLetterOrDigit(charAt2) && charAt2 != '-' && charAt2 != '/' && charAt2 != ' ') {
                        containsOnly2 = false;
                    } else {
                        sb2.append(charAt2);
                    }
                }
                // This case and the return below work the same as in the Cyrillic branch.
                if (containsOnly2) {
                    return null;
                }
                if (source instanceof Spanned) {
                    SpannableString string2 = new SpannableString(sb2);
                    TextUtils.copySpansFrom((Spanned) source, start, sb2.length(), null, string2, 0);
                    spannableString = string2;
                } else {
                    spannableString = sb2;
                }
                return spannableString;
        }
    }

    public TextInputFilter(int toUpperCase) {
        this.toUpperCase = toUpperCase;
    }
}
