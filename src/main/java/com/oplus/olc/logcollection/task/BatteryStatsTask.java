/*
 * Moves the power monitor statistics folder into the exception log path by copying it and then
 * deleting the source. It then reports LogCategory.BATTERYSTATS to the listener.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;
import android.util.Log;

import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;

import java.io.File;

import olc.FileUtils2;

public class BatteryStatsTask extends LogTask {
    private static final String DEFAULT_BATTERY_STATS_PATH = "/data/oplus/psw/powermonitor/";
    public BatteryStatsTask(LogTaskCallback callback) {
        super(callback);
    }

    private void catchBatteryStatsLog(ExceptionInfo info, String exceptionLogPath) {
        FileUtils2.copyFolder(new File(DEFAULT_BATTERY_STATS_PATH), new File(exceptionLogPath));
        // Deletion follows the copy, so the next collection only sees statistics written after
        // this one.
        FileUtils2.deleteFile(DEFAULT_BATTERY_STATS_PATH);
        Log.d(TAG, "DumpBatteryStats end ");
    }

    @Override
    public void collect(ExceptionInfo info, String destPath) {
        catchBatteryStatsLog(info, destPath);
        mLogCollectListener.onLogDone(LogCategory.BATTERYSTATS);
    }
}
