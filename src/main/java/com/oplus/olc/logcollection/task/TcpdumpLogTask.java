/*
 * Copies tcpdump capture files into the exception directory after the base collect step. The
 * source directory comes from a system property, or /data/debugging/wifi_log_temp when the
 * property is unset. The files are copied with LogFileHelper.copyFiles, and TCPDUMP is reported
 * done in every case without checking the copy.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.diagnostics.LogFileHelper;

import app.logkit.util.PropertyUtil;

import app.olc.collect.LogTaskCallback;

// tcpdump抓包主要用来抓取数据包，进行分析
public class TcpdumpLogTask extends LogTask {
    private static final String PROPERTY_TCPDUMP_LOG_PATH = "sys.oplus.wifi.netlog_path";
    private static final String DEFAULT_TCPDUMP_LOG_PATH = "/data/debugging/wifi_log_temp";

    public TcpdumpLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo exception, String exceptionPath) {
        super.collect(exception, exceptionPath);
        String path = PropertyUtil.getPropertyOrDefault(PROPERTY_TCPDUMP_LOG_PATH, DEFAULT_TCPDUMP_LOG_PATH);
        LogFileHelper.copyFiles(path, exceptionPath, false);
        mLogCollectListener.onLogDone(LogCategory.TCPDUMP);
    }
}
