/*
 * Looks up plugin info by action and reports the entry count.
 */
package com.oplus.navi.internal;

import com.oplus.navi.ipc.PluginInfo;

public interface IPluginRepo {
    PluginInfo get(String action);

    int size();
}
