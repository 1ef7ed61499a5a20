/*
 * Schedules plugin loads for a batch of PluginIntents. Each call to load is handed to a dedicated
 * PluginLoadThread. There, a single intent is loaded and notified in place, while several intents
 * are each submitted to a fixed pool of four foreground-priority workers and load concurrently.
 * Every result, success or not, goes to PluginLoadNotifier with that intent's listener and the
 * caller's looper.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.oplus.navi.Navi;
import com.oplus.navi.PluginIntent;
import com.oplus.navi.utils.ConcurrentUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class PluginLoadManager {

    private static final String PLUGIN_LOAD_THREAD_NAME = "navi-load-thread";

    private final ExecutorService mLoadService;

    private final PluginLoadCore mLoadCore;
    private final PluginLoadNotifier mLoadNotifier;

    private final PluginLoadThread mLoadThread;

    public PluginLoadManager(Context context) {
        mLoadService = ConcurrentUtils.newFixedThreadPool(
                4, PLUGIN_LOAD_THREAD_NAME, Process.THREAD_PRIORITY_FOREGROUND
        );

        // One PluginLoadRemote is shared by the core and the notifier.
        PluginLoadRemote loadRemote = new PluginLoadRemote(context);
        mLoadCore = new PluginLoadCore(context, loadRemote);
        mLoadNotifier = new PluginLoadNotifier(context, loadRemote);

        mLoadThread = new PluginLoadThread(PLUGIN_LOAD_THREAD_NAME);
    }

    public void load(final List<PluginIntent> pluginIntents, final Looper looper) {
        mLoadThread.run(() -> {

            int intentSize = pluginIntents.size();

            // Each submitted task loads and notifies on its own, so no ordering between intents of
            // one batch is enforced here.
            if (intentSize > 1) {
                // async for multi-action
                for (PluginIntent pluginIntent : pluginIntents) {
                    mLoadService.submit(() -> {
                        LoadResult loadResult = mLoadCore.load(
                                pluginIntent.getAction(), pluginIntent.getAssetsFirst(), pluginIntent.getHostAuthority()
                        );
                        mLoadNotifier.notifyLoad(loadResult, pluginIntent.getListener(), looper);
                    });
                }
            }
            else if (intentSize == 1) {
                // sync for one action
                PluginIntent pluginIntent = pluginIntents.get(0);

                LoadResult loadResult = mLoadCore.load(
                        pluginIntent.getAction(), pluginIntent.getAssetsFirst(), pluginIntent.getHostAuthority()
                );
                mLoadNotifier.notifyLoad(loadResult, pluginIntent.getListener(), looper);
            }
            else {
                Navi.getLogger().g("No pluginIntents to load");
            }

        });
    }
}
