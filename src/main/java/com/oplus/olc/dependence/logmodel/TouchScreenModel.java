package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

public class TouchScreenModel {
    @FieldName(name = "delta")
    private boolean mDelta;
    @FieldName(name = "baseline")
    private boolean mBaseline;
    @FieldName(name = "dataLimit")
    private boolean mDataLimit;
    @FieldName(name = "selfDelta")
    private boolean mSelfDelta;
    @FieldName(name = "selfRaw")
    private boolean mSelfRaw;
    /**
     * The level is stored exactly as given. setTpLogLevel does no range check, and a new instance
     * holds 0.
     */
    @FieldName(name = "tpLogLevel")
    private int mTpLogLevel;
    @FieldName(name = "pointerLocation")
    private boolean mPointerLocation;
    @FieldName(name = "reserve")
    private boolean mReserve;
    @FieldName(name = "mainRegister")
    private boolean mMainRegister;
    @FieldName(name = "catTpInfoByScreenshot")
    private boolean mCatTpInfoByScreenshot;
    @FieldName(name = "displayTpInfo")
    private boolean mDisplayTpInfo;

    @FieldName(name = "delta")
    public boolean getDelta() {
        return mDelta;
    }

    @FieldName(name = "baseline")
    public boolean getBaseline() {
        return mBaseline;
    }

    @FieldName(name = "dataLimit")
    public boolean getDataLimit() {
        return mDataLimit;
    }

    @FieldName(name = "selfDelta")
    public boolean getSelfDelta() {
        return mSelfDelta;
    }

    @FieldName(name = "selfRaw")
    public boolean getSelfRaw() {
        return mSelfRaw;
    }

    @FieldName(name = "tpLogLevel")
    public int getTpLogLevel() {
        return mTpLogLevel;
    }

    /**
     * This getter uses the is- prefix while its siblings use get-. Renaming it to match the others
     * changes its public signature, so every caller must change too.
     */
    @FieldName(name = "pointerLocation")
    public boolean isPointerLocation() {
        return mPointerLocation;
    }

    @FieldName(name = "reserve")
    public boolean getReserve() {
        return mReserve;
    }

    @FieldName(name = "mainRegister")
    public boolean getMainRegister() {
        return mMainRegister;
    }

    @FieldName(name = "catTpInfoByScreenshot")
    public boolean getCatTpInfoByScreenshot() {
        return mCatTpInfoByScreenshot;
    }

    @FieldName(name = "displayTpInfo")
    public boolean getDisplayTpInfo() {
        return mDisplayTpInfo;
    }

    @FieldName(name = "delta")
    public void setDelta(boolean value) {
        mDelta = value;
    }

    @FieldName(name = "baseline")
    public void setBaseline(boolean value) {
        mBaseline = value;
    }

    @FieldName(name = "dataLimit")
    public void setDataLimit(boolean value) {
        mDataLimit = value;
    }

    @FieldName(name = "selfDelta")
    public void setSelfDelta(boolean value) {
        mSelfDelta = value;
    }

    @FieldName(name = "selfRaw")
    public void setSelfRaw(boolean value) {
        mSelfRaw = value;
    }

    @FieldName(name = "tpLogLevel")
    public void setTpLogLevel(int value) {
        mTpLogLevel = value;
    }

    @FieldName(name = "pointerLocation")
    public void setPointerLocation(boolean value) {
        mPointerLocation = value;
    }

    @FieldName(name = "reserve")
    public void setReserve(boolean value) {
        mReserve = value;
    }

    @FieldName(name = "mainRegister")
    public void setMainRegister(boolean value) {
        mMainRegister = value;
    }

    @FieldName(name = "catTpInfoByScreenshot")
    public void setCatTpInfoByScreenshot(boolean value) {
        mCatTpInfoByScreenshot = value;
    }

    @FieldName(name = "displayTpInfo")
    public void setDisplayTpInfo(boolean value) {
        mDisplayTpInfo = value;
    }
}
