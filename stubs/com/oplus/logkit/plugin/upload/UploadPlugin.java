/*
 * Stand-in for the entry class of the upload plugin APK (bundled as
 * assets/navi_plugin/com.oplus.logkit.plugin.upload.UploadPlugin_V1.apk, whose manifest is
 * AndroidManifest.xml here). The plugin loader creates it and hands it the host and plugin
 * contexts; the upload calls themselves go through the Epona stand-in.
 */
package com.oplus.logkit.plugin.upload;

import android.content.Context;

import com.oplus.navi.IPlugin;

public class UploadPlugin implements IPlugin {
    /** The plugin build's version, as the bundled APK's name (_V1) gives it. */
    private static final int VERSION = 1;

    @Override
    public void onCreate(Context hostContext, Context pluginContext) {
        // the upload calls are served through Epona; nothing to set up here
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
