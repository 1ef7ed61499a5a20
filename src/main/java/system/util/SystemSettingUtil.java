/*
 * Thin wrappers that write integers into the System and Global settings tables and read integers
 * from the Global table, all through the app context's content resolver, with each write logged.
 */
package system.util;

import android.provider.Settings;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

public class SystemSettingUtil {

    public static void putSystemSetting(String name, int value) {
        LogKit.debugWithTag("SystemSettingUtil", "changeSystemSetting: setting " + name + " value " + value);
        // The platform rejects this write with a SecurityException unless the app holds the
        // matching settings-write permission.
        Settings.System.putInt(AppUtils.getAppContext().getContentResolver(), name, value);
    }

    public static void putGlobalSetting(String name, int value) {
        LogKit.debugWithTag("SystemSettingUtil", "changeGlobalSetting: setting " + name + " value " + value);
        Settings.Global.putInt(AppUtils.getAppContext().getContentResolver(), name, value);
    }

    public static int getGlobalSetting(String name, int def) {
        // Returns def when the setting is absent or its stored value is not a valid integer.
        return Settings.Global.getInt(AppUtils.getAppContext().getContentResolver(), name, def);
    }
}
