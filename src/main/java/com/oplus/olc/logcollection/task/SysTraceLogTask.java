/*
 * Pulls the current system trace into an exception's log directory when tracing is on. Tracing
 * counts as on when the atrace enable-flags property holds anything other than "0". In that case
 * catchLog asks the traceur package to stop tracing and waits 10 seconds. It then copies the
 * newest readable ".perfetto-trace" file from /data/local/traces/ into the exception path and
 * deletes the source. catchLog returns true on every path, so collect always reports SYSTRACE as
 * done, even when tracing was off, the service failed to start or no file was found.
 */
package com.oplus.olc.logcollection.task;

import android.content.Intent;
import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogTaskCallback;

import com.oplus.olc.OlcApplication;

import java.io.File;
import java.util.Locale;

import olc.LogUtil;
import olc.ShellUtil;

// 采集Systrace日志
public class SysTraceLogTask extends LogTask {
    private static final String TAG = "SysTraceLogTask";

    /**
     * Sent to the traceur package with extras from=health and restart=true. It is only sent when
     * getSystraceStatusOn is true.
     */
    private static final String INTENT_ACTION_TRACEUR_STOP = "oplus.intent.action.TRACEUR_STOP_TRACING";
    private static final String INTENT_EXTRA_FROM = "from";

    private static final String PROP_OF_A_TRACE_FLAGS = "debug.atrace.tags.enableflags";
    private static final String DEFAULT_A_TRACE_FLAGS = "0";

    /**
     * Fixed delay between asking traceur to stop and looking for the newest trace file. A file
     * written later than this is missed.
     */
    private static final int SLEEP_MS = 10000;
    private static final String PERFETTO_TRACE_PATH = "/data/local/traces/";
    private static final String TRACING_STATUS_FLAG_PERFETTO = ".oplus-trace-in-progress.trace";

    public SysTraceLogTask(LogTaskCallback callback) {
        super(callback);
    }

    private boolean catchLog(ExceptionInfo exceptionInfo, String exceptionPath) {
        LogUtil.debug(TAG, "catchLog, exceptionInfo's LogParmas: " + exceptionInfo.getLogParmas());
        boolean systraceStatus = getSystraceStatusOn();
        LogUtil.debug(TAG, "systraceStatus: " + systraceStatus);
        if (systraceStatus) {
            Intent intent = new Intent();
            intent.setAction(INTENT_ACTION_TRACEUR_STOP);
            intent.setPackage("com.android.traceur");
            intent.putExtra(INTENT_EXTRA_FROM, "health");
            intent.putExtra("restart", true);
            boolean stopTracingFlag = false;
            try {
                // If starting the service throws, stopTracingFlag stays false and both the wait
                // and the copy are skipped.
                OlcApplication.getAppContext().startService(intent);
                stopTracingFlag = true;
                LogUtil.debug(TAG, "asyncDumpSystrace");
            } catch (Exception e) {
                e.printStackTrace();
                stopTracingFlag = false;
                LogUtil.debug(TAG, "Failed to start systrace service. STOP");
            }
            if (stopTracingFlag) {
                try {
                    // 等待文件生成完成
                    LogUtil.debug(TAG, "wait " + SLEEP_MS + " ms for generating systrace complete");
                    // An interrupt ends the wait early and the file search still runs.
                    Thread.sleep(SLEEP_MS);
                } catch (InterruptedException e) {
                }
                File file = getLatestSystraceFilePath();
                if (file != null) {
                    // 拷贝到异常日志目录后删除原文件
                    String path = file.getAbsolutePath();
                    // Copy and delete are joined by "&&", so the source trace is removed only if
                    // cp succeeded.
                    ShellUtil.execShellCommand(String.format(Locale.US,
                            "cp %s %s && " +
                                    "rm -f %s",
                            path, exceptionPath, path));
                } else {
                    LogUtil.debug(TAG, "the latest trace file is null");
                    return true;
                }
            }
        } else {
            LogUtil.debug(TAG, "since systraceStatus is OFF, can't grep systrace log");
        }
        LogUtil.debug(TAG, "catchLog, exceptionInfo's id: " + exceptionInfo.getId() + " complete");
        return true;
    }

    // 是否开启panic日志
    public boolean isPanicOn() {
        return SystemProperties.getBoolean("persist.sys.assert.panic", false);
    }

    // atrace标志不为默认值"0"即表示systrace已开启
    public boolean getSystraceStatusOn() {
        // When the property is unset the default "0" applies, so the result is false. Any other
        // string, for example "1", gives true.
        String flags = SystemProperties.get(PROP_OF_A_TRACE_FLAGS, DEFAULT_A_TRACE_FLAGS);
        boolean isOn = !DEFAULT_A_TRACE_FLAGS.equals(flags);

        return isOn;
    }

    // 获取最新的perfetto文件
    private File getLatestSystraceFilePath() {
        File dir = new File(PERFETTO_TRACE_PATH);
        File[] files = null;

        // 获取perfetto目录
        if (dir.exists() && dir.isDirectory()) {
            files = dir.listFiles();
        }

        if (files == null || files.length <= 0)
            return null;

        File latest = null;
        for (File f : files) {
            if (f.isHidden() || !f.canRead() || !f.isFile() || !f.getName().endsWith(".perfetto-trace"))
                continue;
            if (null == latest || f.lastModified() > latest.lastModified()) {
                latest = f;
            }
        }
        return latest;
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String exceptionPath) {
        if (catchLog(exceptionInfo, exceptionPath)) {
            mLogCollectListener.onLogDone(LogCategory.SYSTRACE);
        }
    }
}
