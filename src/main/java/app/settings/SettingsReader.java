/*
 * Reads values from SettingsStore and clamps numbers into the range min to max. The WithDefault
 * forms rebuild their arguments from a bit mask and then delegate.
 */
package app.settings;

import settings.SettingsStore;

/** Settings getters that keep a value inside a range; the *WithDefault forms take Kotlin's default-argument mask. */
public final class SettingsReader {
    public static int getInt(String key, int defaultValue, int min, int max) {
        // The value is capped at max first and then raised to min. With min 1 and max 10, a stored
        // 25 gives 10 and a stored -3 gives 1. If min is above max, min is returned.
        return Math.max(min, Math.min(max, SettingsStore.getInstance().get(key, defaultValue)));
    }

    public static long getLong(String key, long defaultValue, long min, long max) {
        return Math.max(min, Math.min(max, SettingsStore.getInstance().get(key, defaultValue)));
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SettingsStore.getInstance().get(key, defaultValue);
    }

    public static int getIntWithDefault(String key, int defaultValue, int min, int max, int mask, Object marker) {
        // Mask bit value 2 replaces the default with 0. Bit value 4 drops the lower bound, and bit
        // value 8 drops the upper bound. For example, mask 12 leaves the value unclamped.
        return getInt(key, (mask & 2) != 0 ? 0 : defaultValue, (mask & 4) != 0 ? Integer.MIN_VALUE : min,
                (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static long getLongWithDefault(String key, long defaultValue, long min, long max, int mask, Object marker) {
        return getLong(key, (mask & 2) != 0 ? 0L : defaultValue, (mask & 4) != 0 ? Long.MIN_VALUE : min,
                (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }
}
