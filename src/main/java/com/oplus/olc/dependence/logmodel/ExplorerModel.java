package com.oplus.olc.dependence.logmodel;

import y0.b_2;

public class ExplorerModel {

    @b_2(name = "ExplorerDump")
    private boolean mExplorerDump;

    @b_2(name = "ExplorerLog")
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
        // Lists mExplorerLog before mExplorerDump, the reverse of the order the fields are
        // declared in.
        return "ExplorerModel{" + "mExplorerLog=" + mExplorerLog + ", mExplorerDump=" + mExplorerDump + '}';
    }
}
