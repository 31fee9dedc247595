package extensions

import app.format.numbers.NumberFormats

/**
 * The whole part of the amount, grouped and ending in the decimal separator, written large
 * before the two decimals: 1234.5 gives "1.234,".
 */
fun Double.formatAmountPrimary(): String =
    NumberFormats.getDecimalFormat().format(this).substringBefore(NumberFormats.decimalSeparator) +
        NumberFormats.decimalSeparator

@JvmName("formatAmountPrimaryOf")
fun formatAmountPrimary(amount: Double): String = amount.formatAmountPrimary()
