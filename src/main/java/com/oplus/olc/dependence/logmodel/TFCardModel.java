/*
 * Wraps a single on/off switch that fastjson maps to the JSON key enable; it stays false until
 * set.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class TFCardModel {
    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean value) {
        mEnable = value;
    }
}
