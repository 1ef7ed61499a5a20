package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * clear and enable are independent flags, and setting one never touches the other. Both are false
 * until set.
 */
public class RedScreenModel {

    @b_2(name = "clear")
    private boolean mClear;

    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "clear")
    public boolean getClear() {
        return mClear;
    }

    @b_2(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @b_2(name = "clear")
    public void setClear(boolean clear) {
        mClear = clear;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
