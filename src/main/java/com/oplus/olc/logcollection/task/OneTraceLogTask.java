/*
 * Copies one backed-up OneTrace file, named by the exception's log parameter, from a per-category
 * backup directory into the OLC exception log directory with a shell cp. Each known ID first
 * prepares its OTRTA directory, then checks that the named file exists and resolves inside the
 * backup directory, and only then copies it. An unknown ID returns false, so collect reports
 * nothing, while a missing log parameter returns true, so OTRTA is reported done with nothing
 * copied.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogTaskCallback;

import java.io.File;
import java.io.IOException;

import olc.FileUtils2;
import olc.LogUtil;
import olc.ShellUtil;

/**
 * 收集OneTrace日志
 *
 */
public class OneTraceLogTask extends LogTask {
    private static final String TAG = "OneTraceLogTask";
    /**
     * Each ID pairs with the *_PATH directory of the same name and with the backup subdirectory of
     * that name used in catchLog.
     */
    private static final int THERMAL_METRICS = 268521473;
    private static final int GAME_METRICS = 268525569;
    private static final int MULTIMEDIA_METRICS = 268529665;
    private static final int MANUALLY_METRICS = 268533761;
    private static final int ALL_DAY_METRICS = 268537857;
    private static final int ALL_DAY_TRACES = 268541953;
    private static final String THERMAL_METRICS_PATH = "/data/persist_log/DCS/de/OTRTA/thermal_metrics/";
    private static final String GAME_METRICS_PATH = "/data/persist_log/DCS/de/OTRTA/game_metrics/";
    private static final String MULTIMEDIA_METRICS_PATH = "/data/persist_log/DCS/de/OTRTA/multimedia_metrics/";
    private static final String MANUALLY_METRICS_PATH = "/data/persist_log/DCS/de/OTRTA/manually_metrics/";
    private static final String ALL_DAY_METRICS_PATH = "/data/persist_log/DCS/de/OTRTA/all_day_metrics/";
    private static final String ALL_DAY_TRACES_PATH = "/data/persist_log/DCS/de/OTRTA/all_day_traces/";

    public OneTraceLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo info, String dest) {
        if (catchLog(info, dest)) {
            mLogCollectListener.onLogDone(LogCategory.OTRTA);
        }
    }

    /**
     * 收集onetrace日志
     *
     * @param info 异常信息
     * @return 收集完成返回true
     */
    private boolean catchLog(ExceptionInfo info, String dest) {
        LogUtil.debug(TAG, "ExceptionID: " + info.getId());
        String onetraceFile = info.getLogParmas();
        // A null parameter still counts as completed, so the listener is told OTRTA is done.
        if (onetraceFile == null) {
            LogUtil.debug(TAG, "not found onetrace log");
            return true;
        }
        // Every case runs the same three steps; the cp result is not checked, so any known ID
        // returns true whether or not a file was copied.
        switch (info.getId()) {
            case THERMAL_METRICS:
                createFileDir(THERMAL_METRICS_PATH);
                // The name is checked before it is concatenated into the shell command, so a name
                // that resolves outside the backup directory is never passed to cp.
                if (isBackupFile("/data/persist_log/backup/OTRTA/thermal_metrics/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/thermal_metrics/"
                            + onetraceFile + " /data/persist_log/olc/exception_log/");
                }
                break;
            case GAME_METRICS:
                createFileDir(GAME_METRICS_PATH);
                if (isBackupFile("/data/persist_log/backup/OTRTA/game_metrics/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/game_metrics/"
                            + onetraceFile + " /data/persist_log/olc/exception_log/");
                }
                break;
            case MULTIMEDIA_METRICS:
                createFileDir(MULTIMEDIA_METRICS_PATH);
                if (isBackupFile("/data/persist_log/backup/OTRTA/multimedia_metrics/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/multimedia_metrics/"
                            + onetraceFile + " /data/persist_log/olc/exception_log/");
                }
                break;
            case MANUALLY_METRICS:
                createFileDir(MANUALLY_METRICS_PATH);
                if (isBackupFile("/data/persist_log/backup/OTRTA/manually_metrics/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/manually_metrics/"
                            + onetraceFile + " /data/persist_log/olc/exception_log/");
                }
                break;
            case ALL_DAY_METRICS:
                createFileDir(ALL_DAY_METRICS_PATH);
                if (isBackupFile("/data/persist_log/backup/OTRTA/all_day_metrics/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/all_day_metrics/"
                            + onetraceFile + "  /data/persist_log/olc/exception_log/");
                }
                break;
            case ALL_DAY_TRACES:
                createFileDir(ALL_DAY_TRACES_PATH);
                if (isBackupFile("/data/persist_log/backup/OTRTA/all_day_traces/", onetraceFile)) {
                    ShellUtil.execCommand2("cp -rf /data/persist_log/backup/OTRTA/all_day_traces/"
                            + onetraceFile + "  /data/persist_log/olc/exception_log/");
                }
                break;
            default:
                // Returning false means collect never calls onLogDone for this exception.
                LogUtil.error(TAG, "Unknown ExceptionID: " + info.getId());
                return false;
        }
        return true;
    }

    private boolean isBackupFile(String backupDir, String fileName) {
        try {
            // The base is canonicalized so that it is compared in the same resolved form as the
            // file's canonical path.
            File base = new File(backupDir).getCanonicalFile();
            File file = new File(backupDir, fileName);
            String filePath = file.getCanonicalPath();
            // The trailing separator rejects sibling prefixes and the base itself; for example
            // "../game_metrics/x" given under thermal_metrics canonicalizes to
            // ".../game_metrics/x", which does not start with ".../thermal_metrics/", so it
            // returns false.
            if (file.exists() && filePath.startsWith(base.getPath() + File.separator)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.error(TAG, "onetrace log not found in " + backupDir + ": " + fileName);
        return false;
    }

    /**
     * Called before the backup check, so the directory is prepared for every known ID even when
     * nothing gets copied.
     */
    private void createFileDir(String filesPath) {
        FileUtils2.mkdirs2(filesPath);
        FileUtils2.chmodPath(filesPath);
    }
}
