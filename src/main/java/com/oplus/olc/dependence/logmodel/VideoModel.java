/*
 * Holds one on/off switch that fastjson maps to the JSON key enable; it is false until set.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoModel {
    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @JSONField(name = "enable")
    private boolean mEnable;

    /**
     * Prints only the switch, for example VideoModel{enable=true}.
     */
    @Override
    public String toString() {
        return "VideoModel{" +
                "enable=" + mEnable +
                '}';
    }
}
