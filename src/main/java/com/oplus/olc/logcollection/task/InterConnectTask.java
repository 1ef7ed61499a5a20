/*
 * Hands the path string carried in the exception's log parameters to FileUtils2.copySpecialLog2,
 * then always reports INTERCONNECT done, even when nothing was copied.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;
import android.text.TextUtils;
import android.util.Log;

import app.olc.LogCategory;

import olc.FileUtils2;

import app.olc.collect.LogTaskCallback;

/**
 * @ClassName InterConnectTask
 * @Description fetch the interconnect exception log
 */
public class InterConnectTask extends LogTask {

    public InterConnectTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        copyLog(exceptionInfo,bugReportPath);
        mLogCollectListener.onLogDone(LogCategory.INTERCONNECT);
    }

    private void copyLog(ExceptionInfo exceptionInfo, String dstPath) {
        String pathUl = exceptionInfo.getLogParmas();
        // A null or empty parameter string skips the copy; collect still sends the callback
        // afterwards.
        if(TextUtils.isEmpty(pathUl)){
            return;
        }

        // TAG is inherited from LogTask and resolves to the runtime simple class name, here
        // "InterConnectTask".
        Log.d(TAG,"copyLog start ");
        FileUtils2.copySpecialLog2(pathUl);
        Log.d(TAG,"copyLog end ");
    }

}
