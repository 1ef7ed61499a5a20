/*
 * Dumps native backtraces of every com.android.bluetooth process into backtrace.txt under destDir
 * using debuggerd -b. It reports LogCategory.BTSWITCH whether or not any process was found.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;

import olc.LogUtil;
import olc.ShellUtil;

public class BtSwitchLogTask extends LogTask {
    private static final String TAG = BtSwitchLogTask.class.getSimpleName();
    public BtSwitchLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        super.collect(eInfo, destDir);
        LogUtil.error(TAG, "destPath: " + destDir);
        int[] pid = android.os.Process.getPidsForCommands(new String[] {"com.android.bluetooth"});
        if (pid != null && pid.length > 0) {
            for (int value : pid) {
                // The >> redirect appends, so with several matching pids all backtraces accumulate
                // in the one backtrace.txt file.
                ShellUtil.execCommand2("debuggerd -b " + value + " >> " + destDir + "/" + "backtrace.txt");
            }
        }
        mLogCollectListener.onLogDone(LogCategory.BTSWITCH);
    }
}
