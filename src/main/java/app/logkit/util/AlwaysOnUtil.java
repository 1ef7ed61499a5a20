/*
 * Reads and writes an always-on flag kept in a persisted system property. It also decides upload
 * support from a feature version or, below that version, from a settings value.
 */
package app.logkit.util;

import android.content.Context;

import settings.SettingsHelper;

/**
 * AlwaysOn status getter and setter
 *
 */
public class AlwaysOnUtil {




    public static void setAlwaysOn(boolean enable) {
        PropertyUtil.setProperty("persist.sys.alwayson.enable", enable ? "true" : "false");
    }

    /**
     * Versions at or above the threshold return true without reading settings; a missing settings
     * value gives false.
     */
    public static boolean isUploadSupported(Context context, int productFeatureVersion) {
        if (productFeatureVersion >= 3000010) {
            return true;
        } else {
            return SettingsHelper.getBoolean(
                    context.getContentResolver(), "com.oplus.logkit.support_upload", false);
        }

    }



    public static boolean isAlwaysOn() {
        return PropertyUtil.getBooleanProperty("persist.sys.alwayson.enable", false);
    }
}
