package dates

import java.util.Calendar
import java.util.Date

/**
 * Dates counted from the device clock: now, the start of today, the current year, and dates some
 * days or months before or after now (a negative count goes back).
 */
object DateUtils {

    /** The device clock. */
    object ClockSource {
        @JvmStatic
        fun now(): Date = Date()

        @JvmStatic
        fun getCurrentDate(): Date = now()

        /** Now moved by [months] months. */
        @JvmStatic
        fun getDateWithOffset(months: Int): Date = shift(Calendar.MONTH, months)

        /** Now moved by [months] months. */
        @JvmStatic
        fun shiftDate(months: Int): Date = shift(Calendar.MONTH, months)

        internal fun shift(field: Int, amount: Int): Date =
            Calendar.getInstance().apply {
                time = now()
                add(field, amount)
            }.time
    }

    @JvmField
    val SYSTEM = ClockSource

    val clockSource = ClockSource

    @JvmStatic
    fun now(): Date = ClockSource.now()

    @JvmStatic
    fun currentDate(): Date = now()

    @JvmStatic
    fun getCurrentDate(): Date = now()

    @JvmStatic
    fun today(): Date = now()

    /** Midnight at the start of today. */
    @JvmStatic
    fun getStartOfToday(): Date =
        Calendar.getInstance().apply {
            time = now()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    @JvmStatic
    fun currentYear(): Int = Calendar.getInstance().apply { time = now() }.get(Calendar.YEAR)

    @JvmStatic
    fun getCurrentYear(): Int = currentYear()

    // Now moved by a number of days.

    @JvmStatic
    fun addDays(days: Int): Date = ClockSource.shift(Calendar.DAY_OF_YEAR, days)

    @JvmStatic
    fun offsetDate(days: Int): Date = addDays(days)

    @JvmStatic
    fun offsetDays(days: Int): Date = addDays(days)

    @JvmStatic
    fun daysFrom(days: Int): Date = addDays(days)

    @JvmStatic
    fun daysFromNow(days: Int): Date = addDays(days)

    @JvmStatic
    fun daysFromToday(days: Int): Date = addDays(days)

    // Now moved by a number of months.

    @JvmStatic
    fun shiftMonths(months: Int): Date = ClockSource.shift(Calendar.MONTH, months)

    @JvmStatic
    fun monthsFromToday(months: Int): Date = shiftMonths(months)

    @JvmStatic
    fun shiftedDate(months: Int): Date = shiftMonths(months)

    @JvmStatic
    fun dateWithOffset(months: Int): Date = shiftMonths(months)

    /** [months] months back from now. */
    @JvmStatic
    fun monthsAgo(months: Int): Date = shiftMonths(-months)
}
