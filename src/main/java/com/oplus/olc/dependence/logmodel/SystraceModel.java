package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

/**
 * Duration and enable are stored as given. setDuration accepts any int, including zero or
 * negative, and a new instance holds 0 and false.
 */
public class SystraceModel {
    @FieldName(name = "duration")
    private int mDuration;
    @FieldName(name = "enable")
    private boolean mEnable;

    @FieldName(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    @FieldName(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @FieldName(name = "duration")
    public void setDuration(int value) {
        mDuration = value;
    }

    @FieldName(name = "enable")
    public void setEnable(boolean value) {
        mEnable = value;
    }
}
