/*
 * Loads a plugin for an action and category, either on the calling thread or on a background
 * thread, and reports the outcome through LegacyLoadNotifier. On the async path, PluginHandler
 * runs the load on the background thread and posts the LoadResult to MainHandler, which calls the
 * notifier on the main looper. The sync path calls the notifier directly. A result with plugin
 * data counts as connected, and one without counts as not found. Both paths share one
 * PluginLoadCore and one notifier, built from the application context.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.oplus.navi.IPluginListener;
import com.oplus.navi.Navi;

@Deprecated
class LegacyLoadManager {

    private final PluginLoadCore mLoadCore;
    private final Handler mMainHandler;
    private final LegacyLoadNotifier mLoadNotifier;
    private HandlerThread mPluginThread = null;
    private Handler mPluginHandler = null;

    public LegacyLoadManager(Context context, IPluginListener listener) {
        // Keeps the application context so that the long-lived handlers and loaders hold no
        // Activity or other short-lived context.
        context = context.getApplicationContext();

        PluginLoadRemote loadRemote = new PluginLoadRemote(context);
        mLoadNotifier = new LegacyLoadNotifier(context, loadRemote, listener);
        mMainHandler = new MainHandler(mLoadNotifier);

        mLoadCore = new PluginLoadCore(context, loadRemote);
    }

    public void loadAsync(String action, String category) {
        long timeStart = SystemClock.currentThreadTimeMillis();
        Navi.getLogger().d("loadAsync : " + action);
        // The thread is started on first use and reused by later calls; its Looper must exist
        // before the handler can be built on it.
        if (mPluginThread == null) {
            mPluginThread = new HandlerThread("plugin");
            mPluginThread.start();
        }
        // Built only once; each request carries its own start time, split across arg1 and arg2.
        if (mPluginHandler == null) {
            mPluginHandler = new PluginHandler(mPluginThread.getLooper(), mMainHandler, mLoadCore);
        }
        // For example, a start time of 0x100000005 is sent as arg1 = 1 and arg2 = 5, and the
        // message object carries the action and the category in that order.
        mPluginHandler.obtainMessage(PluginHandler.LOAD_PLUGIN, (int) (timeStart >>> 32), (int) timeStart,
                new String[]{action, category}).sendToTarget();
    }

    public void loadSync(String action, String category) {
        long timeStart = SystemClock.currentThreadTimeMillis();
        Navi.getLogger().d("loadSync : " + action);
        // Runs the load on the caller's thread, so the notifier is also called on that thread and
        // not on the main looper.
        LoadResult result = mLoadCore.load(action, true, category);
        result.setStartTime(timeStart);
        if (result.getPluginData() != null) {
            mLoadNotifier.notifyConnected(result);
        } else {
            mLoadNotifier.notifyNotFound(result);
        }
    }

    public static class PluginHandler extends Handler {
        private static final int LOAD_PLUGIN = 1;
        private final Handler mMainHandler;
        private final PluginLoadCore mLoadCore;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_PLUGIN:
                    String[] param = (String[]) msg.obj;
                    // Index 0 is the action and index 1 the category, matching the array built in
                    // loadAsync.
                    LoadResult loadResult = mLoadCore.load(param[0], true, param[1]);
                    // Masking the low half stops sign extension: an arg2 of -1 becomes 0xFFFFFFFF
                    // rather than setting every upper bit, so the time sent by loadAsync is
                    // rebuilt exactly.
                    loadResult.setStartTime(((long) msg.arg1 << 32) | (msg.arg2 & 0xffffffffL));
                    if (loadResult.getPluginData() != null) {
                        mMainHandler.obtainMessage(MainHandler.PLUGIN_CONNECTED, loadResult).sendToTarget();
                    } else {
                        mMainHandler.obtainMessage(MainHandler.PLUGIN_NOTFOUND, loadResult).sendToTarget();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        private PluginHandler(Looper looper, Handler mainHandle, PluginLoadCore loadCore) {
            super(looper);
            mMainHandler = mainHandle;
            mLoadCore = loadCore;
        }
    }

    public static class MainHandler extends Handler {
        private static final int PLUGIN_CONNECTED = 1;
        private static final int PLUGIN_DISCONNECTED = 2;
        private static final int PLUGIN_NOTFOUND = 3;

        private final LegacyLoadNotifier mLoadNotifier;

        @Override
        public void handleMessage(Message message) {
            // Runs on the main looper, so every listener callback that comes through the async
            // path arrives on the main thread.
            switch (message.what) {
                case PLUGIN_CONNECTED:
                    LoadResult loadResult = (LoadResult) message.obj;
                    mLoadNotifier.notifyConnected(loadResult);
                    break;
                case PLUGIN_DISCONNECTED:
                    LoadResult unloadResult = (LoadResult) message.obj;
                    mLoadNotifier.notifyDisconnected(unloadResult);
                    break;
                case PLUGIN_NOTFOUND:
                    LoadResult noResult = (LoadResult) message.obj;
                    mLoadNotifier.notifyNotFound(noResult);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }

        private MainHandler(LegacyLoadNotifier loadNotifier) {
            // Bound to the main looper whichever thread builds the manager.
            super(Looper.getMainLooper());
            mLoadNotifier = loadNotifier;
        }
    }
}
