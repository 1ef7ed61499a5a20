/*
 * Copies the backed-up hans directory and a dump of the hans history into a hans/ subfolder of the
 * report path, then always reports FREEZE done; no command result is checked.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import olc.FileUtils2;
import olc.LogUtil;
import olc.ShellUtil;

import app.olc.collect.LogTaskCallback;

public class FreezeLogTask extends LogTask {

    private static final String TAG = "FreezeLogTask";
    private static final String HANS_DIR = "hans/";

    public FreezeLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        // The id is logged in lowercase hex with no prefix; for example, 255 shows as "ff".
        LogUtil.debug(TAG, "ExceptionID: " + String.format("%x", exceptionInfo.getId()));
        // bugReportPath is joined with no separator, so it must end in "/" for hans/ to be created
        // inside it.
        String hansDir = bugReportPath + HANS_DIR;
        FileUtils2.mkdirs2(hansDir);
        ShellUtil.execCommand2("cp -rf /data/persist_log/backup/hans " + hansDir);
        ShellUtil.execCommand2("dumpsys activity hans history > " + hansDir + "hans_history.txt");
        mLogCollectListener.onLogDone(LogCategory.FREEZE);
    }
}
