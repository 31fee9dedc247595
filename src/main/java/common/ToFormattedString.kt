package common

import app.format.numbers.NumberFormats
import java.math.BigDecimal

/** The amount with two decimals, dot grouping and decimal comma ("1.234,50"); null is 0. */
fun BigDecimal?.toFormattedString(): String = NumberFormats.getDecimalFormat().format(this ?: BigDecimal.ZERO)
