/*
 * Keeps the plugins found by scanning, one PluginInfo per action, plus the actions in the order
 * they were added.
 */
package com.oplus.navi.internal;

import com.oplus.navi.Navi;
import com.oplus.navi.ipc.PluginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PluginRepo implements IPluginRepo {
    public final List<String> mPluginActions;
    public final Map<String, PluginInfo> mPluginInfos;

    public PluginRepo() {
        this.mPluginInfos = new ConcurrentHashMap<>();
        this.mPluginActions = new ArrayList<>();
    }

    public void add(PluginInfo info) {
        String action = info.getAction();
        // putIfAbsent makes the first info for an action win. A later duplicate is logged and not
        // added to the action list.
        if (this.mPluginInfos.putIfAbsent(action, info) != null) {
            Navi.getLogger().v("Plugin action exist : skip %s", info);
            return;
        }
        // The ArrayList is guarded by locking on the list itself, here and in the copy
        // constructor.
        synchronized (this.mPluginActions) {
            this.mPluginActions.add(action);
        }
        Navi.getLogger().f("add Plugin : %s => %d", (Object) info, this.mPluginInfos.size());
    }

    @Override
    public PluginInfo get(String action) {
        return this.mPluginInfos.get(action);
    }

    @Override
    public int size() {
        return this.mPluginInfos.size();
    }

    /**
     * Builds a snapshot: later adds to either repo do not show in the other.
     */
    public PluginRepo(PluginRepo repo) {
        this();
        this.mPluginInfos.clear();
        this.mPluginInfos.putAll(repo.mPluginInfos);
        synchronized (repo.mPluginActions) {
            this.mPluginActions.addAll(repo.mPluginActions);
        }
    }
}
