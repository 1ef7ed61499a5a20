/*
 * Static logging facade that sends each message to Android logcat and, when LogExporter's
 * singleton currently holds one, to its ISimpleLog as well. Debug, info and verbose reach logcat
 * only after init has run, while warn and error always reach logcat. Tags are prefixed with
 * "LogKit." except in logWithLevel, which passes the tag through unchanged and writes only to the
 * secondary logger. init fills the static flags that every call shares.
 */
package app.log3;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.oplus.log.ISimpleLog;

import app.logkit.util.LogExporter;

public class LogKit {
    public static boolean isDebugTagOn;
    public static boolean isInitialized;
    public static boolean isQeLogOn;

    public static void debug(String msg) {
        if (isInitialized) {
            Log.d("LogKit", msg);
        }
        // When the exporter has no logger yet, getLogger returns null and the message reaches
        // logcat only.
        if (getLogger() != null) {
            getLogger().d("LogKit", msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (isInitialized) {
            Log.d("LogKit." + tag, msg);
        }
        if (getLogger() != null) {
            getLogger().d("LogKit." + tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e("LogKit", msg);
        if (getLogger() != null) {
            getLogger().e("LogKit", msg);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e("LogKit." + tag, msg);
        if (getLogger() != null) {
            getLogger().e("LogKit." + tag, msg);
        }
    }

    /**
     * The full stack trace goes only to logcat; the secondary logger gets the message with the
     * throwable's message appended directly, so "fail" and "timeout" become "failtimeout", or just
     * "fail" when tr is null.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e("LogKit." + tag, msg, tr);
        if (getLogger() != null) {
            getLogger().e("LogKit." + tag, msg + (tr == null ? "" : tr.getMessage()));
        }
    }

    /**
     * Looked up on every call, so a logger attached to the exporter later is picked up without
     * re-initialising.
     */
    public static ISimpleLog getLogger() {
        return LogExporter.Companion.getInstance().getSimpleLog();
    }

    public static void infoWithTag(String tag, String msg) {
        if (isInitialized) {
            Log.i("LogKit." + tag, msg);
        }
        if (getLogger() != null) {
            getLogger().i("LogKit." + tag, msg);
        }
    }

    public static void init(Context context) {
        // A missing setting reads as the default 0; any non-zero value turns the flag on.
        isQeLogOn = Settings.System.getInt(context.getContentResolver(), "log_switch_type", 0) != 0;
        // Level 3 is the value of Log.DEBUG, so this reflects whether debug output is loggable for
        // the "LogKit" tag.
        isDebugTagOn = Log.isLoggable("LogKit", 3);
        isInitialized = true;
        Log.i("LogKit", "OplusLog init(), sQELogOn = " + isQeLogOn + ", sIsDebugTagOn = " + isDebugTagOn);
    }

    public static boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Only the exact lowercase letters v, d, i, w and e log anything; any other level, such as
     * "D", is silently dropped, and nothing is written to logcat here.
     */
    public static void logWithLevel(String level, String tag, String msg) {
        if (getLogger() != null) {

            switch (level) {
                case "v":
                    getLogger().v(tag, msg);
                    break;
                case "d":
                    getLogger().d(tag, msg);
                    break;
                case "i":
                    getLogger().i(tag, msg);
                    break;
                case "w":
                    getLogger().w(tag, msg);
                    break;
                case "e":
                    getLogger().e(tag, msg);
                    break;
            }

        }
    }

    public static void verboseWithTag(String tag, String msg) {

        if (isInitialized) {
            Log.v("LogKit." + tag, msg);
        }
        if (getLogger() != null) {
            getLogger().v("LogKit." + tag, msg);
        }
    }

    public static void warn(String msg) {
        Log.w("LogKit", msg);
        if (getLogger() != null) {
            getLogger().w("LogKit", msg);
        }
    }

    public static void warnWithTag(String tag, String msg) {
        Log.w("LogKit." + tag, msg);
        if (getLogger() != null) {
            getLogger().w("LogKit." + tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        Log.w("LogKit." + tag, msg, tr);
        if (getLogger() != null) {
            getLogger().w("LogKit." + tag, msg + (tr == null ? "" : tr.getMessage()));
        }
    }

    /**
     * These short overloads forward to the tagged variants, so their tags get the "LogKit." prefix
     * too.
     */
    public static void debug(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void warn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void error(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    /**
     * Uses the untagged debug path, so output appears under the bare "LogKit" tag and only after
     * init.
     */
    public static void print(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void i(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void w(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void e(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }
}
