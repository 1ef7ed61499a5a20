/*
 * Wraps the caller's IPluginListener in a PluginLoadListener. Each load outcome is passed to
 * PluginLoadStatistics together with the matching listener callback, given as a method reference.
 */
package com.oplus.navi.internal;

import android.content.Context;

import com.oplus.navi.IPluginListener;

@Deprecated
class LegacyLoadNotifier {
    private final PluginLoadListener mListener;
    private final PluginLoadRemote mpluginLoadRemote;
    private final Context mContext;


    public LegacyLoadNotifier(Context context, PluginLoadRemote pluginLoadRemote, IPluginListener listener) {
        mContext = context;
        mpluginLoadRemote = pluginLoadRemote;
        mListener = new PluginLoadListener(context, pluginLoadRemote, listener);
    }

    public void notifyConnected(LoadResult loadResult) {
        PluginLoadStatistics.applyLoad(mpluginLoadRemote, mContext, loadResult, mListener::onPluginConnected);
    }

    public void notifyDisconnected(LoadResult loadResult) {
        // Unlike the connected and not-found paths, the unload path passes no PluginLoadRemote to
        // the statistics call.
        PluginLoadStatistics.applyUnload(mContext, loadResult, mListener::onPluginDisconnected);
    }

    public void notifyNotFound(LoadResult loadResult) {
        PluginLoadStatistics.applyLoad(mpluginLoadRemote, mContext, loadResult, mListener::onPluginNotFound);
    }
}
