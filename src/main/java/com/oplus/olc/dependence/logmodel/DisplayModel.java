/*
 * Holds one display switch under the JSON key enable, mapped by fastjson and false by default.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class DisplayModel {
    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }
}
