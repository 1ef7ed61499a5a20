/*
 * Provides tagged logcat output whose debug lines can be switched on and off at runtime by a
 * system setting. initLogger keeps the application context once and registers a named Logger2 in a
 * shared map, and getLogger returns that logger or falls back to INSTANCE. Loggers enabled for
 * this package watch the log_switch_type setting. Each change rereads the setting and sets
 * printable on every enabled logger. Debug calls honour printable while warn and error always log,
 * and each tag is the logger prefix plus the simple class name of the caller found on the stack.
 */
package log.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();
    /**
     * Matches one or more trailing groups of a dollar sign and digits, as in Foo$1$2 for nested
     * anonymous classes.
     */
    private static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");
    private boolean enabled;
    private String tag;
    /**
     * Gates only debug output. INSTANCE starts true and is never put in loggers, so it never
     * changes. Loggers made by the tag constructor start false, and only the enabled ones are
     * updated.
     */
    private boolean printable;
    private static AtomicBoolean initialized;
    private static Map<String, Logger2> loggers;
    /**
     * Set by the first initLogger call with a non-null context; contexts passed to later calls are
     * ignored.
     */
    private static Context context;

    static {
        initialized = new AtomicBoolean(false);

        loggers = new ConcurrentHashMap<>();
    }

    private Logger2() {
        this.enabled = false;
        this.tag = "Logger->";
        this.printable = true;
    }

    private Logger2(String tag, List<String> list) {
        this.enabled = false;
        this.tag = tag + "->";

        // A null or empty list enables the logger for every package; otherwise it is enabled only
        // when the list holds this app's package name. A non-empty list needs context to be set
        // already.
        if (isEmpty(list)) {
            enabled = true;
        } else {
            if (list.contains(context.getPackageName())) {
                enabled = true;
            }
        }
        setupSwitchObserver();
    }

    private static class SwitchObserver extends ContentObserver {

        public SwitchObserver(Handler handler) {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            updateLogSwitch();
        }
    }

    /**
     * Registering the same tag again replaces the earlier logger in the map. updateLogSwitch runs
     * at once so the new logger gets the current setting without waiting for a change.
     */
    public static void register(String tag, List<String> list) {
        Logger2 logger = new Logger2(tag, list);
        loggers.put(tag, logger);
        updateLogSwitch();
    }

    private static String getSimpleClassName(StackTraceElement element) {
        String name = element.getClassName();
        Matcher m = ANONYMOUS_SUFFIX.matcher(name);
        if (m.find()) {
            name = m.replaceAll("");
        }
        // For example, a.b.Outer$Inner$1 becomes a.b.Outer$Inner and then Outer$Inner.
        name = name.substring(name.lastIndexOf('.') + 1);
        // Android before API 24 limits log tags to 23 characters, so the class part is cut to 23
        // on those versions.
        if (name.length() > 23 && Build.VERSION.SDK_INT < 24) {
            name = name.substring(0, 23);
        }
        return name;
    }

    public static String format(String formatStr, Object[] args) {
        return String.format(formatStr, args);
    }

    /**
     * get log flag by system props.
     * @return true if "persist.sys.assert.panic" is true, else false.
     */
    @SuppressLint("LongLogTag")
    private static boolean readSystemPropFlag() {
        boolean ret = false;
        try {
            Method m = Class.forName("android.os.SystemProperties").getMethod("getBoolean", String.class,
                    boolean.class);
            // Reflection reaches the SystemProperties class, and any failure leaves the result
            // false.
            ret = (boolean) m.invoke(null, "persist.sys.assert.panic", false);
        } catch (Exception e) {
            Log.e("com.oplus.utils.log.Logger", "getLogFlagWithSystemProps: failed. " + e.getMessage());
        }
        return ret;
    }

    public static Logger2 getLogger(String tag) {
        Logger2 logger = loggers.get(tag);
        return logger == null ? INSTANCE : logger;
    }

    /**
     * Simple class name of the code that called the logging method.
     * Expects to be reached through getFullTag() from a logging method.
     */
    private static String getCallerTag() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 0 is this method, 1 is getFullTag, 2 is the logging method and 3 is its caller. A
        // shorter stack gives an empty class part.
        if (stackTrace.length <= 3) {
            return "";
        }
        return getSimpleClassName(stackTrace[3]);
    }

    public static synchronized void init(Context context, String tag) {
        initLogger(context, tag, null);
    }

    @SuppressLint("LongLogTag")
    public static synchronized void initLogger(Context context, String tag, List<String> list) {
        if (context == null) {
            Log.e("com.oplus.utils.log.Logger", "init error: context is null.");
        } else {
            if (!initialized.get()) {
                initialized.set(true);
                if (context.getApplicationContext() != null) {
                    Logger2.context = context.getApplicationContext();
                } else {
                    Logger2.context = context;
                }
            }
            // register runs on every call, even after the context was kept, so each call adds or
            // replaces a tag.
            register(tag, list);
            Log.e("com.oplus.utils.log.Logger", "init completed.");
        }
    }

    private void setupSwitchObserver() {
        // Only enabled loggers watch the setting, and only when a context exists.
        if (context != null && context.getContentResolver() != null
                && enabled) {
            registerSwitchObserver();
        }
    }

    private static void registerSwitchObserver() {
        Uri uri = Settings.System.getUriFor("log_switch_type");
        // Each call registers a new observer. Passing false for descendants limits it to this
        // exact URI.
        context.getContentResolver().registerContentObserver(uri, false, new SwitchObserver(null));
    }

    private static boolean isEmpty(List<String> list) {
        return list == null || list.size() == 0;
    }

    private static void applyLogSwitch(boolean logSwitch) {
        for (Logger2 logger : loggers.values()) {
            if (logger.enabled) {
                logger.printable = logSwitch;
            }
        }
    }

    @SuppressLint("LongLogTag")
    private static void updateLogSwitch() {
        boolean logSwitch = false;

        Uri uri = Settings.System.getUriFor("log_switch_type");
        try {
            try (Cursor cursor = context.
                    getContentResolver().query(uri, null, null, null, null, null)) {
                // The value column is compared with "1", so any other value, or no row at all,
                // leaves the switch off. A thrown exception, including a null context, falls back
                // to the persist.sys.assert.panic property.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    logSwitch = "1".equals(cursor.getString(cursor.getColumnIndex("value")));
                }
            }
        } catch (Exception e) {
            Log.e("com.oplus.utils.log.Logger", "getLogFlagWithUri: failed. " + e.getMessage());
            logSwitch = readSystemPropFlag();
        }
        applyLogSwitch(logSwitch);
    }

    public void debug(String msg) {
        if (printable) {
            Log.d(getFullTag(), msg);
        }
    }

    public void debugWithTag(String tag, String msg) {
        if (printable) {
            Log.d(this.tag + tag, msg);
        }
    }

    public void debugFormat(String formatStr, Object... args) {
        if (printable) {
            // Formatting happens only when debug output is on, so disabled calls skip the cost of
            // String.format.
            formatStr = format(formatStr, args);
            Log.d(getFullTag(), formatStr);
        }
    }

    public void error(String msg) {
        // Errors and warnings ignore printable and are always written.
        Log.e(getFullTag(), msg);
    }

    public void errorWithThrowable(String msg, Throwable throwable) {
        Log.e(getFullTag(), msg, throwable);
    }

    private String getFullTag() {
        return tag + getCallerTag();
    }

    public void warn(String msg) {
        Log.w(getFullTag(), msg);
    }

    public void warnFormat(String formatStr, Object... args) {
        formatStr = format(formatStr, args);
        Log.w(getFullTag(), formatStr);
    }
}
