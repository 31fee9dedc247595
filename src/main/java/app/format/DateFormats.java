/*
 * Shared day.month.year patterns with a US locale, one with a time of day and one ending in a
 * trailing dot.
 */
package app.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy.", Locale.US);

}
