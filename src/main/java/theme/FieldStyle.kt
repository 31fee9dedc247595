package theme

/**
 * Padding (left, top, right, bottom) and vertical margins of a form field, in dp; any value the
 * style leaves out is zero.
 */
data class FieldStyle(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
)
