/*
 * Buffers tagged log lines in insertion order and later writes them all through the Navi logger,
 * with add and print synchronized on the instance.
 */
package com.oplus.navi.internal;

import com.oplus.navi.Navi;

import java.util.LinkedHashMap;
import java.util.Map;

class PluginLog implements IPluginLog {
    private final Map<String, String> mData;
    private int mLogIndex;

    public PluginLog() {
        this.mData = new LinkedHashMap<>();
        this.mLogIndex = 0;
    }

    /**
     * Strips the index prefix and rejoins the rest, so 3#a#b yields a#b.
     */
    private String getTag(String tag) {
        StringBuilder sb = new StringBuilder();
        String[] splits = tag.split("#");
        for (int i = 1; i < splits.length; i++) {
            sb.append(splits[i]);
            if (i < splits.length - 1) {
                sb.append("#");
            }
        }
        return sb.toString();
    }

    @Override
    public synchronized void add(String tag, String line) {
        // The index prefix keeps repeated tags as separate entries. For example, two adds with tag
        // Parse give keys 0#Parse and 1#Parse.
        this.mData.put(this.mLogIndex + "#" + tag, line);
        this.mLogIndex++;
    }

    @Override
    public synchronized void print() {
        for (Map.Entry<String, String> entry : this.mData.entrySet()) {
            String tag = getTag(entry.getKey());
            Navi.getLogger().e(tag, entry.getValue());
        }
    }
}
