/*
 * Runs the native "get_touchpanel_log" service first. Only when that succeeds does it copy the
 * touch upload directory with copyFiles and the single health-info log file with copyFileRouted
 * into the exception path, then report TOUCHPANEL done. If the service call fails, nothing is
 * copied and nothing is reported.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.diagnostics.LogFileHelper;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

import olc.LogUtil;

public class TouchpanelLogTask extends LogTask {
    private static final String FUNCTION_TPLOG = "get_touchpanel_log";
    private static final String DEFAULT_TOUCHPANEL_LOG_PATH = "/data/vendor/touch/upload";
    private static final String DEFAULT_TOUCH_HEALTHINFO_LOG_PATH = "/data/vendor/touch/touchHealthInfo.log";

    public TouchpanelLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        LogCollectCmdParam param = LogCollectCmdParam.getInstance();
        if (param.runNativeService(FUNCTION_TPLOG, LogCategory.TOUCHPANEL)) {
            LogUtil.info(TAG, "ExceptionID: " + exception.getId());
            LogFileHelper.copyFiles(DEFAULT_TOUCHPANEL_LOG_PATH, exceptionPath, false);
            LogFileHelper.copyFileRouted(DEFAULT_TOUCH_HEALTHINFO_LOG_PATH, exceptionPath, false);
            mLogCollectListener.onLogDone(LogCategory.TOUCHPANEL);
        }
    }
}
