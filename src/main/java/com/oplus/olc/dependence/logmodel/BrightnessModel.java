/*
 * Maps two dump switches, one for brightness and one for sensors, to the JSON keys
 * brightnessDumpLog and sensorDumpLog through fastjson; a missing key leaves the flag false.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class BrightnessModel {

    @JSONField(name = "brightnessDumpLog")
    private boolean mBrightnessDumpLog;
    @JSONField(name = "sensorDumpLog")
    private boolean mSensorDumpLog;

    /**
     * Keys sit on the field and on both accessors, so a rename must change all three.
     */
    @JSONField(name = "brightnessDumpLog")
    public boolean getBrightnessDumpLog() {
        return this.mBrightnessDumpLog;
    }

    @JSONField(name = "sensorDumpLog")
    public boolean getSensorDumpLog() {
        return this.mSensorDumpLog;
    }

    @JSONField(name = "brightnessDumpLog")
    public void setBrightnessDumpLog(boolean brightnessDumpLog) {
        this.mBrightnessDumpLog = brightnessDumpLog;
    }

    @JSONField(name = "sensorDumpLog")
    public void setSensorDumpLog(boolean sensorDumpLog) {
        this.mSensorDumpLog = sensorDumpLog;
    }
}
