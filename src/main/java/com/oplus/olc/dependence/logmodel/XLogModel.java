package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

/**
 * Both values are Strings, not booleans, so each is null until set. The setters accept any string,
 * null included.
 */
public class XLogModel {
    @FieldName(name = "enable")
    private String mEnable;
    @FieldName(name = "moveXLog")
    private String mMoveXLog;


    @FieldName(name = "enable")
    public String getEnable() {
        return mEnable;
    }

    @FieldName(name = "moveXLog")
    public String getMoveXLog() {
        return mMoveXLog;
    }

    @FieldName(name = "enable")
    public void setEnable(String value) {
        mEnable = value;
    }

    @FieldName(name = "moveXLog")
    public void setMoveXLog(String value) {
        mMoveXLog = value;
    }
}
