package com.oplus.navi.internal;

import com.oplus.navi.IPlugin;

/**
 * A plugin entry object, and whether it came from a legacy plugin (one that carries its own copy
 * of the plugin API instead of the host's).
 */
public class PluginCompat {
    private final IPlugin mPlugin;
    private final boolean mLegacy;

    public PluginCompat(IPlugin plugin, boolean legacy) {
        mPlugin = plugin;
        mLegacy = legacy;
    }

    public IPlugin getPlugin() {
        return mPlugin;
    }

    public boolean isLegacy() {
        return mLegacy;
    }
}
