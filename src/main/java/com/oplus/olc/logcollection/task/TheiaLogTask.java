/*
 * Logs the exception ID, then runs the native service "olc_get_theia_log" through
 * LogCollectCmdParam. THEIA is reported done only when the call returns true. A null exception
 * throws at the ID log, before the service runs.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

import olc.LogUtil;

public class TheiaLogTask extends LogTask {
    private static final String TAG = "TheiaLogTask";
    private static final String SERVICE_THEIA_LOG = "olc_get_theia_log";

    public TheiaLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        LogUtil.debug(TAG, "ExceptionID: " + exception.getId());
        LogCollectCmdParam param = LogCollectCmdParam.getInstance();
        if (param.runNativeService(SERVICE_THEIA_LOG, LogCategory.THEIA)) {
            mLogCollectListener.onLogDone(LogCategory.THEIA);
        }
    }
}
