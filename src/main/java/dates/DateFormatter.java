/*
 * Turns stored deadline millis into text in a chosen pattern, using UTC so a deadline at UTC
 * midnight shows the same day in any device zone. For example, 0 with "yyyy-MM-dd" gives
 * "1970-01-01".
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats deadlines, which are stored as UTC midnight of the chosen day.
 */
public final class DateFormatter {

    public static String formatDate(long millis, String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }
}
