package dates

import java.util.Calendar
import java.util.Date

/** The current date and time, and days counted from today. */
object DateProvider {
    fun now(): Date = Date()

    fun today(): Date = Date()

    /** This time of day, the given number of days from today (negative: before). */
    fun daysFromToday(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time
}
