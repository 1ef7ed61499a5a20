/*
 * The check runs once, when the class is initialised, and compares the running version number with
 * a named version constant.
 */
package app.util;

/**
 * Checks via reflection whether the device runs OplusOS 11.3 or later.
 */
public class OplusOsChecker {
    public static final boolean isOplusOs = checkOplusOsVersion();

    public static boolean checkOplusOsVersion() {
        try {
            Class<?> clazz = Class.forName("com.oplus.os.OplusBuild");
            // Reads a static field and invokes a static method; any reflection or cast failure is
            // caught, logged through ErrorLog, and yields false.
            int version33 = (int) clazz.getField("OplusOS_11_3").get(null);
            int nowVersion = (int) clazz.getMethod("getOplusOSVERSION").invoke(null);
            return nowVersion >= version33;
        } catch (Exception e) {
            ErrorLog.log("Get OsVersion Exception : " + e.toString());
        }
        return false;
    }
}
