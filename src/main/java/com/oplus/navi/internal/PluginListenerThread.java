package com.oplus.navi.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs listener callbacks on the caller's chosen looper, the main one when none is given.
 */
public class PluginListenerThread {
    private final Handler mHandler;

    public PluginListenerThread(Looper looper) {
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void run(Runnable runnable) {
        if (mHandler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
