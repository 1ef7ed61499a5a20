package com.oplus.navi.internal;

import com.oplus.navi.ILoadedApk;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin APK's classes (dex in the APK, native libraries from its library path); the
 * host's loader is asked first, so the plugin API classes are shared with the host.
 */
public class PluginClassLoader extends DexClassLoader {
    private final String mApkFilePath;

    public PluginClassLoader(ILoadedApk loadedApk, ClassLoader parent) {
        super(loadedApk.getApkFilePath(), loadedApk.getOdexPath(), loadedApk.getLibraryPath(), parent);
        mApkFilePath = loadedApk.getApkFilePath();
    }

    public String getApkFilePath() {
        return mApkFilePath;
    }
}
