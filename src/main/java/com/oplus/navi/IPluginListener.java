/*
 * Result callbacks of a plugin load: connected, disconnected, or no plugin found.
 */
package com.oplus.navi;

import android.content.Context;

public interface IPluginListener {
    void onPluginConnected(IPlugin plugin, Context pluginContext);

    void onPluginDisconnected(IPlugin plugin);

    void onPluginNotFound();
}
