package extensions

import amounts.formatIntegerPart

/**
 * The whole part of the amount, grouped, written large before its decimals with their comma
 * (formatAmountSecondary): 1234.5 gives "1.234".
 */
fun Double.formatAmountPrimary(): String = formatIntegerPart()

@JvmName("formatAmountPrimaryOf")
fun formatAmountPrimary(amount: Double): String = amount.formatAmountPrimary()
