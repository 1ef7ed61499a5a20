package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * duration and resolution are plain ints that start at 0, and any value, negative included, is
 * stored as given.
 */
public class ScreenRecordModel {

    @b_2(name = "duration")
    private int mDuration;

    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "resolution")
    private int mResolution;

    @b_2(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    @b_2(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @b_2(name = "resolution")
    public int getResolution() {
        return mResolution;
    }

    @b_2(name = "duration")
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * No check ties resolution to duration or to enable.
     */
    @b_2(name = "resolution")
    public void setResolution(int resolution) {
        mResolution = resolution;
    }
}
