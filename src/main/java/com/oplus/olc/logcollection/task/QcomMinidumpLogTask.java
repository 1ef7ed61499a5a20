/*
 * Collects Qualcomm minidump logs through a native service. Only when that service reports success
 * does collect run the shell command that ShellCommands builds for dest, delete the default
 * minidump directory, reset the packup property and report QCOMMINIDUMP done, in that order. On
 * failure none of these steps run.
 */
package com.oplus.olc.logcollection.task;

import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogCollectCmdParam;
import app.olc.collect.LogTaskCallback;
import app.olc.collect.ShellCommands;

import olc.FileUtils2;
import olc.ShellUtil;

/**
 * 收集高通minidump日志
 *
 */
public class QcomMinidumpLogTask extends LogTask {
    private static final String FUNCTION_SVC_QCOM_MINIDUMP_LOG = "olc_get_minidump_log";
    private static final String DEFAULT_QCOM_MINIDUMP_LOG_PATH = "/data/persist_log/DCS/minidump";
    private static final String OLC_PACKUPMINIDUMP_PROP = "sys.oplus.olc.packupminidump";

    public QcomMinidumpLogTask(LogTaskCallback listener) {
        super(listener);
    }

    /**
     * 收集高通minidump日志
     *
     */
    @Override
    public void collect(ExceptionInfo info, String dest) {
        if (LogCollectCmdParam.getInstance()
                .runNativeService(FUNCTION_SVC_QCOM_MINIDUMP_LOG, LogCategory.QCOMMINIDUMP)) {
            // Runs before the deletion below, so the minidump directory still holds its files
            // while this command executes.
            ShellUtil.execShellCommand(
                    ShellCommands.getInstance().getPropCommand(dest));
            FileUtils2.deleteFiles2(DEFAULT_QCOM_MINIDUMP_LOG_PATH, true);
            // clear prop after pull minidump
            SystemProperties.set(OLC_PACKUPMINIDUMP_PROP, "false");
            mLogCollectListener.onLogDone(LogCategory.QCOMMINIDUMP);
        }
    }
}
