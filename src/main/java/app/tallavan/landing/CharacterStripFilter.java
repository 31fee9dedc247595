/*
 * Drops from entered text each character that SessionHolder flags as restricted and keeps the rest
 * in order.
 */
package app.tallavan.landing;

import android.text.InputFilter;
import android.text.Spanned;

import session.SessionHolder;

/** Removes restricted characters from the typed text. */
public final class CharacterStripFilter implements InputFilter {
    public CharacterStripFilter() {}

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.toString();
        StringBuilder filtered = new StringBuilder();

        // For example, if only b is restricted, the input "abc" becomes "ac"; input with no
        // restricted characters comes back unchanged as a plain String.
        for (int i = 0; i < input.length(); i++) {
            char current = input.charAt(i);

            if (!SessionHolder.isRestrictedCharacter(current)) {
                filtered.append(current);
            }
        }
        return filtered.toString();
    }
}
