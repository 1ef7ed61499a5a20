/*
 * Runs the native phoenix log service and, only when it reports success, deletes the default
 * phoenix log path and reports PHOENIX done. If the service fails, nothing is deleted and no
 * completion is reported; info and dest are not read.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

import olc.FileUtils2;

/**
 * 收集Phoenix日志任务
 *
 */
public class PhoenixLogTask extends LogTask {
    private static final String FUNCTION_SVC_PHOENIX_LOG = "olc_get_phoenix_log";
    private static final String DEFAULT_PHOENIX_LOG_PATH = "/data/oplusbootstats/olc_phoenix";

    public PhoenixLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo info, String dest) {
        if (LogCollectCmdParam.getInstance()
                .runNativeService(FUNCTION_SVC_PHOENIX_LOG, LogCategory.PHOENIX)) {
            FileUtils2.deleteFiles2(DEFAULT_PHOENIX_LOG_PATH, true);
            mLogCollectListener.onLogDone(LogCategory.PHOENIX);
        }
    }
}
