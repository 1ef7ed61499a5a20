/*
 * Delivers load and unload outcomes both to the plugin itself and to the host's IPluginListener.
 * The plugin's onCreate and onDestroy are wrapped in PluginAction objects and forced onto the main
 * thread. The calling thread blocks on a CountDownLatch until the action finishes, and only then
 * is the listener called on the calling thread. Not-found results leave the plugin alone and only
 * notify the listener.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.oplus.navi.IPlugin;
import com.oplus.navi.IPluginListener;
import com.oplus.navi.Navi;
import com.oplus.navi.utils.ConcurrentUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

class PluginLoadListener {

    private final Context mContext;
    private final IPluginListener mListener;

    private final Handler mMainHandler;

    /**
     * When a latch has been set, it is counted down in finally, so a waiting thread is released
     * whether onRun succeeds or throws. Exceptions from onRun are logged, not propagated.
     */
    public static abstract class PluginAction implements Runnable {

        public final IPlugin mPlugin;
        public CountDownLatch mSignal = null;

        public PluginAction(IPlugin plugin) {
            mPlugin = plugin;
        }

        @Override
        public final void run() {
            try {
                onRun();
            } catch (Exception e) {
                Navi.getLogger().h("Failed to execute " + getName(), e);
                return;
            } finally {
                if (mSignal != null) {
                    mSignal.countDown();
                }
            }
        }

        public final void setSignal(CountDownLatch signal) {
            mSignal = signal;
        }

        public abstract void onRun();
        public abstract String getName();
    }

    public static class ActionCreater extends PluginAction {

        /**
         * Weak references: if either context has been collected by the time the main thread runs
         * this, onCreate is silently skipped.
         */
        private final WeakReference<Context> mHostContext;
        private final WeakReference<Context> mPluginContext;

        public ActionCreater(IPlugin plugin, Context hostContext, Context pluginContext) {
            super(plugin);
            mHostContext = new WeakReference<>(hostContext);
            mPluginContext = new WeakReference<>(pluginContext);
        }

        @Override
        public void onRun() {
            Context hostContext = mHostContext.get();
            Context pluginContext = mPluginContext.get();
            if (hostContext != null && pluginContext != null) {
                mPlugin.onCreate(hostContext, pluginContext);
            }
        }

        @Override
        public String getName() {
            return "onCreate";
        }
    }

    public static class ActionDestroyer extends PluginAction {
        public ActionDestroyer(IPlugin plugin) {
            super(plugin);
        }

        @Override
        public void onRun() {
            mPlugin.onDestroy();
        }

        @Override
        public String getName() {
            return "onDestroy";
        }
    }

    public PluginLoadListener(Context context, PluginLoadRemote loadRemote, IPluginListener listener) {
        mContext = context;
        mListener = listener;

        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Running inline on the main thread is required here. Posting and then awaiting from the main
     * thread would block it before the handler could run the action, so the latch would never
     * reach zero.
     */
    private void runOnMainThread(PluginAction action) {
        if (ConcurrentUtils.isMainThread()) {
            action.run();
        }
        else {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            action.setSignal(countDownLatch);

            // 1. run the action on the main thread.
            mMainHandler.post(action);

            // 2. wait until the action has completed.
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                Navi.getLogger().g("Failed to await for action " + action.getName());
                // Restores the interrupt flag and returns without waiting further; the posted
                // action may still run later on the main thread.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void onPluginConnected(LoadResult loadResult) {
        Navi.getLogger().d("onPluginConnected");

        PluginData pluginData = loadResult.getPluginData();
        IPlugin pluginObj = pluginData.getPlugin();
        Context pluginContext = pluginData.getContext();

        // The listener is told of the connection only after onCreate has finished on the main
        // thread, unless that wait was interrupted.
        runOnMainThread(new ActionCreater(pluginObj, mContext, pluginContext));

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_load_result", true);

        if (mListener != null) {
            mListener.onPluginConnected(pluginObj, pluginContext);
        }

    }

    public void onPluginDisconnected(LoadResult loadResult) {
        Navi.getLogger().d("onPluginDisconnected");

        PluginData pluginData = loadResult.getPluginData();
        IPlugin pluginObj = pluginData.getPlugin();

        // onDestroy runs on the main thread before the listener hears of the disconnect.
        runOnMainThread(new ActionDestroyer(pluginObj));

        if (mListener != null) {
            mListener.onPluginDisconnected(pluginObj);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_unload_die", false);

    }

    /**
     * The plugin is not touched here; only the listener, if any, is notified.
     */
    public void onPluginNotFound(LoadResult loadResult) {
        Navi.getLogger().d("onPluginNotFound");

        String action = loadResult.getAction();

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_load_result", false);

        if (mListener != null) {
            mListener.onPluginNotFound();
        }
    }
}
