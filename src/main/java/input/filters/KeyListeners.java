package input.filters;

import android.text.Spanned;
import android.text.method.NumberKeyListener;

import app.format.numbers.NumberFormats;

public final class KeyListeners {
    public static final DecimalKeyListener decimalListener = new DecimalKeyListener();
    public static final PhoneKeyListener phoneListener = new PhoneKeyListener();

    public static final class PhoneKeyListener extends NumberKeyListener {
        @Override // android.text.method.NumberKeyListener
        protected final char[] getAcceptedChars() {
            return NumberFormats.digitChars;
        }

        /**
         * Returning null tells the framework to keep the typed text unchanged, so the accepted
         * characters below do not limit pasted or IME text.
         */
        @Override // android.text.method.NumberKeyListener, android.text.InputFilter
        public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            return null;
        }

        @Override // android.text.method.KeyListener
        public final int getInputType() {
            // 3 is InputType.TYPE_CLASS_PHONE.
            return 3;
        }
    }

    public static final class DecimalKeyListener extends NumberKeyListener {
        @Override // android.text.method.NumberKeyListener, android.text.InputFilter
        public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            return null;
        }

        @Override // android.text.method.NumberKeyListener
        protected final char[] getAcceptedChars() {
            return NumberFormats.digitChars;
        }

        @Override // android.text.method.KeyListener
        public final int getInputType() {
            // 8194 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_FLAG_DECIMAL (8192).
            return 8194;
        }
    }
}
