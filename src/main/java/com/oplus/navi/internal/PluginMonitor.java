package com.oplus.navi.internal;

import android.content.Context;

import com.oplus.navi.IPluginListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the load manager that serves each listener for as long as the listener is in use.
 */
class PluginMonitor {
    private final Context mContext;
    private final Map<IPluginListener, LegacyLoadManager> mListening = new WeakHashMap<>();

    PluginMonitor(Context context) {
        mContext = context;
    }

    public synchronized void startListening(IPluginListener listener, LegacyLoadManager loadManager) {
        if (listener != null) {
            mListening.put(listener, loadManager);
        }
    }
}
