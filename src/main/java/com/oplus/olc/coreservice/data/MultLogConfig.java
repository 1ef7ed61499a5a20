/*
 * Holds two LogConfig objects that fastjson binds from the two JSON keys named in the annotations;
 * a key missing from the input leaves its field null.
 */
package com.oplus.olc.coreservice.data;

import com.oplus.olc.dependence.corelog.LogConfig;

import com.alibaba.fastjson.annotation.JSONField;

public class MultLogConfig {
    @JSONField(name = "MTK")
    private LogConfig mMTKLogConfig;
    @JSONField(name = "QCOM")
    private LogConfig mQCOMLogConfig;

    /**
     * The getter and setter annotations repeat the field keys, so binding in both directions uses
     * the same names.
     */
    @JSONField(name = "MTK")
    public LogConfig getMTKLogConfig() {
        return this.mMTKLogConfig;
    }

    @JSONField(name = "QCOM")
    public LogConfig getQCOMLogConfig() {
        return this.mQCOMLogConfig;
    }

    @JSONField(name = "MTK")
    public void setMTKLogConfig(LogConfig logConfig) {
        this.mMTKLogConfig = logConfig;
    }

    @JSONField(name = "QCOM")
    public void setQCOMLogConfig(LogConfig logConfig) {
        this.mQCOMLogConfig = logConfig;
    }
}
