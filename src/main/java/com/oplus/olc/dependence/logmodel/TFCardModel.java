package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

/**
 * One flag under the key "enable"; a new instance starts with it false.
 */
public class TFCardModel {
    @FieldName(name = "enable")
    private boolean mEnable;

    @FieldName(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @FieldName(name = "enable")
    public void setEnable(boolean value) {
        mEnable = value;
    }
}
