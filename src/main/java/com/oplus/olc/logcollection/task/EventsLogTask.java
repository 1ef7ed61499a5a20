/*
 * Asks the native service olc_get_events_log, through the LogCollectCmdParam singleton, to gather
 * EVENTS logs. EVENTS done is reported only when that call returns true; a false result sends no
 * callback. The exception info and report path are not used.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName EventsLogTask
 * @Description Collect event logs.
 */
public class EventsLogTask extends LogTask {

    private static final String SERVICE_EVENTS_LOG="olc_get_events_log";

    public EventsLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        boolean done = LogCollectCmdParam
                .getInstance()
                .runNativeService(SERVICE_EVENTS_LOG, LogCategory.EVENTS);
        if (done) {
            mLogCollectListener.onLogDone(LogCategory.EVENTS);
        }
    }
}
