/*
 * Carries four independent sensor flags for fastjson, each bound to a JSON key on its field and
 * accessors. The keys mix lowercase and capitalized names, so enable and LoggerSensorEnable are
 * distinct entries.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class SensorModel {

    @JSONField(name = "dropService")
    private boolean mDropService;

    @JSONField(name = "adspDump")
    private boolean mAdspDump;

    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "LoggerSensorEnable")
    private boolean mLoggerSensorEnable;

    @JSONField(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @JSONField(name = "LoggerSensorEnable")
    public boolean getLoggerSensorEnable() {
        return mLoggerSensorEnable;
    }

    /**
     * Uses the is prefix where enable and LoggerSensorEnable use get. The annotation still names
     * the key, so it stays adspDump, and dropService stays dropService.
     */
    @JSONField(name = "adspDump")
    public boolean isAdspDump() {
        return mAdspDump;
    }

    @JSONField(name = "dropService")
    public boolean isDropService() {
        return mDropService;
    }

    @JSONField(name = "adspDump")
    public void setAdspDump(boolean adspDump) {
        mAdspDump = adspDump;
    }

    @JSONField(name = "dropService")
    public void setDropService(boolean dropService) {
        mDropService = dropService;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @JSONField(name = "LoggerSensorEnable")
    public void setLoggerSensorEnable(boolean loggerSensorEnable) {
        mLoggerSensorEnable = loggerSensorEnable;
    }
}
