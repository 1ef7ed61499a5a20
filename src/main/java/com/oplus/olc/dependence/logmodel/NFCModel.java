/*
 * Wraps a single NFC enable flag that fastjson binds to the JSON key enable. It reads false until
 * it is set.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class NFCModel {

    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
