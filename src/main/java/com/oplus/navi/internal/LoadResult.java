/*
 * Carries the outcome of one plugin load: the requested action, the plugin data (null when nothing
 * was found) and a start time that callers set after construction.
 */
package com.oplus.navi.internal;

public class LoadResult {
    private final String mAction;
    private final PluginData mPluginData;
    private long mStartTime;

    public LoadResult(String action, PluginData pluginData) {
        mAction = action;
        mPluginData = pluginData;
    }

    public String getAction() {
        return mAction;
    }

    public PluginData getPluginData() {
        return mPluginData;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public String toString() {
        // Reports Success or Failed based only on whether plugin data is present.
        return "LoadResult{" +
                mAction + " : " + (mPluginData != null ? "Success" : "Failed") +
                '}';
    }
}
