/*
 * Reads system properties through SystemProperties, falling back to the given default when the key
 * is not set, but only when VersionUtils.isAtLeastL() holds; otherwise each getter throws
 * PropertyException.
 */
package app.sysprops;

import android.os.SystemProperties;

import app.compat.PropertyException;
import app.compat.VersionUtils;

public class SystemPropertiesHelper {

    public static String getString(String key, String def) {
        if (VersionUtils.isAtLeastL()) {
            return SystemProperties.get(key, def);
        }
        // the checked exception is thrown without being declared
        throw sneakyThrow(new PropertyException("not supported before L"));

    }

    public static boolean getBoolean(String key, boolean def) throws PropertyException {
        if (VersionUtils.isAtLeastL()) {
            return SystemProperties.getBoolean(key, def);
        } else {
            throw new PropertyException("not supported before L");
        }
    }

    public static int getInt(String key, int def) throws PropertyException {
        if (VersionUtils.isAtLeastL()) {
            return SystemProperties.getInt(key, def);
        } else {
            throw new PropertyException("not supported before L");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
