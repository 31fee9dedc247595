package text

/** The text between the first [start] and the next [end] after it; null when either is missing. */
fun String.substringBetween(start: String, end: String): String? {
    val from = indexOf(start).takeIf { it >= 0 }?.plus(start.length) ?: return null
    val to = indexOf(end, from).takeIf { it >= 0 } ?: return null
    return substring(from, to)
}
