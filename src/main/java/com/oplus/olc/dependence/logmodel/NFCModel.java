package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Holds a single flag, which is false until set.
 */
public class NFCModel {

    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
