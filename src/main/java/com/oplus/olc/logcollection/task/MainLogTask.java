/*
 * Asks the native service olc_get_main_log, through the LogCollectCmdParam singleton, to gather
 * MAIN logs. MAIN done is reported only when that call returns true; a false result sends no
 * callback. The exception info and report path are ignored.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName MainLogTask
 * @Description Collect main logs.
 */
public class MainLogTask extends LogTask {

    private static final String SERVICE_MAIN_LOG ="olc_get_main_log";

    public MainLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        boolean done = LogCollectCmdParam
                .getInstance()
                .runNativeService(SERVICE_MAIN_LOG, LogCategory.MAIN);
        if (done) {
            mLogCollectListener.onLogDone(LogCategory.MAIN);
        }
    }
}
