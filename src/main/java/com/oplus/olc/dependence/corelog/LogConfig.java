/*
 * Groups three independently optional parts under fastjson keys: the directory list ("logDir"),
 * the module models ("logModels") and the setting ("logSetting"). Any part may be null, and the
 * LogOrder classes build or parse this envelope.
 */
package com.oplus.olc.dependence.corelog;

import com.alibaba.fastjson.annotation.JSONField;

public class LogConfig {
    @JSONField(name = "logDir")
    private LogDir mLogDir;
    @JSONField(name = "logSetting")
    private LogSetting mLogSetting;
    @JSONField(name = "logModels")
    private LogModels mLogModels;

    public LogDir getLogDir() {
        return mLogDir;
    }

    public LogModels getLogModels() {
        return mLogModels;
    }

    public LogSetting getLogSetting() {
        return mLogSetting;
    }

    public void setLogDir(LogDir logDir) {
        mLogDir = logDir;
    }

    public void setLogModels(LogModels logModels) {
        mLogModels = logModels;
    }

    public void setLogSetting(LogSetting logSetting) {
        mLogSetting = logSetting;
    }
}
