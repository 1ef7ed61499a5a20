package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * MTKEnable, MTKObserveException, MTKResetAutoRun and MTKSaveLocationInfo are Strings here, so an
 * unset one is null rather than false.
 */
public class ModemModel {
    @b_2(name = "MTKEnable")
    private String mMTKEnable;

    /**
     * The int fields read 0 until set, and no range is checked on write.
     */
    @b_2(name = "MTKMd1LogMode")
    private int mMTKMd1LogMode;

    @b_2(name = "MTKObserveException")
    private String mMTKObserveException;

    @b_2(name = "MTKPostbackType")
    private int mMTKPostbackType;

    @b_2(name = "MTKResetAutoRun")
    private String mMTKResetAutoRun;

    @b_2(name = "MTKSaveLocationInfo")
    private String mMTKSaveLocationInfo;

    /**
     * RegularModel also has an int named "MTKSize", which is a separate field.
     */
    @b_2(name = "MTKSize")
    private int mMTKSize;

    @b_2(name = "MTKEnable")
    public String getMTKEnable() {
        return mMTKEnable;
    }

    @b_2(name = "MTKMd1LogMode")
    public int getMTKMd1LogMode() {
        return mMTKMd1LogMode;
    }

    @b_2(name = "MTKObserveException")
    public String getMTKObserveException() {
        return mMTKObserveException;
    }

    @b_2(name = "MTKPostbackType")
    public int getMTKPostbackType() {
        return mMTKPostbackType;
    }

    @b_2(name = "MTKResetAutoRun")
    public String getMTKResetAutoRun() {
        return mMTKResetAutoRun;
    }

    @b_2(name = "MTKSaveLocationInfo")
    public String getMTKSaveLocationInfo() {
        return mMTKSaveLocationInfo;
    }

    @b_2(name = "MTKSize")
    public int getMTKSize() {
        return mMTKSize;
    }

    @b_2(name = "MTKEnable")
    public void setMTKEnable(String mTKEnable) {
        mMTKEnable = mTKEnable;
    }

    @b_2(name = "MTKMd1LogMode")
    public void setMTKMd1LogMode(int mTKMd1LogMode) {
        mMTKMd1LogMode = mTKMd1LogMode;
    }

    @b_2(name = "MTKObserveException")
    public void setMTKObserveException(String mTKObserveException) {
        mMTKObserveException = mTKObserveException;
    }

    @b_2(name = "MTKPostbackType")
    public void setMTKPostbackType(int mTKPostbackType) {
        mMTKPostbackType = mTKPostbackType;
    }

    @b_2(name = "MTKResetAutoRun")
    public void setMTKResetAutoRun(String mTKResetAutoRun) {
        mMTKResetAutoRun = mTKResetAutoRun;
    }

    @b_2(name = "MTKSaveLocationInfo")
    public void setMTKSaveLocationInfo(String mTKSaveLocationInfo) {
        mMTKSaveLocationInfo = mTKSaveLocationInfo;
    }

    @b_2(name = "MTKSize")
    public void setMTKSize(int mTKSize) {
        mMTKSize = mTKSize;
    }
}
