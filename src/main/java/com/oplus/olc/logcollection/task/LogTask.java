package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import olc.LogUtil;

import app.olc.collect.LogTaskCallback;

/**
 * @ClassName LogTask
 */
public abstract class LogTask {
    public final String TAG = this.getClass().getSimpleName();

    public LogTaskCallback mLogCollectListener;

    public LogTask(LogTaskCallback listener) {
        this.mLogCollectListener = listener;
    }

    /**
     * Log collection task method
     * @param exceptionInfo Exception information
     * @param bugReportPath Path of bugreport
     */
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        LogUtil.info(TAG, "start collect " + this.getClass().getSimpleName());
    }
}
