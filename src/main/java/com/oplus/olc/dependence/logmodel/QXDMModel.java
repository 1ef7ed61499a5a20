/*
 * Models QXDM log settings for fastjson: a device type, a file count and size, a postback switch,
 * and one mode value that several boolean accessors read and write. The MILATRA_MODE constants are
 * the values mMilaTraMode takes. isNRTMode, isBufferMode and isLPMode compare against them, and
 * the matching setters overwrite the mode only when passed true. Postback is stored as an int but
 * exposed only as a boolean.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class QXDMModel {

    /**
     * mMilaTraMode starts at 0, so a fresh model reads as realtime.
     */
    public static final int MILATRA_MODE_REALTIME = 0;

    public static final int MILATRA_MODE_NRT = 1;

    public static final int MILATRA_MODE_CIRCULAR_BUFFER = 2;

    public static final int MILATRA_MODE_LOW_POWER = 3;

    /**
     * setEnablePostBack keeps this at 0 or 1. The getter tests for nonzero, so any other nonzero
     * value, such as 2, also reads as enabled.
     */
    @JSONField(name = "enable_postback")
    private int mEnablePostBack;

    @JSONField(name = "deviceType")
    private String mDeviceType;

    /**
     * The boolean setters write only MILATRA_MODE values, but setMilaTraMode stores any int
     * unchecked. For example, 7 makes all three is...Mode methods return false.
     */
    @JSONField(name = "milatra_mode")
    private int mMilaTraMode;

    @JSONField(name = "num")
    private int mNum;

    @JSONField(name = "size")
    private int mSize;

    @JSONField(name = "deviceType")
    public String getDeviceType() {
        return mDeviceType;
    }

    @JSONField(name = "milatra_mode")
    public int getMilaTraMode() {
        return mMilaTraMode;
    }

    @JSONField(name = "num")
    public int getNum() {
        return mNum;
    }

    @JSONField(name = "size")
    public int getSize() {
        return mSize;
    }

    @JSONField(name = "deviceType")
    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    @JSONField(name = "milatra_mode")
    public void setMilaTraMode(int logMode) {
        mMilaTraMode = logMode;
    }

    @JSONField(name = "num")
    public void setNum(int num) {
        mNum = num;
    }

    @JSONField(name = "size")
    public void setSize(int size) {
        mSize = size;
    }

    @JSONField(name = "enable_postback")
    public boolean isEnablePostBack() {
        return mEnablePostBack != 0;
    }

    @JSONField(name = "enable_postback")
    public void setEnablePostBack(boolean enable) {
        mEnablePostBack = enable ? 1 : 0;
    }

    /**
     * All the mode accessors share mMilaTraMode, so the modes exclude each other and the last
     * setter called with true wins.
     */
    @JSONField(name = "milatra_mode")
    public boolean isNRTMode() {
        return (mMilaTraMode == MILATRA_MODE_NRT);
    }

    @JSONField(name = "milatra_mode")
    public void setNRTMode(boolean mode) {
        // false is ignored and keeps the current mode, so only setMilaTraMode can return to
        // realtime.
        if (mode) {
            mMilaTraMode = MILATRA_MODE_NRT;
        }
    }

    @JSONField(name = "milatra_mode")
    public boolean isBufferMode() {
        return (mMilaTraMode == MILATRA_MODE_CIRCULAR_BUFFER);
    }

    /**
     * Writes MILATRA_MODE_CIRCULAR_BUFFER. Its matching getter is isBufferMode, not
     * isCircularMode.
     */
    @JSONField(name = "milatra_mode")
    public void setCircularMode(boolean mode) {
        if (mode) {
            mMilaTraMode = MILATRA_MODE_CIRCULAR_BUFFER;
        }
    }

    @JSONField(name = "milatra_mode")
    public boolean isLPMode() {
        return (mMilaTraMode == MILATRA_MODE_LOW_POWER);
    }

    @JSONField(name = "milatra_mode")
    public void setLPMode(boolean mode) {
        if (mode) {
            mMilaTraMode = MILATRA_MODE_LOW_POWER;
        }
    }
}
