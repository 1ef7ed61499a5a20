/*
 * Process-wide entry point for plugin loading: a lazily built singleton that holds the application
 * context. It routes list-based loads to one PluginLoadManager. Each single-action load gets a new
 * LegacyLoadManager, which PluginMonitor then watches on behalf of the listener.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.oplus.navi.IPluginListener;
import com.oplus.navi.Navi;
import com.oplus.navi.PluginIntent;
import com.oplus.navi.PluginManager;

import java.util.List;

public class PluginManagerImpl extends PluginManager {
    private static volatile PluginManagerImpl sInstance;
    private final Context mContext;
    private final PluginLoadManager mLoadManager;
    private final PluginMonitor mMonitor;
    /**
     * Set by addHostProviderAuthority and read by later loadAsync and loadSync calls; it is null
     * until set.
     */
    private String mHostProviderAuthority;

    private PluginManagerImpl(Context context) {
        // Using the application context means the singleton does not keep the passed-in component
        // alive.
        Context applicationContext = context.getApplicationContext();
        this.mContext = applicationContext;
        this.mLoadManager = new PluginLoadManager(applicationContext);
        this.mMonitor = new PluginMonitor(this.mContext);
        // The bundled plugins are copied and scanned once the framework is first used; local
        // lookups wait for that scan.
        Navi.init(applicationContext);
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used;
     * contexts passed later are ignored.
     */
    public static PluginManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new PluginManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void addHostProviderAuthority(String authority) {
        this.mHostProviderAuthority = authority;
    }

    @Override
    public void load(List<PluginIntent> list) {
        // A null Looper is passed straight on to PluginLoadManager.load.
        load(list, (Looper) null);
    }

    @Override
    public void loadAsync(String action, IPluginListener listener) {
        LegacyLoadManager loadManager = new LegacyLoadManager(this.mContext, listener);
        loadManager.loadAsync(action, this.mHostProviderAuthority);
        // Monitoring starts after the load is started; in loadSync it starts only after loading
        // returns.
        this.mMonitor.startListening(listener, loadManager);
    }

    @Override
    public void loadSync(String action, IPluginListener listener) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        LegacyLoadManager loadManager = new LegacyLoadManager(this.mContext, listener);
        loadManager.loadSync(action, this.mHostProviderAuthority);
        // The elapsed time is this thread's CPU time, not wall time.
        Navi.getLogger().d("Action : [" + action + "]loadSync timeConsume is : " + (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + " ms");
        this.mMonitor.startListening(listener, loadManager);
    }

    @Override
    public void load(List<PluginIntent> list, Looper looper) {
        this.mLoadManager.load(list, looper);
    }
}
