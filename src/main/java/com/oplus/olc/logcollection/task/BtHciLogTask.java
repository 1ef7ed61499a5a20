/*
 * Collects the Bluetooth HCI log through the native service function olc_get_bt_hci_log, after
 * running the base class collect.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

/**
 * BT HCI 日志拷贝
 */
public class BtHciLogTask extends LogTask {
    private static final String FUNCTION_SVC_BT_HCI_LOG = "olc_get_bt_hci_log";
    public BtHciLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        super.collect(eInfo, destDir);
        // The done callback fires only when runNativeService returns true; otherwise this task
        // reports nothing.
        if (LogCollectCmdParam.getInstance().runNativeService(FUNCTION_SVC_BT_HCI_LOG, LogCategory.BTHCI)) {
            mLogCollectListener.onLogDone(LogCategory.BTHCI);
        }
    }
}
