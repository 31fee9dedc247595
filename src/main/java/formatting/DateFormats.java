/*
 * Keeps two date formats, each built once in US locale. One is a timestamp with a literal T and no
 * zone, and the other is a day.month.year pattern ending in a dot.
 */
package formatting;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat isoDateTimeFormat;
    public static final SimpleDateFormat dotDateFormat;

    static {
        isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dotDateFormat = new SimpleDateFormat("dd.MM.yyyy.", Locale.US);
    }
}
