package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date written in [pattern] ("dd.MM.yyyy", ...). */
fun Date.toFormattedString(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(this)
