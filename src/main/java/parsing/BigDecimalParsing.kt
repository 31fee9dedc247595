package parsing

import java.math.BigDecimal

/**
 * The amount in the text as a BigDecimal, written with a dot for decimals ("1234.56") or with a comma for
 * decimals and dots for grouping ("1.234,56"); null when it is not a number. Read by FormFloatEditText.
 */
fun String.parseBigDecimal(): BigDecimal? {
    val plain = trim().replace(" ", "")
    return (if (plain.contains(',')) plain.replace(".", "").replace(',', '.') else plain).toBigDecimalOrNull()
}
