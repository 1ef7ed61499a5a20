/*
 * Routes a LoadResult to a PluginLoadListener callback on a PluginListenerThread built from the
 * caller's Looper. A result with plugin data goes through PluginLoadStatistics.applyLoad with
 * onPluginConnected, and one without goes with onPluginNotFound. Unloads use applyUnload with
 * onPluginDisconnected. A new listener wrapper is created for each notification.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Looper;

import com.oplus.navi.IPluginListener;

public class PluginLoadNotifier {

    private final Context mContext;
    private final PluginLoadRemote mLoadRemote;

    public PluginLoadNotifier(Context context, PluginLoadRemote loadRemote) {
        mContext = context;
        mLoadRemote = loadRemote;
    }

    public void notifyLoad(LoadResult loadResult, IPluginListener pluginListener, Looper looper) {
        PluginListenerThread loadThread = new PluginListenerThread(looper);
        loadThread.run(() -> {
            PluginLoadListener loadListener = new PluginLoadListener(mContext, mLoadRemote, pluginListener);
            // Null plugin data is what PluginLoadCore.load returns for any caught failure.
            if (loadResult.getPluginData() != null) {
                PluginLoadStatistics.applyLoad(mLoadRemote, mContext, loadResult, loadListener::onPluginConnected);
            }
            else {
                PluginLoadStatistics.applyLoad(mLoadRemote, mContext, loadResult, loadListener::onPluginNotFound);
            }
        });
    }

    public void notifyUnload(LoadResult loadResult, IPluginListener pluginListener, Looper looper) {
        PluginListenerThread loadThread = new PluginListenerThread(looper);
        loadThread.run(() -> {
            PluginLoadListener loadListener = new PluginLoadListener(mContext, mLoadRemote, pluginListener);
            PluginLoadStatistics.applyUnload(mContext, loadResult, loadListener::onPluginDisconnected);
        });
    }
}
