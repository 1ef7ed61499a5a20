package com.oplus.navi.delegate;

import com.oplus.navi.service.IPluginService;

/**
 * Creates a plugin's service component from its class, or null when the class is no IPluginService.
 */
public class ServiceLoader {
    public static IPluginService getCompat(Class<?> clazz) throws ReflectiveOperationException {
        if (!IPluginService.class.isAssignableFrom(clazz)) {
            return null;
        }
        return (IPluginService) clazz.getDeclaredConstructor().newInstance();
    }
}
