/*
 * Logs the exception id and its log parameters, then asks the native service
 * olc_get_nwatchcall_log, through the LogCollectCmdParam singleton, to gather NWATCHCALL logs.
 * NWATCHCALL done is reported only when that call returns true.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import olc.LogUtil;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName NWatchCallLogTask
 * @Description catch NWatchCall logs
 */
public class NWatchCallLogTask extends LogTask {

    private static final String TAG = "NWatchCallLogTask";
    private static final String SERVICE_NWATCHCALL_LOG = "olc_get_nwatchcall_log";

    public NWatchCallLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        // exceptionInfo is dereferenced here, so a null value throws before the service runs and
        // no callback is sent.
        LogUtil.debug(TAG, "ExceptionID: " + exceptionInfo.getId());
        LogUtil.debug(TAG, "ExceptionLogParmas: " + exceptionInfo.getLogParmas());
        boolean done = LogCollectCmdParam.getInstance().
                runNativeService(SERVICE_NWATCHCALL_LOG, LogCategory.NWATCHCALL);
        if (done) {
            mLogCollectListener.onLogDone(LogCategory.NWATCHCALL);
        }
    }
}
