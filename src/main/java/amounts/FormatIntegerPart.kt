package amounts

import app.format.numbers.NumberFormats
import java.math.BigDecimal
import java.math.RoundingMode

/** The whole part of an amount with dots for grouping ("1.234" for 1234.56); null is 0. */
fun Double?.formatIntegerPart(): String =
    NumberFormats.wholeNumberFormat.format(BigDecimal.valueOf(this ?: 0.0).setScale(0, RoundingMode.DOWN))
