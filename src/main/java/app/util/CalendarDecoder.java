/*
 * Reads four big-endian bytes as whole seconds since the Unix epoch and returns a Calendar for
 * that instant.
 */
package app.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarDecoder {
    public static Calendar toCalendar(byte[] timeBytes) {
        // Example: {0, 0, 0x0E, 0x10} is 3600 seconds, scaled by 1000 to milliseconds.
        long t = (timeBytes[0] << 24) & 0xFF000000 |
                ((timeBytes[1] << 16) & 0xFF0000) |
                ((timeBytes[2] << 8) & 0xFF00) |
                ((timeBytes[3]) & 0xFF);
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(t * 1000);
        return calendar;
    }
}
