/*
 * Captures a logcat run plus dumps of the location, package and appops services into the report
 * path, then reports GPS done. catchLog always returns true, so the callback is sent whenever no
 * exception escapes. The outcome of each shell command is not checked.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import olc.LogUtil;
import olc.ShellUtil;
import olc.DateUtil;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.ShellCommands;

/**
 * @ClassName GpsLogTask
 */
public class GpsLogTask extends LogTask {

    private static final String TAG = "GpsLogTask";
    private static final String DUMPSYS_LOCATION_FILE = "dumpsys_location.txt";
    private static final String DUMPSYS_LOCATION_COMMAND = "dumpsys location > ";
    private static final String DUMPSYS_PACKAGE_FILE = "dumpsys_package.txt";
    private static final String DUMPSYS_PACKAGE_COMMAND = "dumpsys package > ";
    private static final String DUMPSYS_APPOPS_FILE = "dumpsys_appops.txt";
    private static final String DUMPSYS_APPOPS_COMMAND = "dumpsys appops > ";

    public GpsLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        super.collect(exceptionInfo, bugReportPath);
        if (catchLog(exceptionInfo, bugReportPath)) {
            mLogCollectListener.onLogDone(LogCategory.GPS);
        }
    }

    private boolean catchLog(ExceptionInfo exceptionInfo, String destPath) {
        LogUtil.debug(TAG, "ExceptionID: " + exceptionInfo.getId() + ", destPath: " + destPath);
        // All three dump files share the one timestamp taken here. For example, destPath "/r/"
        // gives "/r/<yyyy_MM_dd_HH_mm_ss>@dumpsys_location.txt". destPath is joined with no
        // separator, so it must end in "/".
        final String catchTime = DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss");
        // The logcat command line comes whole from the ShellCommands singleton; its output target
        // is not built from destPath here.
        final String logcatCommand = ShellCommands.getInstance().getLogcatCommand();
        final String dumpsysLocationCommand = DUMPSYS_LOCATION_COMMAND + destPath + catchTime
                + "@" + DUMPSYS_LOCATION_FILE;
        final String dumpsysPackageCommand = DUMPSYS_PACKAGE_COMMAND + destPath + catchTime
                + "@" + DUMPSYS_PACKAGE_FILE;
        final String dumpsysAppopsCommand = DUMPSYS_APPOPS_COMMAND + destPath + catchTime
                + "@" + DUMPSYS_APPOPS_FILE;
        ShellUtil.execCommand2(logcatCommand);
        ShellUtil.execCommand2(dumpsysLocationCommand);
        ShellUtil.execCommand2(dumpsysPackageCommand);
        ShellUtil.execCommand2(dumpsysAppopsCommand);
        return true;
    }

}
