package app.core2

import amounts.formatDecimalPart

/** The smaller, second part of a split amount: its decimals with the comma (",56" for 1234.56). */
fun Double?.formatAmountSecondary(): String = formatDecimalPart()

@JvmName("formatAmountSecondaryOf")
fun formatAmountSecondary(amount: Double?): String = amount.formatDecimalPart()
