/*
 * Lazily created singleton over the private SharedPreferences file, whose typed getters and
 * setters all go through get and put.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.logkit.util.AppUtils;

/**
 * The app's key-value settings, kept in the SharedPreferences file "settings". A getter returns its
 * default when the key is absent or holds a value of another type.
 */
public class SettingsStore {
    private static volatile SettingsStore sInstance;

    public static SettingsStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsStore.class) {
                if (sInstance == null) {
                    sInstance = new SettingsStore();
                }
            }
        }
        return sInstance;
    }

    public static SettingsStore instance() {
        return getInstance();
    }

    public static String getString(String key) {
        return getInstance().get(key, "");
    }

    public static int getVersion() {
        return getInstance().get("version", 0);
    }

    private SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // getAll reads the whole preference map on each call, and the type check uses the
        // default's class, so the default's type decides what is accepted.
        Object value = prefs().getAll().get(key);
        // After putInt("x", 3), getLong("x", 7L) returns 7, because an Integer is not a Long. A
        // null default accepts any stored type, and its cast is unchecked.
        return value != null && (def == null || def.getClass().isInstance(value)) ? (T) value : def;
    }

    public <T> T getValue(String key, T def) {
        return get(key, def);
    }

    /**
     * Booleans, Integers, Longs and Floats keep their type and null removes the key. Anything
     * else, such as a Double, is stored as its toString text, so reading it back needs a String
     * default.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return get(key, def);
    }

    public int getInt(String key, int def) {
        return get(key, def);
    }

    public long getLong(String key, long def) {
        return get(key, def);
    }

    public String getString(String key, String def) {
        return get(key, def);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }
}
