package com.oplus.olc.coreservice.data;

import com.oplus.olc.dependence.corelog.LogConfig;

import y0.b_2;

public class MultLogConfig {
    @b_2(name = "MTK")
    private LogConfig mMTKLogConfig;
    @b_2(name = "QCOM")
    private LogConfig mQCOMLogConfig;

    @b_2(name = "MTK")
    public LogConfig getMTKLogConfig() {
        return this.mMTKLogConfig;
    }

    @b_2(name = "QCOM")
    public LogConfig getQCOMLogConfig() {
        return this.mQCOMLogConfig;
    }

    @b_2(name = "MTK")
    public void setMTKLogConfig(LogConfig logConfig) {
        this.mMTKLogConfig = logConfig;
    }

    @b_2(name = "QCOM")
    public void setQCOMLogConfig(LogConfig logConfig) {
        this.mQCOMLogConfig = logConfig;
    }
}
