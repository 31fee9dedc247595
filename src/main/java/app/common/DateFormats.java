/*
 * Shared US-locale formatters for month/day/year timestamps with a 24-hour clock and for
 * dot-separated day.month.year dates.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

}
