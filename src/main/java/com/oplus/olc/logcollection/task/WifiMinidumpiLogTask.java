/*
 * Runs the base collect step, then the native "olc_get_wifi_minidump_log" service through
 * LogCollectCmdParam. WIFIMINIDUMP is reported done only when that service call returns true;
 * otherwise nothing is reported.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;

public class WifiMinidumpiLogTask extends LogTask {
    private static final String TAG = "WifiMinidumpiLogTask";
    private static final String FUNCTION_SVC_WLAN_MINIDUMP_LOG = "olc_get_wifi_minidump_log";

    public WifiMinidumpiLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        super.collect(exception, exceptionPath);
        if (LogCollectCmdParam.getInstance().runNativeService(FUNCTION_SVC_WLAN_MINIDUMP_LOG, LogCategory.WIFIMINIDUMP)) {
            mLogCollectListener.onLogDone(LogCategory.WIFIMINIDUMP);
        }
    }
}
