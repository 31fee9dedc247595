/*
 * Holds two shared formatters fixed to Locale.US so that digits and separators don't change with
 * the device locale. One gives month/day/year with a 24-hour time, and the other gives
 * day.month.year with a trailing dot.
 */
package app.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateTimeFormat;
    public static final SimpleDateFormat dottedDateFormat;

    static {
        Locale locale = Locale.US;
        dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale);
        dottedDateFormat = new SimpleDateFormat("dd.MM.yyyy.", locale);
    }
}
