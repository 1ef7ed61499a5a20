package app.util;

import android.util.Log;

/**
 * Error lines of the app's utilities.
 */
public class ErrorLog {
    public static void log(String msg) {
        Log.e("OLC-Util", msg);
    }
}
