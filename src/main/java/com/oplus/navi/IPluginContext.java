/*
 * Lets ILoadedApk.from find a plugin's loaded APK while walking context wrappers.
 */
package com.oplus.navi;

public interface IPluginContext {
    ILoadedApk getLoadedApk();
}
