/*
 * Holds screen recording settings for fastjson: an enable flag plus two ints, duration and
 * resolution. Each is bound to its JSON key on the field and on both accessors.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class ScreenRecordModel {

    @JSONField(name = "duration")
    private int mDuration;

    @JSONField(name = "enable")
    private boolean mEnable;

    /**
     * Stored as a single int with no range check. As with duration, an absent key leaves it 0.
     */
    @JSONField(name = "resolution")
    private int mResolution;

    @JSONField(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "resolution")
    public int getResolution() {
        return mResolution;
    }

    @JSONField(name = "duration")
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @JSONField(name = "resolution")
    public void setResolution(int resolution) {
        mResolution = resolution;
    }
}
