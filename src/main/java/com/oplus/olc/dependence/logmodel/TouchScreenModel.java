/*
 * Holds touch-panel options for JSON exchange through fastjson: ten boolean switches and one
 * integer level, each tied to a camelCase key by the JSONField annotation on its field, getter and
 * setter. Values are stored exactly as given, with no checks and no links between fields. Booleans
 * start false and the level starts at zero. There is no reset method, unlike SystemStatModel, so a
 * reused instance keeps whatever values were last set or parsed.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class TouchScreenModel {
    @JSONField(name = "delta")
    private boolean mDelta;
    @JSONField(name = "baseline")
    private boolean mBaseline;
    @JSONField(name = "dataLimit")
    private boolean mDataLimit;
    @JSONField(name = "selfDelta")
    private boolean mSelfDelta;
    @JSONField(name = "selfRaw")
    private boolean mSelfRaw;
    /**
     * This is the only non-boolean setting, and any int is accepted as is, including negative
     * values, because setTpLogLevel does no range check.
     */
    @JSONField(name = "tpLogLevel")
    private int mTpLogLevel;
    @JSONField(name = "pointerLocation")
    private boolean mPointerLocation;
    @JSONField(name = "reserve")
    private boolean mReserve;
    @JSONField(name = "mainRegister")
    private boolean mMainRegister;
    @JSONField(name = "catTpInfoByScreenshot")
    private boolean mCatTpInfoByScreenshot;
    @JSONField(name = "displayTpInfo")
    private boolean mDisplayTpInfo;

    @JSONField(name = "delta")
    public boolean getDelta() {
        return mDelta;
    }

    @JSONField(name = "baseline")
    public boolean getBaseline() {
        return mBaseline;
    }

    @JSONField(name = "dataLimit")
    public boolean getDataLimit() {
        return mDataLimit;
    }

    @JSONField(name = "selfDelta")
    public boolean getSelfDelta() {
        return mSelfDelta;
    }

    @JSONField(name = "selfRaw")
    public boolean getSelfRaw() {
        return mSelfRaw;
    }

    @JSONField(name = "tpLogLevel")
    public int getTpLogLevel() {
        return mTpLogLevel;
    }

    /**
     * This getter uses the is prefix where the others use get, but its JSONField annotation still
     * fixes the key to pointerLocation, so the JSON name does not depend on the method name.
     */
    @JSONField(name = "pointerLocation")
    public boolean isPointerLocation() {
        return mPointerLocation;
    }

    @JSONField(name = "reserve")
    public boolean getReserve() {
        return mReserve;
    }

    @JSONField(name = "mainRegister")
    public boolean getMainRegister() {
        return mMainRegister;
    }

    @JSONField(name = "catTpInfoByScreenshot")
    public boolean getCatTpInfoByScreenshot() {
        return mCatTpInfoByScreenshot;
    }

    @JSONField(name = "displayTpInfo")
    public boolean getDisplayTpInfo() {
        return mDisplayTpInfo;
    }

    @JSONField(name = "delta")
    public void setDelta(boolean value) {
        mDelta = value;
    }

    @JSONField(name = "baseline")
    public void setBaseline(boolean value) {
        mBaseline = value;
    }

    @JSONField(name = "dataLimit")
    public void setDataLimit(boolean value) {
        mDataLimit = value;
    }

    @JSONField(name = "selfDelta")
    public void setSelfDelta(boolean value) {
        mSelfDelta = value;
    }

    @JSONField(name = "selfRaw")
    public void setSelfRaw(boolean value) {
        mSelfRaw = value;
    }

    @JSONField(name = "tpLogLevel")
    public void setTpLogLevel(int value) {
        mTpLogLevel = value;
    }

    @JSONField(name = "pointerLocation")
    public void setPointerLocation(boolean value) {
        mPointerLocation = value;
    }

    @JSONField(name = "reserve")
    public void setReserve(boolean value) {
        mReserve = value;
    }

    @JSONField(name = "mainRegister")
    public void setMainRegister(boolean value) {
        mMainRegister = value;
    }

    @JSONField(name = "catTpInfoByScreenshot")
    public void setCatTpInfoByScreenshot(boolean value) {
        mCatTpInfoByScreenshot = value;
    }

    @JSONField(name = "displayTpInfo")
    public void setDisplayTpInfo(boolean value) {
        mDisplayTpInfo = value;
    }
}
