package com.oplus.olc.dependence.logmodel;

import y0.b_2;

public class SensorModel {

    @b_2(name = "dropService")
    private boolean mDropService;

    @b_2(name = "adspDump")
    private boolean mAdspDump;

    @b_2(name = "enable")
    private boolean mEnable;

    @b_2(name = "LoggerSensorEnable")
    private boolean mLoggerSensorEnable;

    @b_2(name = "enable")
    public boolean getEnable() {
        return mEnable;
    }

    @b_2(name = "LoggerSensorEnable")
    public boolean getLoggerSensorEnable() {
        return mLoggerSensorEnable;
    }

    @b_2(name = "adspDump")
    public boolean isAdspDump() {
        return mAdspDump;
    }

    @b_2(name = "dropService")
    public boolean isDropService() {
        return mDropService;
    }

    @b_2(name = "adspDump")
    public void setAdspDump(boolean adspDump) {
        mAdspDump = adspDump;
    }

    @b_2(name = "dropService")
    public void setDropService(boolean dropService) {
        mDropService = dropService;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @b_2(name = "LoggerSensorEnable")
    public void setLoggerSensorEnable(boolean loggerSensorEnable) {
        mLoggerSensorEnable = loggerSensorEnable;
    }
}
