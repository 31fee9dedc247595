package parsing

/** Reads numbers from the texts the server and the user give. */
object StringParsing {
    /** The number in the text, or null when it is not one. */
    fun parseDoubleOrNull(text: String): Double? = text.trim().toDoubleOrNull()

    /**
     * An amount written either with a dot for decimals ("1234.56") or with a comma for decimals and
     * dots for grouping ("1.234,56"); null when it is not a number.
     */
    fun parseAmount(text: String): Double? {
        val plain = text.trim().replace(" ", "")
        return if (plain.contains(',')) plain.replace(".", "").replace(',', '.').toDoubleOrNull() else plain.toDoubleOrNull()
    }
}
