package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the date with the given SimpleDateFormat pattern. */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
