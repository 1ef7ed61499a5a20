/*
 * Collects radio logs by having LogCollectCmdParam run a native service, and reports the RADIO
 * category as done only when that call returns true.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

public class RadioLogTask extends LogTask {
    private static final String SERVICE_RADIO_LOG = "olc_get_radio_log";

    public RadioLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String destinationPath) {
        if (LogCollectCmdParam.getInstance().runNativeService(SERVICE_RADIO_LOG, LogCategory.RADIO)) {
            mLogCollectListener.onLogDone(LogCategory.RADIO);
        }
    }
}
