/*
 * Runs the native service olc_get_mtk_rebootdb_log, through the LogCollectCmdParam singleton, for
 * MTKREBOOTDB logs. Only on success does it delete the aeeForOLC path under AEE_DB and report
 * done.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import olc.FileUtils2;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.LogCollectCmdParam;
import app.olc.LogCategory;

/**
 * @ClassName MTKRebootDBLogTask
 * @Description Collect MTK REBOOT DB logs.
 */
public class MTKRebootDBLogTask extends LogTask {
    private static final String FUNCTION_SVC_MTK_REBOOTDB_LOG = "olc_get_mtk_rebootdb_log";
    private static final String DEFAULT_MTK_REBOOTDB_LOG_FILE =
            "/data/persist_log/DCS/de/AEE_DB/aeeForOLC";

    public MTKRebootDBLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        boolean done = LogCollectCmdParam
                .getInstance()
                .runNativeService(FUNCTION_SVC_MTK_REBOOTDB_LOG, LogCategory.MTKREBOOTDB);
        // On a false result the aeeForOLC path is left in place and no callback is sent.
        if (done) {
            FileUtils2.deleteFiles2(DEFAULT_MTK_REBOOTDB_LOG_FILE, true);
            mLogCollectListener.onLogDone(LogCategory.MTKREBOOTDB);
        }
    }
}
