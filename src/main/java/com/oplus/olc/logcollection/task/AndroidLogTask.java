/*
 * Runs the logcat command supplied by the ShellCommands singleton through ShellUtil. After
 * execCommand2 returns, it reports LogCategory.ANDROID to the listener.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;
import app.olc.collect.ShellCommands;

import olc.ShellUtil;

/**
 * Android日志拷贝
 */
public class AndroidLogTask extends LogTask {
    public AndroidLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        String command = ShellCommands.getInstance().getLogcatCommand();
        ShellUtil.execCommand2(command);
        mLogCollectListener.onLogDone(LogCategory.ANDROID);
    }
}
