/*
 * Pairs a plugin entry object with a Context; both references are kept exactly as given, null
 * included, and never change afterwards.
 */
package com.oplus.navi.internal;

import android.content.Context;

import com.oplus.navi.IPlugin;

/**
 * A loaded plugin's entry object and its context.
 */
public class PluginData {
    private final IPlugin mPlugin;
    private final Context mContext;

    public PluginData(IPlugin plugin, Context context) {
        mPlugin = plugin;
        mContext = context;
    }

    public IPlugin getPlugin() {
        return mPlugin;
    }

    public Context getContext() {
        return mContext;
    }
}
