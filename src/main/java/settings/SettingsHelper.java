package settings;

import android.content.ContentResolver;
import android.provider.Settings;

/** Reads flags that other apps keep in the system settings table. */
public class SettingsHelper {
    public static boolean getBoolean(ContentResolver resolver, String key, boolean def) {
        return Settings.System.getInt(resolver, key, def ? 1 : 0) != 0;
    }
}
