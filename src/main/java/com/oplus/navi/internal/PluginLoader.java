/*
 * Instantiates a plugin class through its no-argument constructor and wraps the object in a
 * PluginCompat. An object already implementing IPlugin is used directly with legacy false.
 * Otherwise LegacyPlugin finds onCreate(Context, Context), onDestroy() and getVersion() by name
 * and forwards the IPlugin calls to them by reflection, with legacy true. A missing or throwing
 * constructor, or a missing method, surfaces as InstantiationException.
 */
package com.oplus.navi.internal;

import android.content.Context;

import com.oplus.navi.IPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates the entry object of a plugin class. A class built against the host's IPlugin is used as
 * it is; a legacy class that brings its own IPlugin copy is called through its methods by name.
 */
public class PluginLoader {
    public static PluginCompat getCompat(Class<?> clazz) throws InstantiationException, IllegalAccessException {
        Object instance;
        try {
            instance = clazz.getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException | InvocationTargetException e) {
            InstantiationException ie = new InstantiationException("Failed to create " + clazz.getName());
            ie.initCause(e);
            throw ie;
        }
        if (instance instanceof IPlugin) {
            return new PluginCompat((IPlugin) instance, false);
        }
        try {
            return new PluginCompat(new LegacyPlugin(instance), true);
        } catch (NoSuchMethodException e) {
            throw new InstantiationException(clazz.getName() + " is not a plugin");
        }
    }

    private static class LegacyPlugin implements IPlugin {
        private final Object mTarget;
        private final Method mOnCreate;
        private final Method mOnDestroy;
        private final Method mGetVersion;

        LegacyPlugin(Object target) throws NoSuchMethodException {
            Class<?> clazz = target.getClass();
            mTarget = target;
            // getMethod finds public methods only, declared or inherited; a non-public legacy
            // method counts as missing.
            mOnCreate = clazz.getMethod("onCreate", Context.class, Context.class);
            mOnDestroy = clazz.getMethod("onDestroy");
            mGetVersion = clazz.getMethod("getVersion");
        }

        private Object invoke(Method method, Object... args) {
            try {
                return method.invoke(mTarget, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Exceptions thrown inside the plugin arrive wrapped in InvocationTargetException
                // and are rethrown unchecked.
                throw new IllegalStateException("Failed to call " + method.getName(), e);
            }
        }

        @Override
        public void onCreate(Context hostContext, Context pluginContext) {
            invoke(mOnCreate, hostContext, pluginContext);
        }

        @Override
        public void onDestroy() {
            invoke(mOnDestroy);
        }

        @Override
        public int getVersion() {
            // The boxed result is cast to Integer and unboxed; a method returning another type
            // fails with ClassCastException.
            return (Integer) invoke(mGetVersion);
        }
    }
}
