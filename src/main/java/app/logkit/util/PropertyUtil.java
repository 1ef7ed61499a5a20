package app.logkit.util;

import android.annotation.SuppressLint;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;

import app.log3.LogKit;
import app.sysprops.SystemPropertiesHelper;
import android.os.Build;
import app.compat.PropertyException;

/**
 * a util for getting and setting property.
 *
 */
public class PropertyUtil {

    private static final String TAG = "PropertyUtil";

    /**
     * @param key property key
     * @return property value
     */
    public static String getPropertyOrEmpty(String key) {
        try {

            // A missing key and a failed read both give "", so callers cannot tell them apart.
            return SystemPropertiesHelper.getString(key, "");
        } catch (PropertyException e) {

            LogKit.errorWithThrowable(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * @param key property key
     * @param value property value
     * @return property value
     */
    public static String getPropertyOrDefault(String key, String value) {
        try {

            return SystemPropertiesHelper.getString(key, value);
        } catch (PropertyException e) {

            LogKit.errorWithThrowable(TAG, e.getMessage(), e);
            // On failure the caller's default is returned, the same as for an unset key.
            return value;
        }
    }

    /**
     * Get a boolean property
     *
     * @param key property key
     * @param defaultValue property default boolean
     * @return boolean property
     */
    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        try {

            return SystemPropertiesHelper.getBoolean(key, defaultValue);
        } catch (PropertyException e) {

            LogKit.errorWithThrowable(TAG, e.getMessage(), e);
            return defaultValue;
        }
    }

    public static int getIntProperty(String key, int defaultValue) {
        try {

            return SystemPropertiesHelper.getInt(key, defaultValue);
        } catch (PropertyException e) {

            LogKit.errorWithThrowable(TAG, e.getMessage(), e);
            return defaultValue;
        }
    }

    /**
     * get properties for the keys, falling back to the matching default values.
     *
     * @param properties property keys
     * @param values default values
     * @return property values
     */

    public static ArrayList<String> getProperties(ArrayList<String> properties,
            ArrayList<String> values) {

        // Keys and defaults are paired by index. For null, empty or unequal lists, null is
        // returned, not an empty list.
        if ((properties == null) || (values == null) || properties.isEmpty()
                || values.isEmpty() || (properties.size() != values.size())) {

            return null;
        }

        ArrayList<String> res = new ArrayList<>();
        for (int i = 0; i < properties.size(); ++i) {
            String property = properties.get(i);
            // Blank keys are not read; their default value is used, so the result keeps the
            // same length as the input and lines up with it.
            if ((property == null) || TextUtils.isEmpty(property)) {
                res.add(values.get(i));
                continue;
            }

            String value = getPropertyOrDefault(property, values.get(i));
            LogKit.debugWithTag(TAG, "getProperties: get res " + value);
            res.add(value);
        }
        LogKit.debugWithTag(TAG, "getProperties: res = " + res);
        return res;
    }

    /**
     * get build version.
     */
    @SuppressLint("NewApi")
    public static int getSdkVersion() {
        // Stays 0 if the read fails.
        int sdkInt = 0;



        try {

            sdkInt = Build.VERSION.SDK_INT;
        } catch (PropertyException e) {

            LogKit.errorWithThrowable(TAG, e.getMessage(), e);
        }



        return sdkInt;
    }

    public static void setProperty(String key, String value) {


        try {

            // Any exception, such as a missing permission, is logged and not thrown, so a failed
            // set is silent to callers.
            android.os.SystemProperties.set(key, value);
        } catch (Exception e) {

            LogKit.errorWithThrowable(TAG,
                    "set failed: " + key + ", " + value + ", " + e.getMessage(), e);
        }
    }

    public static void setProperties(ArrayList<String> properties, ArrayList<String> values) {

        // Invalid input is only logged, and nothing is set.
        if ((properties == null) || (values == null) || properties.isEmpty()
                || values.isEmpty() || (properties.size() != values.size())) {

            LogKit.debugWithTag(TAG, "setProperties keys and value error");
            return;
        }

        for (int i = 0; i < properties.size(); ++i) {
            String property = properties.get(i);
            if ((property == null) || TextUtils.isEmpty(property)) {
                // The value paired with a blank key is dropped. Other pairs are set in list order.
                continue;
            }

            setProperty(property, values.get(i));
        }
    }


}
