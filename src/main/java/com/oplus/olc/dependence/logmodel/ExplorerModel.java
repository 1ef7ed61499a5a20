/*
 * Holds two independent boolean switches whose fields fastjson binds to the JSON keys ExplorerDump
 * and ExplorerLog, with plain accessors and a toString that prints both.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class ExplorerModel {

    @JSONField(name = "ExplorerDump")
    private boolean mExplorerDump;

    @JSONField(name = "ExplorerLog")
    private boolean mExplorerLog;

    public boolean getExplorerDump() {
        return mExplorerDump;
    }

    public boolean getExplorerLog() {
        return mExplorerLog;
    }

    public void setExplorerDump(boolean explorerDump) {
        mExplorerDump = explorerDump;
    }

    public void setExplorerLog(boolean explorerLog) {
        mExplorerLog = explorerLog;
    }

    @Override
    public String toString() {
        // Prints mExplorerLog before mExplorerDump, the reverse of the field order.
        return "ExplorerModel{" + "mExplorerLog=" + mExplorerLog + ", mExplorerDump=" + mExplorerDump + '}';
    }
}
