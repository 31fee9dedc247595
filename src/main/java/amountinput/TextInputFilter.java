/*
 * Input filter whose mode, fixed at construction, picks one of two character rules. Both rules
 * scan the inserted range once, copy accepted characters into a builder and note whether anything
 * was dropped. If nothing was dropped they return null so the framework keeps the original text;
 * otherwise they return the shortened copy, as a SpannableString when the source carried spans.
 */
package amountinput;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputFilter implements InputFilter {
    // 0 removes Cyrillic characters; any other value keeps only letters, digits, '-', '/' and spaces
    public final int mode;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        CharSequence filtered;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                // Sized to the inserted range, the most the copy can ever hold.
                StringBuilder withoutCyrillic = new StringBuilder(end - start);
                boolean nothingDropped = true;
                int index = start;
                while (index < end) {
                    char ch = source.charAt(index);
                    index++;
                    Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
                    // Example: inserting "abcд" drops 'д' and returns "abc".
                    if (Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_EXTENDED_A) || Intrinsics.areEqual(unicodeBlock, Character.UnicodeBlock.CYRILLIC_EXTENDED_B)) {
                        nothingDropped = false;
                    } else {
                        withoutCyrillic.append(ch);
                    }
                }
                // Returning null rather than the unchanged copy keeps the source, with its spans,
                // exactly as typed.
                if (nothingDropped) {
                    return null;
                }
                // A Spanned source gets a SpannableString so its spans can be carried onto the
                // filtered text; a plain source gets the builder itself.
                if (source instanceof Spanned) {
                    SpannableString spannable = new SpannableString(withoutCyrillic);
                    TextUtils.copySpansFrom((Spanned) source, start, withoutCyrillic.length(), null, spannable, 0);
                    filtered = spannable;
                } else {
                    filtered = withoutCyrillic;
                }
                return filtered;
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                StringBuilder allowedOnly = new StringBuilder(end - start);
                boolean allAllowed = true;
                int position = start;
                while (position < end) {
                    char character = source.charAt(position);
                    position++;
                    // Example: "12/a-b!" loses '!' and becomes "12/a-b"; letters and digits of any
                    // script pass, since Character.isLetterOrDigit works on all of Unicode.
                    if (!Character.isLetterOrDigit(character) && character != '-' && character != '/' && character != ' ') {
                        allAllowed = false;
                    } else {
                        allowedOnly.append(character);
                    }
                }
                if (allAllowed) {
                    return null;
                }
                if (source instanceof Spanned) {
                    SpannableString allowedSpannable = new SpannableString(allowedOnly);
                    TextUtils.copySpansFrom((Spanned) source, start, allowedOnly.length(), null, allowedSpannable, 0);
                    filtered = allowedSpannable;
                } else {
                    filtered = allowedOnly;
                }
                return filtered;
        }
    }

    public TextInputFilter(int mode) {
        this.mode = mode;
    }
}
