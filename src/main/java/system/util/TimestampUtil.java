/*
 * Formats the current time in the device's default time zone as year-month-day_hour-minute-second,
 * with hyphens instead of colons so the result can be used in file names.
 */
package system.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampUtil {
  public static String formatTimestamp() {
    // A new formatter is created on every call, so no SimpleDateFormat instance is shared between
    // threads.
    SimpleDateFormat sdf =
        new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
    String timestampStr = sdf.format(new Timestamp(System.currentTimeMillis()));
    return timestampStr;
  }
}
