/*
 * Carries two settings that fastjson maps to JSON: an on/off switch under the key enable and an
 * integer under the key duration, defaulting to false and zero.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class SystraceModel {
    @JSONField(name = "duration")
    private int mDuration;
    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "duration")
    public void setDuration(int value) {
        mDuration = value;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean value) {
        mEnable = value;
    }
}
