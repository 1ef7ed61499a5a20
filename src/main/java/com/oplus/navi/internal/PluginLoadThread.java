package com.oplus.navi.internal;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread on which load requests run one after another.
 */
public class PluginLoadThread {
    private final String mName;
    private Handler mHandler;

    public PluginLoadThread(String name) {
        mName = name;
    }

    public synchronized void run(Runnable runnable) {
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread(mName);
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        mHandler.post(runnable);
    }
}
