/*
 * Reformats an amount field as the user types, inserting grouping separators and capping the
 * fraction at two digits. Android calls beforeTextChanged, onTextChanged and afterTextChanged in
 * that order for each edit. The first two record the old and new text and set the hasDecimal and
 * needsCursorSkip flags, and afterTextChanged reads those flags to choose a formatter and a cursor
 * position. The separators and formatters come from NumberFormats. applyPattern and
 * setDecimalSeparatorAlwaysShown act on the fractionPrefixFormat instance this class shares with
 * NumberFormats.
 */
package app.format.numbers;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import textutils.TextDiff;

import kotlin.jvm.internal.Intrinsics;

public final class AmountTextWatcher implements TextWatcher {
    public final DecimalFormat wholeFormat;
    public final DecimalFormat fractionFormat;
    public final DecimalFormatSymbols symbols;
    public final EditText editText;
    /**
     * Fixed at 2 by the constructor; a typed fraction is cut to this many digits.
     */
    public final int maxDecimals;
    /**
     * Chooses the fraction formatter over the whole-number one in afterTextChanged.
     */
    public boolean hasDecimal;
    /**
     * True when an edit shortened the text and the changed character of the old text was a
     * grouping separator; the cursor is then placed by text difference, not by length change.
     */
    public boolean needsCursorSkip;
    /**
     * Before and after snapshots of the current edit, compared to find where a deletion happened.
     */
    public String previousText;
    public String currentText;

    public AmountTextWatcher(AppCompatEditText editText) {
        this.editText = editText;
        this.maxDecimals = 2;
        DecimalFormatSymbols formatSymbols = NumberFormats.decimalFormatSymbols;
        this.symbols = formatSymbols;
        this.wholeFormat = NumberFormats.wholeNumberFormat;
        this.fractionFormat = NumberFormats.fractionPrefixFormat;
        this.previousText = "";
        this.currentText = "";
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        // A lone "." typed first becomes "0,", starting a decimal entry; onTextChanged sets
        // hasDecimal for this same case.
        String displayText = text.equals(".") ? "0," : text;
        // Removed so that setText below does not re-enter this method; it is re-added at the end,
        // also after a ParseException.
        editText.removeTextChangedListener(this);
        // Length of the raw edited text before reformatting, compared later with the formatted
        // length to shift the cursor.
        int editTextLength = editText.getText().length();
        try {
            String noGrouping = StringsKt.replace(displayText, String.valueOf(symbols.getGroupingSeparator()), "", false);
            // A lone decimal separator gets a leading 0 so parse has a digit to read.
            if (noGrouping.equals(String.valueOf(symbols.getDecimalSeparator()))) {
                noGrouping = "0" + noGrouping;
            }
            int maxDecimals = this.maxDecimals;
            char decimalSeparator = symbols.getDecimalSeparator();
            List parts = kotlin.text.StringsKt.split(noGrouping, new char[]{decimalSeparator}, false, 0);
            List mutableParts = CollectionsKt.toMutableList((java.util.Collection) parts);
            // Only a text split into exactly two parts is truncated, e.g. "12,345" becomes
            // "12,34".
            if (mutableParts.size() == 2) {
                mutableParts.set(1, StringsKt.take((String) mutableParts.get(1), maxDecimals));
                noGrouping = CollectionsKt.joinToString(mutableParts, String.valueOf(decimalSeparator), "", "", -1, "...", null);
            }
            // Clearing the field gives "", which makes parse throw ParseException, so the field is
            // left empty and unformatted.
            Number parsed = this.fractionFormat.parse(noGrouping);
            Intrinsics.checkNotNull(parsed);
            int cursorPosition = editText.getSelectionStart();
            if (hasDecimal) {
                DecimalFormat fractionFormat = this.fractionFormat;
                char[] digitChars = NumberFormats.digitChars;
                int decimalCursorPosition = noGrouping.length();
                int decimalSymbolPosition = kotlin.text.StringsKt.indexOf(
                        noGrouping, symbols.getDecimalSeparator(), 0, false
                );
                // One zero per typed fraction digit, up to maxDecimals: for "1234,5" the separator
                // is at 4 and the length is 6, so min(1, 2) = 1 zero, pattern "#,##0.0", shown as
                // "1.234,5". With no digits typed the pattern ends in the separator, which stays
                // visible because beforeTextChanged turned decimalSeparatorAlwaysShown on.
                fractionFormat.applyPattern(
                        "#,##0." + StringsKt.repeat(
                                "0", Math.min(decimalCursorPosition - decimalSymbolPosition - 1, maxDecimals)
                        )
                );
                EditText target = editText;
                DecimalFormat format = fractionFormat;
                target.setText(format.format(parsed));
            } else {
                EditText wholeTarget = editText;
                DecimalFormat wholeFmt = wholeFormat;
                wholeTarget.setText(wholeFmt.format(parsed));
            }
            // The cursor moves by the length change: typing a fourth 9 gives "9999" with the
            // cursor at 4, formatted as "9.999", so 4 + 1 = 5.
            int lengthDiff = editText.getText().length() - editTextLength;
            int newCursor = lengthDiff + cursorPosition;
            if (newCursor > 0 && newCursor <= editText.getText().length()) {
                // After deleting a grouping separator, the cursor goes to the position
                // TextDiff.firstDifferenceIndex reports for the old and new text.
                if (!needsCursorSkip) {
                    editText.setSelection(newCursor);
                } else {
                    int reverseCursorPos = TextDiff.firstDifferenceIndex(previousText, currentText);
                    EditText newEdit = editText;
                    newEdit.setSelection(reverseCursorPos);
                }
            } else if (!needsCursorSkip) {
                editText.setSelection(0);
            } else {
                int reverseCursorPos = TextDiff.firstDifferenceIndex(previousText, currentText);
                EditText newEdit = editText;
                newEdit.setSelection(reverseCursorPos);
            }
        } catch (java.text.ParseException parseFailure) {
            parseFailure.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        String newText = s.toString();
        currentText = newText;
        String original = s.toString();
        String decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
        // Recomputed on every change, so deleting the separator turns the fraction formatter off
        // again.
        boolean containsDecimal = kotlin.text.StringsKt.contains(original, decimalSeparator, false);
        hasDecimal = containsDecimal;
        if (currentText.equals(String.valueOf(symbols.getGroupingSeparator()))) {
            hasDecimal = true;
        }
        // Text that grew or kept its length never triggers the cursor skip.
        if (previousText.length() <= s.length()) {
            needsCursorSkip = false;
        } else {
            int startIndex = TextDiff.firstDifferenceIndex(previousText, currentText);
            // Guards the charAt below when the reported index lies past the old text.
            if (previousText.length() <= startIndex) {
                needsCursorSkip = false;
            } else {
                char originalChar = previousText.charAt(startIndex);
                char groupingChar = symbols.getGroupingSeparator();
                needsCursorSkip = originalChar == groupingChar;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
        previousText = String.valueOf(s);
        fractionFormat.setDecimalSeparatorAlwaysShown(true);
    }
}
