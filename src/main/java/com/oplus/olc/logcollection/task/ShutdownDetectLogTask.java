/*
 * Runs the native shutdown-detect log service. When it reports success, the task deletes the
 * shutdown log directory and then tells the listener the category is done.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

import olc.FileUtils2;

public class ShutdownDetectLogTask extends LogTask {
    private static final String FUNCTION_SVC_SHUTDOWN_DETECT_LOG = "olc_get_shutdown_detect_log";
  //for shutdown log
    private static final String DEFAULT_SHUTDOWN_DETECT_LOG_PATH = "/data/oplusbootstats/shutdown_olc";

    public ShutdownDetectLogTask(LogTaskCallback cb) {
        super(cb);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String destinationPath) {
        if (LogCollectCmdParam.getInstance().runNativeService(FUNCTION_SVC_SHUTDOWN_DETECT_LOG, LogCategory.SHUTDOWNDETECT)) {
            // Runs only after a successful collection, so a failed run leaves the source logs in
            // place and sends no onLogDone.
            FileUtils2.deleteFiles2(DEFAULT_SHUTDOWN_DETECT_LOG_PATH, true);
            mLogCollectListener.onLogDone(LogCategory.SHUTDOWNDETECT);
        }
    }
}
