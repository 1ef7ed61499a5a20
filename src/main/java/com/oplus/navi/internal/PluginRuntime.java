/*
 * Creates and caches one PluginClassLoader per APK path. It can also splice that loader into this
 * library's own class-loader chain by rewriting, through reflection, the ClassLoader field that
 * holds the current parent. Both loader chains are logged after each request.
 */
package com.oplus.navi.internal;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PluginRuntime {
    /**
     * Keyed by APK path. Once created, a loader is reused for that path and is never removed here.
     */
    private static final Map<String, ClassLoader> sPluginClassLoaders = new HashMap<>();

    public static String dumpClassLoader(ClassLoader classLoader) {
        if (classLoader instanceof PluginClassLoader) {
            PluginClassLoader pluginClassLoader = (PluginClassLoader) classLoader;
            // The hashCode is printed as eight hex digits; for example, 255 gives 0x000000ff.
            return String.format("0x%08x", Integer.valueOf(classLoader.hashCode())) + " @ " + classLoader.getClass().getName() + " : " + pluginClassLoader.getApkFilePath();
        } else if (classLoader != null) {
            return String.format("0x%08x", Integer.valueOf(classLoader.hashCode())) + " @ " + classLoader.toString();
        } else {
            return "null";
        }
    }

    private static void dumpParents(ClassLoader classLoader, String tag) {
        Navi.getLogger().d(tag + " {");
        Navi.getLogger().d("  this=" + classLoader);
        while (classLoader != null) {
            classLoader = classLoader.getParent();
            if (classLoader != null) {
                Navi.getLogger().d("  parent=" + classLoader);
            }
        }
        Navi.getLogger().d("}");
    }

    public static ClassLoader getClassLoader(ILoadedApk loadedApk, boolean injectParent) {
        ClassLoader pluginClassLoader;
        String apkFilePath = loadedApk.getApkFilePath();
        ClassLoader loader = PluginRuntime.class.getClassLoader();
        Map<String, ClassLoader> map = sPluginClassLoaders;
        // A cached loader is returned for a path seen before, even if loadedApk differs.
        if (map.containsKey(apkFilePath)) {
            pluginClassLoader = map.get(apkFilePath);
        } else {
            pluginClassLoader = new PluginClassLoader(loadedApk, loader);
            map.put(apkFilePath, pluginClassLoader);
        }
        // After this step, lookups that this runtime's loader passes to its parent reach the
        // plugin loader. A failed reflective set is ignored and leaves the chain as it was.
        if (injectParent) {
            Objects.requireNonNull(loader);
            // Make the plugin class loader the parent of this runtime's class loader
            Field parentField = getParentField(loader);
            if (parentField != null) {
                try {
                    parentField.setAccessible(true);
                    parentField.set(loader, pluginClassLoader);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        dumpParents(pluginClassLoader, "pluginClassLoader");
        dumpParents(loader, "contextClassLoader");
        return pluginClassLoader;
    }

    private static Field getParentField(ClassLoader classLoader) {
        ClassLoader parent = classLoader.getParent();
        // Finds the field by identity: the declared ClassLoader field whose value is the current
        // parent. Accessibility is restored after each read, and null is returned when no field
        // matches.
        for (Field field : ClassLoader.class.getDeclaredFields()) {
            try {
                boolean isAccessible = field.isAccessible();
                field.setAccessible(true);
                Object obj = field.get(classLoader);
                field.setAccessible(isAccessible);
                if (obj == parent) {
                    return field;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }
}
