/*
 * Maps an enable switch and a clear-log flag to the JSON keys enable and clearLog with fastjson,
 * repeating each key on the field and both accessors; absent keys leave both false.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class CMTestModel {

    @JSONField(name = "clearLog")
    private boolean mClearLog;
    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "clearLog")
    public boolean getClearLog() {
        return this.mClearLog;
    }

    @JSONField(name = "enable")
    public boolean getEnable() {
        return this.mEnable;
    }

    @JSONField(name = "clearLog")
    public void setClearLog(boolean clearLog) {
        this.mClearLog = clearLog;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }
}
