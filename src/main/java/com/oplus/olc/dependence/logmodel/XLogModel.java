/*
 * Holds two settings that fastjson maps to the keys enable and moveXLog. Both are kept as strings
 * rather than booleans and stay null until set, so the caller must interpret their text.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class XLogModel {
    @JSONField(name = "enable")
    private String mEnable;
    @JSONField(name = "moveXLog")
    private String mMoveXLog;


    @JSONField(name = "enable")
    public String getEnable() {
        return mEnable;
    }

    @JSONField(name = "moveXLog")
    public String getMoveXLog() {
        return mMoveXLog;
    }

    @JSONField(name = "enable")
    public void setEnable(String value) {
        mEnable = value;
    }

    @JSONField(name = "moveXLog")
    public void setMoveXLog(String value) {
        mMoveXLog = value;
    }
}
