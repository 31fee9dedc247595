package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This date written with [pattern], for example "dd.MM.yyyy". */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

@JvmName("formatDateOf")
fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

/** This date written with [format]. */
fun Date.formatDate(format: java.text.DateFormat): String = format.format(this)
