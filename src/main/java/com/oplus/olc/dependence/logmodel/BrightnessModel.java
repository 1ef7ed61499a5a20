package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Two boolean switches, both false until set. Each annotation name is repeated on the field,
 * getter and setter.
 */
public class BrightnessModel {

    @b_2(name = "brightnessDumpLog")
    private boolean mBrightnessDumpLog;
    @b_2(name = "sensorDumpLog")
    private boolean mSensorDumpLog;

    @b_2(name = "brightnessDumpLog")
    public boolean getBrightnessDumpLog() {
        return this.mBrightnessDumpLog;
    }

    @b_2(name = "sensorDumpLog")
    public boolean getSensorDumpLog() {
        return this.mSensorDumpLog;
    }

    @b_2(name = "brightnessDumpLog")
    public void setBrightnessDumpLog(boolean brightnessDumpLog) {
        this.mBrightnessDumpLog = brightnessDumpLog;
    }

    @b_2(name = "sensorDumpLog")
    public void setSensorDumpLog(boolean sensorDumpLog) {
        this.mSensorDumpLog = sensorDumpLog;
    }
}
