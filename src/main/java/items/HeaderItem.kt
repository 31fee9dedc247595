package items

/** A section title row of a product details list. */
data class HeaderItem(val header: String)
