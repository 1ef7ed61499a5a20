/*
 * Collects camera logs for three exception ids, and catchLog picks the work by id: a dump of the
 * activity manager, a dump plus a ten-second performance trace, or a copy of HAL logs wrapped in a
 * system property toggle. Every capture is a shell command run through ShellUtil, and the sleeps
 * block the calling thread. The listener hears CAMERA done only when the id is one of the three.
 * Any other id collects nothing and sends no callback.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import olc.LogUtil;
import olc.ShellUtil;

import app.olc.collect.LogTaskCallback;

import olc.DateUtil;

public class CameraLogTask extends LogTask {

    private static final String TAG = "CameraLogTask";

    /**
     * Exception ids matched in catchLog; only these three lead to any collection.
     */
    private static final int EXCEPTION_LOG_ID = 0x10011001;
    private static final int EXCEPTION_ONE_TRACE_ID = 0x10011002;
    private static final int EXCEPTION_HAL_LOG_ID = 0x10025001;

    /**
     * 10,000 ms: how long catchTrace lets the capture run between its start batch and its stop
     * batch.
     */
    private static final long CATCH_BUFFER_TIME = 1000 * 10;

    /**
     * True only while catchTrace is inside its capture window, so a call arriving during that
     * window skips starting another trace.
     */
    private boolean mStartCatchTrace = false;

    private static final String INS_START_CATCH
            = "dumpsys activity service StatsManagerService perf --start -u camera";
    private static final String INS_STOP_CATCH
            = "dumpsys activity service StatsManagerService perf --stop -u camera";
    private static final String INS_FORCE_STOP_CATCH
            = "dumpsys activity service StatsManagerService perf --force_stop";
    private static final String INS_EXPORT_ONE_TRACE
            = "dumpsys activity service StatsManagerService perf --export " +
            "/data/persist_log/olc/exception_log/";
    private static final String INS_CONNECT_SERVICE
            = "dumpsys activity service OTraceDaemonService systrace --start";
    private static final String INS_DISCONNECT_SERVICE
            = "dumpsys activity service OTraceDaemonService systrace --stop";

    public CameraLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        super.collect(exceptionInfo, bugReportPath);
        if (catchLog(exceptionInfo, bugReportPath)) {
            mLogCollectListener.onLogDone(LogCategory.CAMERA);
        }
    }

    private boolean catchLog(ExceptionInfo exceptionInfo, String destPath) {
        boolean retValue = false;
        final int exceptionID = exceptionInfo.getId();
        LogUtil.debug(TAG, "Camera olc ExceptionID X: " + exceptionID + ", destPath: " + destPath);

        // Worked cases: EXCEPTION_LOG_ID falls into the next case and gets only the activity dump;
        // EXCEPTION_ONE_TRACE_ID gets the dump and then a trace that blocks for ten seconds;
        // EXCEPTION_HAL_LOG_ID copies HAL logs; any other id returns false.
        switch (exceptionID) {
            case EXCEPTION_LOG_ID:
                retValue = true;
                //No break here
            case EXCEPTION_ONE_TRACE_ID:
                // the app log is caught for both ids, the trace only for the one-trace id
                catchAppLog(destPath);
                if (exceptionID == EXCEPTION_ONE_TRACE_ID) {
                    catchTrace();
                }
                retValue = true;
                break;
            case EXCEPTION_HAL_LOG_ID:
                catchHalLog(destPath);
                retValue = true;
                break;
            default:
                break;
        }
        return retValue;
    }

    /*
        Catch a trace for CATCH_BUFFER_TIME ms, then stop and export it.
    */
    private void catchTrace() {
        // The start batch issues a force-stop before it connects and starts, so any capture
        // already running is ended first. After the wait, the stop batch stops, disconnects and
        // exports to the fixed exception_log directory, not to destPath.
        if (!mStartCatchTrace) {
            LogUtil.debug(TAG, "catchTrace, start");
            ShellUtil.execCommands(
                    new String[]{INS_FORCE_STOP_CATCH, INS_CONNECT_SERVICE, INS_START_CATCH});
            mStartCatchTrace = true;
            try {
                // A failed or interrupted sleep is only logged, so the stop and export batch still
                // runs, just earlier.
                Thread.sleep(CATCH_BUFFER_TIME);
            } catch (Exception e) {
                LogUtil.debug(TAG, "sleep fail, " + e);
            }
            LogUtil.debug(TAG, "catchTrace, stop");
            mStartCatchTrace = false;
            ShellUtil.execCommands(
                    new String[]{INS_STOP_CATCH, INS_DISCONNECT_SERVICE, INS_EXPORT_ONE_TRACE});
            LogUtil.debug(TAG, "catchTrace, end");
        }
    }

    private void catchHalLog(String destPath) {
        //set property to 1
        ShellUtil.execCommand2("setprop debug.explorerlog.olc.started 1");
        try {
            //sleep 3s before copying
            Thread.sleep(3000);
        } catch (Exception e) {
            LogUtil.debug(TAG, "sleep fail, " + e);
        }
        //cp hal logs to the report folder
        ShellUtil.execCommand2("cp -rf /data/persist_log/backup/explorer_logs " + destPath);
        //set property to 0
        ShellUtil.execCommand2("setprop debug.explorerlog.olc.started 0");
        LogUtil.debug(TAG, "Camera olc cp logs success");
    }

    private void catchAppLog(String destPath) {
        // The output is destPath + "/" + timestamp + "_activity.txt". Two captures within the same
        // second therefore target one file, and the shell ">" truncates the earlier one.
        String catchTime = DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss");
        String target = destPath + "/" + catchTime + "_activity.txt";
        String targetStrShell = "dumpsys activity > " + target;
        ShellUtil.execCommand2(targetStrShell);
    }

}
