package com.oplus.navi.delegate;

import com.oplus.navi.provider.IPluginContentProvider;

/**
 * Creates a plugin's provider component from its class, or null when the class is no IPluginContentProvider.
 */
public class ProviderLoader {
    public static IPluginContentProvider getCompat(Class<?> clazz) throws ReflectiveOperationException {
        if (!IPluginContentProvider.class.isAssignableFrom(clazz)) {
            return null;
        }
        return (IPluginContentProvider) clazz.getDeclaredConstructor().newInstance();
    }
}
