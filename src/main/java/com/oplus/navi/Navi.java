package com.oplus.navi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.oplus.navi.internal.PluginAssetsLoader;

import java.util.List;

/**
 * Process-wide plugin framework state: the logger, the host version code and debug flag, and the
 * bundled-plugin loader whose scan the local plugin lookup waits for.
 */
public class Navi {
    private static final Logger sLogger = new Logger();
    private static volatile int sVersionCode;
    private static volatile boolean sDebugMode;
    private static volatile PluginAssetsLoader sAssetsLoader;
    private static Context sApplication;

    public static Logger getLogger() {
        return sLogger;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    /**
     * Copies the bundled plugins ("assets/navi_plugin/<action>_V<n>.apk") when the host version
     * rose and parses the local copies in the background. Only the first call for an application
     * starts a scan.
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * deFiles: the asset names copied while only device-protected storage is available.
     */
    public static synchronized void init(Context context, List<String> deFiles) {
        Context application = context.getApplicationContext();
        if (sAssetsLoader != null && sApplication == application) {
            return;
        }
        sApplication = application;
        try {
            sVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            sLogger.h("Failed to get host version", e);
        }
        sDebugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PluginAssetsLoader loader = new PluginAssetsLoader();
        loader.load(context, deFiles);
        sAssetsLoader = loader;
    }

    public static void waitPluginLoadedSignal() throws InterruptedException {
        PluginAssetsLoader loader = sAssetsLoader;
        if (loader != null) {
            loader.await();
        }
    }

    public static class Logger {
        private static final String TAG = "Navi";

        public void d(String msg) {
            Log.d(TAG, msg);
        }

        public void e(String tag, String msg) {
            Log.d(TAG, tag + " : " + msg);
        }

        public void f(String format, Object... args) {
            Log.d(TAG, String.format(format, args));
        }

        public void v(String format, Object... args) {
            Log.v(TAG, String.format(format, args));
        }

        public void g(String msg) {
            Log.e(TAG, msg);
        }

        public void u(String msg) {
            Log.w(TAG, msg);
        }

        public void h(String msg, Throwable tr) {
            Log.e(TAG, msg, tr);
        }

        public void error(String msg) {
            Log.e(TAG, msg);
        }

        public void error(String msg, Throwable tr) {
            Log.e(TAG, msg, tr);
        }

        public void warn(String msg) {
            Log.w(TAG, msg);
        }
    }
}
