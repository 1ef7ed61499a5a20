/*
 * Collects system logs by running the native service "olc_get_system_log" through the shared
 * LogCollectCmdParam instance. SYSTEM is reported done only when that call returns true. The
 * exception itself and the exception path are not read here.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

public class SystemLogTask extends LogTask {
    private static final String SERVICE_SYSTEM_LOG = "olc_get_system_log";

    public SystemLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        LogCollectCmdParam param = LogCollectCmdParam.getInstance();
        if (param.runNativeService(SERVICE_SYSTEM_LOG, LogCategory.SYSTEM)) {
            mLogCollectListener.onLogDone(LogCategory.SYSTEM);
        }
    }
}
