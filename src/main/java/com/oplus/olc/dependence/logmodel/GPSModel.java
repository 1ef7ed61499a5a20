package com.oplus.olc.dependence.logmodel;

import y0.b_2;

public class GPSModel {

    @b_2(name = "MTKEnable")
    private boolean mMTKEnable;

    /**
     * Held as an int, not as a path string, and defaults to 0 until set.
     */
    @b_2(name = "MTKLogPath")
    private int mMTKLogPath;

    @b_2(name = "QCOMEnable")
    private boolean mQCOMEnable;

    @b_2(name = "MTKEnable")
    public boolean getMTKEnable() {
        return mMTKEnable;
    }

    @b_2(name = "MTKLogPath")
    public int getMTKLogPath() {
        return mMTKLogPath;
    }

    @b_2(name = "QCOMEnable")
    public boolean getQCOMEnable() {
        return mQCOMEnable;
    }

    @b_2(name = "MTKEnable")
    public void setMTKEnable(boolean mTKEnable) {
        mMTKEnable = mTKEnable;
    }

    @b_2(name = "MTKLogPath")
    public void setMTKLogPath(int mTKLogPath) {
        mMTKLogPath = mTKLogPath;
    }

    @b_2(name = "QCOMEnable")
    public void setQCOMEnable(boolean QCOMEnable) {
        mQCOMEnable = QCOMEnable;
    }
}
