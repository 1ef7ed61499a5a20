/*
 * Copies the newest ADSP minidump from /data/vendor/mmdump/adsp into the destination directory,
 * then reports LogCategory.ADSP as done. waitForAdspMinidump polls the directory once per second
 * for up to 50 seconds. It selects a readable, non-hidden regular file whose name contains "adsp"
 * and whose size has stopped growing between polls. If no such file appears, or the directory is
 * missing, nothing is copied but the done callback still fires.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.diagnostics.LogFileHelper;
import app.log3.LogKit;
import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;

import java.io.File;

/**
 * ADSP处理，复制ADSP中的minidump
 */
public class AdspLogTask extends LogTask {

    private static final String TAG = "AdspLogTask";

    private static final String ADSP_MINIDUMP_DIR = "/data/vendor/mmdump/adsp";
    private static final int WAIT_MINIDUMP_MS = 50 * 1000;
    private static final int SLEEP_MS = 1 * 1000;
    private static final int LIMIT_MODIFIED_MS = 10 * 1000;

    public AdspLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        copyAdspMinidump(destDir);
        mLogCollectListener.onLogDone(LogCategory.ADSP);
    }

    private void copyAdspMinidump(String destPath) {
        File src = waitForAdspMinidump();
        if (src != null) {
            File dest = new File(destPath, src.getName());
            LogKit.warnWithTag(TAG, "copy " + src.getAbsolutePath() + " ---> " + dest.getAbsolutePath());
            LogFileHelper.copyFileRouted(src.getAbsolutePath(), dest.getAbsolutePath(), false);
        }
    }

    private File waitForAdspMinidump() {
        File minidumpDir = new File(ADSP_MINIDUMP_DIR);
        long currentTimeMs = System.currentTimeMillis();
        LogKit.warnWithTag(TAG, "enter waitForAdspMinidump");
        if (!minidumpDir.exists() || !minidumpDir.isDirectory()) {
            LogKit.warnWithTag(TAG, ADSP_MINIDUMP_DIR + " not exist, exit waitForAdspMinidump");
            return null;
        }

        File latestFile = null;
        long latestFileSize = 0;
        int waitMs = WAIT_MINIDUMP_MS;
        // Each pass sleeps 1,000 ms and subtracts it from the 50,000 ms budget, so there are at
        // most 50 polls. The loop ends early once a file is settled.
        while (waitMs > 0 && latestFile == null) {
            // sleep一定的时间，等待minidump拷贝成功
            try {
                Thread.sleep(SLEEP_MS);
            } catch (InterruptedException e) {
            }
            waitMs -= SLEEP_MS;

            // 获取最新生成的minidump文件
            File[] files = minidumpDir.listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isHidden() || !f.canRead() || !f.isFile()) {
                    continue;
                }

                String name = f.getName();
                if (!name.contains("adsp")) {
                    continue;
                }

                // The age is measured against the time captured on entry, so a dump written up to
                // 10 seconds before the call, or at any point during the wait, qualifies.
                if (currentTimeMs - f.lastModified() > LIMIT_MODIFIED_MS) {
                    continue;
                }

                // 文件仍在增长，记录大小后继续等待
                if (f.length() > latestFileSize) {
                    // A growing file records its size and waits a poll. For example, sizes of 300
                    // KB and then 500 KB keep it waiting; a later poll that still reads 500 KB
                    // accepts it. A zero-length file matches on the first pass, and only the first
                    // qualifying file in listing order is examined each poll.
                    latestFileSize = f.length();
                    break;
                }
                // The file is accepted once its length is no greater than the size recorded on the
                // previous poll.
                latestFile = f;
                break;
            }
        }

        LogKit.warnWithTag(TAG, "exit waitForAdspMinidump");
        return latestFile;
    }
}
