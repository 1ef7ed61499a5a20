/*
 * Describes MTK modem log settings as a fastjson bean, with each property bound to one JSON key on
 * its field, getter and setter. Four properties are Strings and three are ints. So a flag-like key
 * such as MTKEnable arrives here as text, while GPSModel reads a key of the same name as a
 * boolean.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class ModemModel {
    /**
     * Held as a String, so an absent key gives null rather than false. Callers test the text, not
     * a boolean.
     */
    @JSONField(name = "MTKEnable")
    private String mMTKEnable;

    /**
     * Reads 0 when the key is absent, as do the other int properties here.
     */
    @JSONField(name = "MTKMd1LogMode")
    private int mMTKMd1LogMode;

    /**
     * Also a String, so it is null until parsed or set.
     */
    @JSONField(name = "MTKObserveException")
    private String mMTKObserveException;

    @JSONField(name = "MTKPostbackType")
    private int mMTKPostbackType;

    /**
     * Also a String, so it is null until parsed or set.
     */
    @JSONField(name = "MTKResetAutoRun")
    private String mMTKResetAutoRun;

    @JSONField(name = "MTKSaveLocationInfo")
    private String mMTKSaveLocationInfo;

    /**
     * Kept apart from RegularModel's MTKSize. Each class stores its own value under the same key
     * name.
     */
    @JSONField(name = "MTKSize")
    private int mMTKSize;

    @JSONField(name = "MTKEnable")
    public String getMTKEnable() {
        return mMTKEnable;
    }

    @JSONField(name = "MTKMd1LogMode")
    public int getMTKMd1LogMode() {
        return mMTKMd1LogMode;
    }

    @JSONField(name = "MTKObserveException")
    public String getMTKObserveException() {
        return mMTKObserveException;
    }

    @JSONField(name = "MTKPostbackType")
    public int getMTKPostbackType() {
        return mMTKPostbackType;
    }

    @JSONField(name = "MTKResetAutoRun")
    public String getMTKResetAutoRun() {
        return mMTKResetAutoRun;
    }

    @JSONField(name = "MTKSaveLocationInfo")
    public String getMTKSaveLocationInfo() {
        return mMTKSaveLocationInfo;
    }

    @JSONField(name = "MTKSize")
    public int getMTKSize() {
        return mMTKSize;
    }

    @JSONField(name = "MTKEnable")
    public void setMTKEnable(String mTKEnable) {
        mMTKEnable = mTKEnable;
    }

    @JSONField(name = "MTKMd1LogMode")
    public void setMTKMd1LogMode(int mTKMd1LogMode) {
        mMTKMd1LogMode = mTKMd1LogMode;
    }

    @JSONField(name = "MTKObserveException")
    public void setMTKObserveException(String mTKObserveException) {
        mMTKObserveException = mTKObserveException;
    }

    @JSONField(name = "MTKPostbackType")
    public void setMTKPostbackType(int mTKPostbackType) {
        mMTKPostbackType = mTKPostbackType;
    }

    @JSONField(name = "MTKResetAutoRun")
    public void setMTKResetAutoRun(String mTKResetAutoRun) {
        mMTKResetAutoRun = mTKResetAutoRun;
    }

    @JSONField(name = "MTKSaveLocationInfo")
    public void setMTKSaveLocationInfo(String mTKSaveLocationInfo) {
        mMTKSaveLocationInfo = mTKSaveLocationInfo;
    }

    @JSONField(name = "MTKSize")
    public void setMTKSize(int mTKSize) {
        mMTKSize = mTKSize;
    }
}
