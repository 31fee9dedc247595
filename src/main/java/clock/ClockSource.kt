package clock

import java.util.Calendar
import java.util.Date

/** The current time, and days counted from it. */
object ClockSource {
    fun now(): Date = Date()

    /** This time of day, the given number of days from now (negative: before). */
    fun daysFromNow(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time
}
