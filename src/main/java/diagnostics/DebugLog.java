package diagnostics;

import android.util.Log;

/**
 * Debug logging of the Lottie model classes, on when the "Lottie" log tag is set to debug.
 */
public final class DebugLog {
    public static final boolean DEBUG = Log.isLoggable("Lottie", Log.DEBUG);

    private DebugLog() {
    }

    public static void debug(String msg) {
        Log.d("Lottie", msg);
    }
}
