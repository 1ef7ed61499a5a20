/*
 * Wraps the plugin load and unload steps. applyLoad runs the given consumer, then reports the
 * action, elapsed time, host package and success to the notifier through
 * PluginLoadRemote.notifyLoadFinished. applyUnload only runs the consumer.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.oplus.navi.Navi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PluginLoadStatistics {
    private static final String LOAD_RESULT_DATA = "LoadResultData";

    public static void applyLoad(PluginLoadRemote loader, Context host, LoadResult result, Consumer<LoadResult> loadConsumer) {
        String action;
        long key = SystemClock.currentThreadTimeMillis();
        loadConsumer.accept(result);
        // Success means the consumer left plugin data on the result.
        boolean success = result.getPluginData() != null;
        String action2 = result.getAction();
        Map<String, String> data = new HashMap<>();
        long key2 = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is this thread's CPU time, so getStartTime must come from the
        // same clock. For example, a start of 40 and a key2 of 130 give 90 ms.
        long loadTimeConsume = key2 - result.getStartTime();
        data.put("actionName", action2);
        data.put("loadTimeConsume", String.valueOf(loadTimeConsume));
        data.put("hostPackage", host.getPackageName());
        data.put("loadResult", String.valueOf(success));
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOAD_RESULT_DATA, (HashMap) data);
        // The notifyLoad figure is key2 - key, the thread time spent inside loadConsumer.
        Navi.getLogger().d("Action :[" + action2 + "][" + success + "] timeConsume {loadPlugin: " + loadTimeConsume + " ms} timeConsume {notifyLoad: " + (key2 - key) + " ms}");
        action = action2;
        loader.notifyLoadFinished(action, bundle);
    }

    public static void applyUnload(Context host, LoadResult result, Consumer<LoadResult> loadConsumer) {
        loadConsumer.accept(result);
    }
}
