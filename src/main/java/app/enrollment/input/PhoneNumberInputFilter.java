package app.enrollment.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only a phone number be typed: digits, and a '+' only as the number's first character.
 */
public final class PhoneNumberInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean first = dstart + kept.length() == 0;
            if (Character.isDigit(c) || (c == '+' && first && (dest.length() == dend || dest.charAt(dend) != '+'))) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
