/*
 * Filters android.util.Log calls by one shared static threshold, and every tag gets the OLC-
 * prefix. A message is logged when the threshold is at or below its severity, from verbose 1 to
 * error 5. The threshold starts at 3 when DeviceUtils.isPublicRelease returns true and at 1
 * otherwise, and setLevel changes it for every caller.
 */
package olc;

import android.util.Log;

public class LogUtil {
    public static int level;

    public static void debug(String tag, String msg) {
        if (level <= 2) {
            Log.d("OLC-" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= 5) {
            Log.e("OLC-" + tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (level <= 5) {
            Log.e("OLC-" + tag, msg, throwable);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= 3) {
            Log.i("OLC-" + tag, msg);
        }
    }

    public static void setLevel(int level) {
        info("OLC-", "setDebugs level: " + level);
        LogUtil.level = level;
    }

    public static void verbose(String tag, String msg) {
        if (level <= 1) {
            Log.v("OLC-" + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= 4) {
            Log.w("OLC-" + tag, msg);
        }
    }

    static {
        level = DeviceUtils.isPublicRelease() ? 3 : 1;
    }
}
