/*
 * Holds two independent red-screen flags, clear and enable. Fastjson binds each to a same-named
 * JSON key on the field and accessors, and both start false.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class RedScreenModel {

    @JSONField(name = "clear")
    private boolean mClear;

    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "clear")
    public boolean getClear() {
        return mClear;
    }

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "clear")
    public void setClear(boolean clear) {
        mClear = clear;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
