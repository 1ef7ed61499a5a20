/*
 * Collects nothing itself: it logs a debug line and reports MODEM done, and skips the callback
 * when no listener was set.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.log3.LogKit;

import app.olc.collect.LogTaskCallback;

public class ModemLogTask extends LogTask{
    private static final String TAG = "ModemLogTask";

    public ModemLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        LogKit.debugWithTag(TAG,"ModemLogTask collect");
        if(mLogCollectListener != null) {
            mLogCollectListener.onLogDone(LogCategory.MODEM);
        }

    }

}
