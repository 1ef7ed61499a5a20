/*
 * Abstract entry point for loading plugins; getInstance passes the context to
 * PluginManagerImpl.getInstance and returns its result. Loads take a PluginIntent list, optionally
 * with a Looper, or a single action with a listener, run synchronously or asynchronously.
 */
package com.oplus.navi;

import android.content.Context;
import android.os.Looper;

import com.oplus.navi.internal.PluginManagerImpl;

import java.util.List;

public abstract class PluginManager {

    public static PluginManager getInstance(Context context) {
        return PluginManagerImpl.getInstance(context);
    }

    public abstract void addHostProviderAuthority(String authority);

    public abstract void load(List<PluginIntent> list);

    public abstract void load(List<PluginIntent> list, Looper looper);

    public abstract void loadAsync(String action, IPluginListener listener);

    public abstract void loadSync(String action, IPluginListener listener);
}
