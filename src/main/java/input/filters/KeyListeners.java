/*
 * Supplies two shared NumberKeyListener instances for text fields, one for phone numbers and one
 * for decimal amounts. Both accept NumberFormats.digitChars and both let every edit through
 * unchanged, so they differ only in the input type they report to the keyboard.
 */
package input.filters;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import app.format.numbers.NumberFormats;

public final class KeyListeners {
    /**
     * The listener classes declare no fields, so the same instance can be shared by every field it
     * is attached to.
     */
    public static final DecimalKeyListener decimalListener = new DecimalKeyListener();
    public static final PhoneKeyListener phoneListener = new PhoneKeyListener();

    public static final class PhoneKeyListener extends NumberKeyListener {
        @Override // android.text.method.NumberKeyListener
        protected final char[] getAcceptedChars() {
            return NumberFormats.digitChars;
        }

        @Override // android.text.method.NumberKeyListener, android.text.InputFilter
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An InputFilter that returns null accepts the source text as typed, so no character
            // is removed here.
            return null;
        }

        @Override // android.text.method.KeyListener
        public final int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    }

    public static final class DecimalKeyListener extends NumberKeyListener {
        @Override // android.text.method.NumberKeyListener, android.text.InputFilter
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return null;
        }

        @Override // android.text.method.NumberKeyListener
        protected final char[] getAcceptedChars() {
            return NumberFormats.digitChars;
        }

        @Override // android.text.method.KeyListener
        public final int getInputType() {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
    }
}
