/*
 * Asks a platform content provider, over binder, for the plugin bound to an action string, and
 * keeps per-action binder state for the reply. queryPlugin sends a QueryCallback binder through
 * callProviderCompat, waits on that callback's latch while the provider looks the plugin up, and
 * stores the IPluginNotify binder the provider returns. The notify methods later fetch that
 * notifier through getLoadNotifier to report crash, load and unload events for the same action.
 * Three concurrent maps keyed by action hold this state, and notifyUnloadFinished clears the
 * callback and notifier entries so the next query for that action starts over.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.navi.Navi;
import com.oplus.navi.ipc.IPluginLoader;
import com.oplus.navi.ipc.IPluginNotify;
import com.oplus.navi.ipc.PluginInfo;
import com.oplus.navi.utils.OplusVersionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PluginLoadRemote {
    private static final String NAVI_PROVIDER_URI = "content://com.oplus.appplatform.navi";
    private final Context mContext;
    /**
     * One callback per action, reused by repeated queries until the action is unloaded or the
     * callback binder dies.
     */
    private final Map<String, QueryCallback> mLoaderCallbacks;
    private final Map<String, IPluginNotify> mLoaderNotifiers;
    /**
     * Binder last linked to death for each action, so the same notifier binder is linked only
     * once.
     */
    private final Map<String, IBinder> mLinkedNotifiers;

    /**
     * Binder stub the provider calls back into. Its latch counts down only once, so after the
     * first completion a reused callback's await returns at once and getPlugin gives the stored
     * result.
     */
    public static class QueryCallback extends IPluginLoader.Stub {
        private final CountDownLatch mSignal;
        private PluginInfo mPluginInfo = null;

        public QueryCallback(CountDownLatch countDownLatch) {
            this.mSignal = countDownLatch;
        }

        public void await() throws InterruptedException {
            // Bounded, since a provider that dies after accepting the query never calls back.
            this.mSignal.await(5, TimeUnit.SECONDS);
        }

        public PluginInfo getPlugin() {
            return this.mPluginInfo;
        }

        @Override
        public void onQueryCompleted(PluginInfo plugin) {
            // Stored before countDown, so the thread released from await sees the value.
            this.mPluginInfo = plugin;
            this.mSignal.countDown();
        }
    }

    public PluginLoadRemote(Context context) {
        this.mLoaderCallbacks = new ConcurrentHashMap<>();
        this.mLoaderNotifiers = new ConcurrentHashMap<>();
        this.mLinkedNotifiers = new ConcurrentHashMap<>();
        this.mContext = context;
    }

    /**
     * Any exception from the resolver call is logged and turned into null, which callers treat as
     * no reply.
     */
    private Bundle callProvider(Uri uri, String method, Bundle arg) {
        try {
            return this.mContext.getContentResolver().call(uri, method, (String) null, arg);
        } catch (Exception e) {
            Navi.getLogger().h("Failed to call Provider @ " + uri, e);
            return null;
        }
    }

    /**
     * Tries the platform authority first when IS_OS_VERSION_11_3 is set, adding the .test suffix
     * in debug mode. Only a null reply moves on to the compat authority, and that authority is
     * used only when getCompatUri yields a String; otherwise the result is null.
     */
    private Bundle callProviderCompat(String method, Bundle arg) {
        if (OplusVersionUtils.IS_OS_VERSION_11_3) {
            Bundle reply;
            if (Navi.isDebugMode()) {
                reply = callProvider(Uri.parse(NAVI_PROVIDER_URI + ".test"), method, arg);
            } else {
                reply = callProvider(Uri.parse(NAVI_PROVIDER_URI), method, arg);
            }
            if (reply != null) {
                return reply;
            }
        }
        Object obj = getCompatUri();
        if (!(obj instanceof String)) {
            return null;
        }
        if (Navi.isDebugMode()) {
            return callProvider(Uri.parse(obj.toString() + ".test"), method, arg);
        }
        return callProvider(Uri.parse(obj.toString()), method, arg);
    }

    private static Object getCompatUri() {
        return null;
    }

    /**
     * Returns the notifier stored by queryPlugin, or null. The first call for each stored notifier
     * links a death recipient, which drops the entry if the remote side dies.
     */
    private IPluginNotify getLoadNotifier(final String action) {
        IPluginNotify notifier = this.mLoaderNotifiers.get(action);
        // put returns the previous binder. Linking therefore happens on the first call, and again
        // only when the provider hands out a different binder for the action. The death recipient
        // drops the notifier but leaves the linked entry in place.
        if (notifier != null && this.mLinkedNotifiers.put(action, notifier.asBinder()) != notifier.asBinder()) {
            try {
                notifier.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public final void binderDied() {
                        PluginLoadRemote.this.mLoaderNotifiers.remove(action);
                    }
                }, 0);
            } catch (RemoteException e) {
                Navi.getLogger().h("Failed to linkToDeath", e);
            }
        }
        return notifier;
    }

    private QueryCallback getQueryCallback(final String action) {
        QueryCallback callback;
        if (this.mLoaderCallbacks.containsKey(action)) {
            callback = this.mLoaderCallbacks.get(action);
        } else {
            // A latch of one: the first onQueryCompleted releases the waiting await call and every
            // later one.
            CountDownLatch signal = new CountDownLatch(1);
            callback = new QueryCallback(signal);
            this.mLoaderCallbacks.put(action, callback);
            try {
                callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public final void binderDied() {
                        PluginLoadRemote.this.mLoaderCallbacks.remove(action);
                    }
                }, 0);
            } catch (RemoteException e) {
                Navi.getLogger().h("Failed to linkToDeath", e);
            }
        }
        return callback;
    }

    public Context getContext() {
        return this.mContext;
    }

    public void notifyCrash(String action, Bundle bundle) {
        try {
            IPluginNotify notifier = getLoadNotifier(action);
            if (notifier != null) {
                notifier.crash(action, bundle);
            }
        } catch (RemoteException e) {
            Navi.getLogger().h("Failed to notifyCrash", e);
        }
    }

    public void notifyLoadFinished(String action, Bundle bundle) {
        try {
            IPluginNotify notifier = getLoadNotifier(action);
            if (notifier != null) {
                notifier.loadFinished(action, bundle);
            }
        } catch (RemoteException e) {
            Navi.getLogger().h("Failed to notifyLoadFinished", e);
        }
    }

    public void notifyUnloadFinished(String action, Bundle bundle) {
        try {
            IPluginNotify notifier = getLoadNotifier(action);
            if (notifier != null) {
                notifier.unloadFinished(action, bundle);
            }
            // Dropping both entries lets the next queryPlugin build a fresh callback and latch. If
            // unloadFinished throws, these removals are skipped and the old entries stay.
            this.mLoaderCallbacks.remove(action);
            this.mLoaderNotifiers.remove(action);
        } catch (RemoteException e) {
            Navi.getLogger().h("Failed to notifyUnloadFinished", e);
        }
    }

    /**
     * Blocks until the provider calls back, for at most five seconds, but only when reply_code is
     * 0. A null reply, any other code or a timeout returns whatever the callback already holds,
     * possibly null. An interrupt is logged and the current result is returned.
     */
    public PluginInfo queryPlugin(String action) {
        QueryCallback callback = getQueryCallback(action);
        Bundle arg = new Bundle();
        // Request keys read by the provider: the action to resolve and the binder it answers
        // through.
        arg.putString("plugin_action", action);
        arg.putBinder("plugin_callback", callback.asBinder());
        Bundle reply = callProviderCompat("call_query_plugin", arg);
        if (reply != null) {
            if (reply.getInt("reply_code", -1) == 0) {
                try {
                    callback.await();
                } catch (InterruptedException e) {
                    Navi.getLogger().h("Failed to await", e);
                }
            }
            // The notifier is taken from any non-null reply, whatever its reply_code, and replaces
            // an earlier one stored for the action.
            IPluginNotify loadNotifier = IPluginNotify.Stub.asInterface(reply.getBinder("reply_notify"));
            if (loadNotifier != null) {
                this.mLoaderNotifiers.put(action, loadNotifier);
            } else {
                Navi.getLogger().u("Failed to get loadNotifier");
            }
        }
        return callback.getPlugin();
    }
}
