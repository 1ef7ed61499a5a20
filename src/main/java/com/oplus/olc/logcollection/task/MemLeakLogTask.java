/*
 * Moves memory-leak log files, named by the log_path key of the exception's JSON log parameters,
 * into the report path. This happens only for the one matching exception id, and only when the
 * path passes isValidLogPath. MEMLEAK done is reported in every case, including null info, a wrong
 * id, null parameters and a rejected path.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import java.util.Locale;

import olc.LogUtil;
import olc.ShellUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.olc.collect.LogTaskCallback;

/**
 * Mem leak log collect task.
 * @ClassName MemLeakLogTask
 */
public class MemLeakLogTask extends LogTask {
    private static final String JSON_KEY_LOG_PATH = "log_path";
    /**
     * The only exception id this task acts on; any other id is logged as an error and skipped.
     */
    private static final int CATEGORY_MEM_LEAK = 0x10024001;
    private static final String ATHENA_MEM_LEAK_TMP_PATH = "/data/persist_log/TMP/athena_memleak/";

    public MemLeakLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        if (exceptionInfo != null) {
            LogUtil.debug(TAG, "catchLog, exceptionInfo's id: " + exceptionInfo.getId());
            if (exceptionInfo.getId() != CATEGORY_MEM_LEAK) {
                LogUtil.error(TAG, "exception id not match for mem leak: " + exceptionInfo.getId());
            } else {
                if (exceptionInfo.getLogParmas() != null) {
                    LogUtil.debug(TAG, "catchLog, exceptionInfo's LogParmas: "
                            + exceptionInfo.getLogParmas());
                    String logPath = getOriginalLogPath(exceptionInfo.getLogParmas());
                    moveMemLeakLog(logPath, bugReportPath);
                }
            }
        }
        mLogCollectListener.onLogDone(LogCategory.MEMLEAK);
    }

    /**
     * @param logParams possible JSON string from ExceptionInfo
     * @return the value of {@code log_path}, or null if it is missing
     */
    private String getOriginalLogPath(String logParams) {
        // Returns null when the key is missing or the string is not a JSON object; moveMemLeakLog
        // treats null as invalid.
        String logPath = null;
        try {
            JSONObject jsonObject = new JSONObject(logParams);
            if (jsonObject.has(JSON_KEY_LOG_PATH)) {
                logPath = jsonObject.getString(JSON_KEY_LOG_PATH);
            } else {
                LogUtil.debug(TAG, "oops, why can NOT locate Json key: " + JSON_KEY_LOG_PATH);
            }
        } catch (JSONException e) {
            LogUtil.debug(TAG, "oops, Json info retrieve error " + e);
        }
        return logPath;
    }

    private boolean isValidLogPath(String logPath) {
        // the path goes into a shell command, so only plain path characters are allowed
        return logPath.startsWith(ATHENA_MEM_LEAK_TMP_PATH) && !logPath.contains("..")
                && logPath.matches("[\\w./@:+=,-]+");
    }

    private void moveMemLeakLog(String logPath, String bugReportPath) {
        if (logPath == null || !isValidLogPath(logPath)) {
            LogUtil.error(TAG, "invalid log path: " + logPath);
        } else {
            // cp copies every entry whose path begins with logPath, because the trailing * is a
            // shell glob, while rm -rf removes only logPath itself. The && means nothing is
            // removed if the copy fails.
            String mvLogCmd = "cp %s* %s && rm -rf %s";
            String logcatCommand = String.format(Locale.US, mvLogCmd, logPath, bugReportPath, logPath);
            ShellUtil.execShellCommand(logcatCommand);
            LogUtil.debug(TAG, "move mem leak files original: "
                    + logPath + ", destPath: " + bugReportPath);
        }
    }
}
