/*
 * Typed get and put of single values in the app's private "shared_data" preferences file. The
 * getter or setter is chosen by the runtime type of the default or the stored value. Writes go
 * through EditorCompat, which uses Editor.apply() when reflection finds it and Editor.commit()
 * otherwise.
 */
package olc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.oplus.olc.OlcApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {
    private static final String SHARE_NAME = "shared_data";

    public static Object getValue(String key, Object defaultObj) {
        SharedPreferences sp = OlcApplication.getAppContext().
                getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter, so getValue("k", 5) reads an int. A default of any
        // other type, including null, returns a new Object without reading anything.
        if (defaultObj instanceof String) {
            return sp.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return sp.getLong(key, (Long) defaultObj);
        } else {
            return new Object();
        }
    }

    public static long getLong(String key) {
        // The (long) 0 boxes to a Long, so the long getter is used. A missing key yields 0.
        return Long.parseLong(getValue(key, (long) 0).toString());
    }

    public static String getString(String key) {
        // A missing key returns the empty string.
        return (String) getValue(key, "");
    }

    public static void putValue(String key, Object object) {
        SharedPreferences sp = OlcApplication.getAppContext().
                getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as their toString() text. A null object reaches this branch
            // and throws NullPointerException.
            editor.putString(key, object.toString());
        }
        EditorCompat.commitEditor(editor);
    }

    /**
     * 兼容上apply方法。尽量使用apply，apply异步提交，commit为同步提交
     */
    public static class EditorCompat {

        /**
         * Looked up once, when the class loads. It is null when Editor has no apply method.
         */
        public static final Method APPLY_METHOD = lookupApplyMethod();

        public static void commitEditor(Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    // apply() updates the in-memory values at once and writes to disk
                    // asynchronously. Any of the three reflection failures caught below falls
                    // through to commit().
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // fall through
            } catch (IllegalAccessException e) {
                // fall through
            } catch (InvocationTargetException e) {
                // fall through
            }
            // Reached when apply is absent or invoking it failed. This write is synchronous, and
            // its boolean result is ignored.
            editor.commit();
        }

        /**
         * Returns the {@link Editor#apply Editor.apply()} method if present, or null otherwise.
         */
        public static Method lookupApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }
    }
}
