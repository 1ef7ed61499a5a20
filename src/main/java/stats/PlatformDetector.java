/*
 * Reads the board platform property once at class load. When the single instance is built, it
 * decides whether that name starts with "mt" and stores the answer in the static mediaTek flag.
 */
package stats;

import android.text.TextUtils;

import app.compat.PropertyException;
import app.log3.LogKit;
import app.sysprops.SystemPropertiesHelper;

public class PlatformDetector {

    public static volatile PlatformDetector instance;

    public static String platform;
    public static boolean mediaTek;

    static {
        try {
            // If reading fails, the error is logged and platform stays null, which the constructor
            // treats as no match.
            platform = SystemPropertiesHelper.getString("ro.board.platform", "");
        } catch (PropertyException e) {
            LogKit.errorWithThrowable("PlatformHelper", e.getMessage(), e);
        }
    }

    public static PlatformDetector getInstance() {
        if (instance == null) {
            synchronized (PlatformDetector.class) {
                if (instance == null) {
                    instance = new PlatformDetector();
                }
            }
        }
        return instance;
    }

    public PlatformDetector() {
        // This is a case-insensitive two-character prefix test, so "MT6765" and "mt6765" both set
        // the flag, while "m" or an empty value leaves it false.
        mediaTek = !TextUtils.isEmpty(platform) && platform.length() >= 2
                && platform.substring(0, 2).equalsIgnoreCase("mt");
    }

    public boolean isMediaTek() {
        return mediaTek;
    }
}
