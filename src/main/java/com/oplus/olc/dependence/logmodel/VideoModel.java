package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

/**
 * One flag under "enable". The field is declared below its accessors but carries the same key.
 */
public class VideoModel {
    @FieldName(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @FieldName(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @FieldName(name = "enable")
    private boolean mEnable;

    /**
     * Prints only the flag, e.g. VideoModel{enable=false}.
     */
    @Override
    public String toString() {
        return "VideoModel{" +
                "enable=" + mEnable +
                '}';
    }
}
