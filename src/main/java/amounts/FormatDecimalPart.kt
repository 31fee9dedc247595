package amounts

import app.format.numbers.NumberFormats
import java.math.BigDecimal
import java.math.RoundingMode

/** The decimal part of an amount with its comma (",56" for 1234.56), to sit after the whole part; null is 0. */
fun Double?.formatDecimalPart(): String {
    val text = NumberFormats.getDecimalFormat().format(BigDecimal.valueOf(this ?: 0.0).setScale(2, RoundingMode.DOWN))
    return text.substring(text.lastIndexOf(NumberFormats.decimalSeparator))
}
