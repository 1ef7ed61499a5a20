/*
 * Handles two OLC exception IDs: one starts the native service that deals with oversized logs, and
 * the other exports logs into dest through LogExporter. Any other ID takes neither action.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.logkit.util.LogExporter;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

import olc.LogUtil;

/**
 * 收集OLC日志, 以及处理日志过大的情况.
 *
 */
public class OlcLogTask extends LogTask {
    private static final String TAG = "OlcLogTask";
    private static final String SERVICE_DEAL_LOG_TOO_LARGE = "olc_deal_log_too_large";

    public OlcLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo info, String dest) {
        int exceptionID = info.getId();
        LogUtil.debug(TAG, "exceptionID is: " + exceptionID);
        if (268591106 == exceptionID) {
            LogCollectCmdParam.getInstance().runNativeService(SERVICE_DEAL_LOG_TOO_LARGE, LogCategory.OLC);
        } else if (268591108 == exceptionID) {
            LogExporter.getInstance().exportLogs(dest);
        }
        // This is reached for every ID, and the runNativeService result is ignored, so OLC is
        // always reported done unless one of the calls throws.
        mLogCollectListener.onLogDone(LogCategory.OLC);
    }
}
