/*
 * Asks the native service olc_get_kernel_log, through the LogCollectCmdParam singleton, to gather
 * KERNEL logs. KERNEL done is reported only when that call returns true; a false result sends no
 * callback. The exception info and report path are ignored.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName KernelLogTask
 * @Description Collect kernel logs.
 */
public class KernelLogTask extends LogTask {
    private static final String FUNCTION_KernelLog="olc_get_kernel_log";

    public KernelLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        boolean done = LogCollectCmdParam
                .getInstance()
                .runNativeService(FUNCTION_KernelLog, LogCategory.KERNEL);
        if (done) {
            mLogCollectListener.onLogDone(LogCategory.KERNEL);
        }
    }
}
