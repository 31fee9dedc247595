package app.core2

import app.format.numbers.NumberFormats
import java.math.BigDecimal

/** Formats an amount with two decimals, a dot for grouping and a comma for decimals: "1.234,50". */
fun format(amount: Double): String = NumberFormats.getDecimalFormat().format(amount)

fun BigDecimal.format(): String = NumberFormats.getDecimalFormat().format(this)
