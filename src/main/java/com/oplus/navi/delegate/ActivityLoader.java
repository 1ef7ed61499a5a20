package com.oplus.navi.delegate;

import com.oplus.navi.activity.IPluginActivity;

/**
 * Creates a plugin's activity component from its class, or null when the class is no IPluginActivity.
 */
public class ActivityLoader {
    public static IPluginActivity getCompat(Class<?> clazz) throws ReflectiveOperationException {
        if (!IPluginActivity.class.isAssignableFrom(clazz)) {
            return null;
        }
        return (IPluginActivity) clazz.getDeclaredConstructor().newInstance();
    }
}
