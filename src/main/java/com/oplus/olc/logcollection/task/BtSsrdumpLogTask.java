/*
 * Collects the Bluetooth SSR dump through the native service function olc_get_bt_ssrdump_log,
 * after the base class collect has run on the same arguments.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

/**
 * BT SSRDUMP 日志拷贝
 */
public class BtSsrdumpLogTask extends LogTask {
    private static final String TAG = "BtSsrdumpLogTask";
    private static final String FUNCTION_SVC_BT_SSRDUMP_LOG = "olc_get_bt_ssrdump_log";

    public BtSsrdumpLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        super.collect(eInfo, destDir);
        // LogCategory.BTSSRDUMP is reported only on a true result from runNativeService, so a
        // failed call leaves the category unreported.
        if (LogCollectCmdParam.getInstance().runNativeService(FUNCTION_SVC_BT_SSRDUMP_LOG, LogCategory.BTSSRDUMP)) {
            mLogCollectListener.onLogDone(LogCategory.BTSSRDUMP);
        }
    }
}
