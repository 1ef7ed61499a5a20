/*
 * Formats a Date, or the current time, with a given SimpleDateFormat pattern in the English
 * locale, building a new formatter on each call.
 */
package olc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String format2(Date date, String fmt) {
        return new SimpleDateFormat(fmt, Locale.ENGLISH).format(date);
    }

    public static String formatNow(String fmt) {
        return format2(new Date(), fmt);
    }
}
