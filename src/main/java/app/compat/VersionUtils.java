/*
 * Tells whether the device runs API level 21 (Lollipop) or later.
 */
package app.compat;

import android.os.Build;

public class VersionUtils {
    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
