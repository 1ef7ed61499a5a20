package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * A single switch that stays false until it is set. Its field and both accessors share one name
 * text.
 */
public class DisplayModel {
    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }
}
