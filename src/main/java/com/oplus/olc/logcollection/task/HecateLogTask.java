/*
 * Logs the exception id and its log parameters, then asks the native service olc_get_hecate_log,
 * through the LogCollectCmdParam singleton, to gather HECATE logs. HECATE done is reported only
 * when that call returns true.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import olc.LogUtil;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName HecateLogTask
 * @Description Collect Hecate logs.
 */
public class HecateLogTask extends LogTask {

    private static final String TAG = "HecateLogTask";
    private static final String SERVICE_HECATE_LOG = "olc_get_hecate_log";

    public HecateLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        // exceptionInfo is dereferenced here, so a null value throws before the service runs and
        // no callback is sent.
        LogUtil.debug(TAG, "ExceptionID: " + exceptionInfo.getId());
        LogUtil.debug(TAG, "ExceptionLogParmas: " + exceptionInfo.getLogParmas());
        boolean done = LogCollectCmdParam.getInstance().
                runNativeService(SERVICE_HECATE_LOG, LogCategory.HECATE);
        if (done) {
            mLogCollectListener.onLogDone(LogCategory.HECATE);
        }
    }
}
