/*
 * Carries GPS log settings as a fastjson bean: two MTK values and one QCOM flag. Each is bound to
 * its JSON key on the field and on both accessors, so parsing and writing use the same names.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class GPSModel {

    @JSONField(name = "MTKEnable")
    private boolean mMTKEnable;

    /**
     * Stored as an int, not as path text. An absent key leaves it 0, and nothing here checks its
     * range.
     */
    @JSONField(name = "MTKLogPath")
    private int mMTKLogPath;

    @JSONField(name = "QCOMEnable")
    private boolean mQCOMEnable;

    @JSONField(name = "MTKEnable")
    public boolean getMTKEnable() {
        return mMTKEnable;
    }

    @JSONField(name = "MTKLogPath")
    public int getMTKLogPath() {
        return mMTKLogPath;
    }

    @JSONField(name = "QCOMEnable")
    public boolean getQCOMEnable() {
        return mQCOMEnable;
    }

    @JSONField(name = "MTKEnable")
    public void setMTKEnable(boolean mTKEnable) {
        mMTKEnable = mTKEnable;
    }

    @JSONField(name = "MTKLogPath")
    public void setMTKLogPath(int mTKLogPath) {
        mMTKLogPath = mTKLogPath;
    }

    @JSONField(name = "QCOMEnable")
    public void setQCOMEnable(boolean QCOMEnable) {
        mQCOMEnable = QCOMEnable;
    }
}
