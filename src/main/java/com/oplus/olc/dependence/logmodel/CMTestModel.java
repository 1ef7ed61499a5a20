package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Two boolean switches, both false until set. Each annotation name is repeated on the field and on
 * each accessor.
 */
public class CMTestModel {

    @b_2(name = "clearLog")
    private boolean mClearLog;
    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "clearLog")
    public boolean getClearLog() {
        return this.mClearLog;
    }

    @b_2(name = "enable")
    public boolean getEnable() {
        return this.mEnable;
    }

    @b_2(name = "clearLog")
    public void setClearLog(boolean clearLog) {
        this.mClearLog = clearLog;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }
}
