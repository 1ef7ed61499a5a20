package startup;

import android.content.Context;

import app.log3.LogKit;

/**
 * Start-up of the secondary process, after AppUtils and LogKit: joins the parts that run there.
 * The upload task manager, auto-clear, plugin init and the transfer receiver join here as their
 * classes come into the build.
 */
public class LogInitializer {
    private static volatile boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        LogKit.infoWithTag("LogInitializer", "init in " + context.getPackageName());
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
