/*
 * Holds static defaults for a session timeout and an entry limit, and picks the platform package
 * name from the OS check.
 */
package appconfig;

import app.util.OplusOsChecker;

public class AppPlatformConfig {
    public static long sessionTimeout = 7200000;
    public static int maxEntries = 40;

    public static String getPlatformPackage() {
        if (!OplusOsChecker.isOplusOs) {
            // When the check fails, the caller gets the fallback object's value, which as shown is
            // null.
            return (String) getFallbackObject();
        }
        return "com.oplus.appplatform";
    }

    public static Object getFallbackObject() {
        return null;
    }
}
