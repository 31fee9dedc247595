package amountinput

import android.text.InputFilter
import android.text.Spanned
import app.format.numbers.NumberFormats

class AmountInputFilter : InputFilter {
    /**
     * At most 13 integer digits and 2 decimals; grouping separators do not count.
     */
    private val maxDigits = 13
    private val maxDecimals = 2
    private val decimalSeparator = NumberFormats.decimalSeparator
    private val thousandsSeparator = NumberFormats.groupingSeparator

    // Length of the integer part without thousands separators.
    private fun remainingDigits(thousands: Int, dest: String): Int {
        var integerPart = dest
        if (dest.contains(decimalSeparator)) {
            val arr = dest.split(decimalSeparator).toTypedArray()
            if (arr.isEmpty()) return dest.length
            integerPart = arr[0]
        }
        // For example, with '.' as decimal and ',' as grouping, "1,234.5" has thousands=1, so
        // "1,234" gives 5-1=4.
        return integerPart.length - thousands
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dStart: Int,
        dEnd: Int,
    ): CharSequence? {
        // dest must be non-null; the filter inspects only the current text, not the characters
        // being inserted.
        val len: Int = dest!!.length
        var validEntry = true
        var separatorState = -1
        var thousands = 0

        // Check for separators.
        for (i in 0 until len) {
            // If several decimal separators are present, the last index wins.
            if (dest[i] == decimalSeparator) separatorState = i
            if (dest[i] == thousandsSeparator) thousands++
        }

        when {
            // With a separator present, a second one is refused. A digit passes if it goes before
            // the separator while fewer than 13 digits are used, or after it if fewer than 2 decimals
            // exist. For example, "12.5" gives 4-2=2, so a digit is allowed; "12.50" gives 3, so
            // it is refused.
            separatorState >= 0 -> {
                // Is new char input before or after separator?
                // Only for digits, not for decimal separator.
                validEntry =
                    source.toString() != decimalSeparator.toString() &&
                            ((dEnd <= separatorState &&
                                    remainingDigits(thousands, dest.toString()) < maxDigits) ||
                                    (dStart > separatorState && len - separatorState <= maxDecimals))
            }
            // A separator may still follow a full 13-digit integer part.
            source.toString() == decimalSeparator.toString() &&
                    remainingDigits(thousands, dest.toString()) == maxDigits -> {
                validEntry = true
            }
            source.toString() == thousandsSeparator.toString() -> {
                // Grouping separators are always accepted, whatever the length.
                validEntry = true
            }
            else -> {
                // Digits, multi-character pastes and a separator under 13 digits fall here.
                validEntry = remainingDigits(thousands, dest.toString()) < maxDigits
            }
        }

        //Return null for valid actions, any non-null string for invalid actions
        return if (validEntry) null else ""
    }
}
