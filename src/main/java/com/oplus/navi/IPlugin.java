package com.oplus.navi;

import android.content.Context;

/**
 * The entry object of a plugin APK, created by the loader and told of its host and own context.
 */
public interface IPlugin {
    void onCreate(Context hostContext, Context pluginContext);

    void onDestroy();

    int getVersion();
}
