/*
 * Copies Wi-Fi driver logs, then writes four dumpsys outputs into the exception directory. The
 * driver log directory comes from a system property, with /data/vendor/wifi/logs/ used when it is
 * unset. The dumps run after the copy, and WIFI is reported done without checking either step.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.diagnostics.LogFileHelper;

import olc.ShellUtil;

import app.logkit.util.PropertyUtil;

import app.olc.collect.LogTaskCallback;

public class WifiLogTask extends LogTask {
    private static final String PROPERTY_WIFI_DRIVER_LOG_PATH = "sys.oplus.wifi.driver_log_path";
    private static final String DEFAULT_WIFI_DRIVER_LOG_PATH = "/data/vendor/wifi/logs/";

    public WifiLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        super.collect(exception, exceptionPath);
        String path = PropertyUtil.getPropertyOrDefault(PROPERTY_WIFI_DRIVER_LOG_PATH,
                DEFAULT_WIFI_DRIVER_LOG_PATH);
        LogFileHelper.copyFiles(path, exceptionPath, false);
        dumpSysLog(exception, exceptionPath);
        mLogCollectListener.onLogDone(LogCategory.WIFI);
    }

    private void dumpSysLog(ExceptionInfo exception, String exceptionPath) {
        // Each dump is written with a plain ">" redirect to a fixed file name. Running collection
        // twice into the same exceptionPath overwrites the earlier output.
        ShellUtil.execCommand2("dumpsys wifi > " + exceptionPath + "/dumpsys_wifi.txt");
        ShellUtil.execCommand2("dumpsys wifinl80211 > " + exceptionPath + "/dumpsys_wifinl80211.txt");
        ShellUtil.execCommand2("dumpsys wifip2p > "+ exceptionPath + "/dumpsys_wifip2p.txt");
        ShellUtil.execCommand2("dumpsys wifiscanner > "+ exceptionPath + "/dumpsys_wifiscanner.txt");
    }
}
