/*
 * Gathers audio PCM dumps and MediaTek ADSP logs, then reports LogCategory.PCMDUMP as done. Step
 * one copies up to the two newest dump directories under the audio HAL dump path. It runs only on
 * builds whose OTA property contains "PRE", only if 10 minutes have passed since the last copy,
 * and only for directories modified within 5 minutes. Step two finds the newest APLog_ directory
 * under the mobilelog path. NewestTwoAdspFiles picks the two newest adsp_0_ and adsp_1_ files
 * there, and copyTwoLogFiles copies them with 1_ and 2_ prefixes.
 */
package com.oplus.olc.logcollection.task;

import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import app.diagnostics.LogFileHelper;
import app.log3.LogKit;
import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;

import java.io.File;

public class AudioPcmDumpLogTask extends LogTask {

    private static final String MTK_ADSP_LOG_DIR = "/data/debuglogger/mobilelog";
    private static final String MTK_HAL_PCM_DUMP_DIR = "/data/vendor/audiohal/audio_dump";

    private static final int WAIT_COPY_MS = 1 * 1000;
    /**
     * The copy throttle is 600,000 ms between copies, and a directory is eligible only if modified
     * within the last 300,000 ms.
     */
    private static final int PCM_COPY_LIMIT_MS = 10 * 60 * 1000;
    private static final int PCM_MODIFIED_MAX_MS = 5 * 60 * 1000;
    // adsp dump大文件大小
    private static final int MIN_SIZE = 2 * 1024 * 1024;
    /**
     * Static, so the throttle is shared by every instance in the process. The initial 0 lets the
     * first call pass the 10-minute check.
     */
    private static long sLastCopyPcmTime = 0;
    /**
     * Read once when the class loads from ro.build.version.ota, defaulting to "unknown". A
     * property change after that is not seen.
     */
    private static boolean sIsPreVer = SystemProperties.get("ro.build.version.ota", "unknown").contains("PRE");

    public AudioPcmDumpLogTask(LogTaskCallback callback) {
        super(callback);
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        copyNewestTwoPcmDumpDirs(MTK_HAL_PCM_DUMP_DIR, destDir);
        copyMtkAdspLogs(destDir);
        mLogCollectListener.onLogDone(LogCategory.PCMDUMP);
    }

    /**
     * Tracks, separately for each of the adsp_0_ and adsp_1_ name prefixes, the newest and second
     * newest file by lastModified. Getters return null where too few files matched.
     */
    public static class NewestTwoAdspFiles {
        private File mFirstAdsp0;
        private File mSecondAdsp0;
        private File mFirstAdsp1;
        private File mSecondAdsp1;

        public NewestTwoAdspFiles() {
            mFirstAdsp0 = mSecondAdsp0 = null;
            mFirstAdsp1 = mSecondAdsp1 = null;
        }

        /**
         * A name cannot start with both prefixes, so each file updates at most one pair. For
         * adsp_0_ files modified at 10, 30 and 20: first becomes 10; then 30 pushes 10 to second;
         * then 20 beats second's 10. The result is first 30 and second 20.
         */
        private void recordNewAdspFile(File newFile) {
            if (newFile == null || !newFile.isFile()) {
                return;
            }

            if (newFile.getName().startsWith("adsp_0_")) {
                if (mFirstAdsp0 == null) {
                    mFirstAdsp0 = newFile;
                } else if (newFile.lastModified() > mFirstAdsp0.lastModified()) {
                    mSecondAdsp0 = mFirstAdsp0;
                    mFirstAdsp0 = newFile;
                } else if (mSecondAdsp0 == null) {
                    mSecondAdsp0 = newFile;
                } else if (newFile.lastModified() > mSecondAdsp0.lastModified()) {
                    mSecondAdsp0 = newFile;
                }
            }

            if (newFile.getName().startsWith("adsp_1_")) {
                if (mFirstAdsp1 == null) {
                    mFirstAdsp1 = newFile;
                } else if (newFile.lastModified() > mFirstAdsp1.lastModified()) {
                    mSecondAdsp1 = mFirstAdsp1;
                    mFirstAdsp1 = newFile;
                } else if (mSecondAdsp1 == null) {
                    mSecondAdsp1 = newFile;
                } else if (newFile.lastModified() > mSecondAdsp1.lastModified()) {
                    mSecondAdsp1 = newFile;
                }
            }
        }

        /**
         * Scans only the files directly inside dir, with no recursion, and returns false when dir
         * is not a readable directory.
         */
        public boolean findNewestTwoAdspFiles(File dir) {
            if (dir == null || !dir.isDirectory()) {
                return false;
            }

            File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }

            for (File f : files) {
                if (f.isFile()) {
                    recordNewAdspFile(f);
                }
            }

            return true;
        }

        public File getFirstAdsp0() {
            return mFirstAdsp0;
        }

        public File getFirstAdsp1() {
            return mFirstAdsp1;
        }

        public File getSecondAdsp0() {
            return mSecondAdsp0;
        }

        public File getSecondAdsp1() {
            return mSecondAdsp1;
        }
    }

    private void copyMtkAdspLogs(String destDir) {
        File logDir = new File(MTK_ADSP_LOG_DIR);
        NewestTwoAdspFiles newestTwoAdspFiles = new NewestTwoAdspFiles();
        // A missing path and a failed listing both give null, so one check covers both before the
        // newest APLog_ directory is chosen by lastModified.
        File[] listFiles = (!logDir.exists() || !logDir.isDirectory()) ? null : logDir.listFiles();
        if (listFiles == null) {
            LogKit.warnWithTag(TAG, "path " + MTK_ADSP_LOG_DIR + " not exist");
            return;
        }

        File lastLogDir = null;
        for (File f : listFiles) {
            String name = f.getName();

            if (f.isHidden() || !f.canRead() || !f.isDirectory() || !name.startsWith("APLog_")) {
                continue;
            }

            boolean isNewer = lastLogDir == null || f.lastModified() > lastLogDir.lastModified();
            if (isNewer) {
                lastLogDir = f;
            }
        }

        if (lastLogDir == null) {
            return;
        }
        // Its boolean result is ignored, because lastLogDir was already confirmed to be a listed
        // directory.
        newestTwoAdspFiles.findNewestTwoAdspFiles(lastLogDir);

        copyTwoLogFiles(newestTwoAdspFiles.getFirstAdsp0(), newestTwoAdspFiles.getSecondAdsp0(), destDir);
        copyTwoLogFiles(newestTwoAdspFiles.getFirstAdsp1(), newestTwoAdspFiles.getSecondAdsp1(), destDir);
    }

    private void copyNewestTwoPcmDumpDirs(String srcDir, String destDir) {
        File dumpDir = new File(srcDir);
        long currentTimeMs = System.currentTimeMillis();
        LogKit.warnWithTag(TAG, "enter copyNewestTwoPcmDumpDirs");

        // Non-PRE builds return before any listing, so the PCM throttle time is never updated for
        // them.
        if (!sIsPreVer) {
            LogKit.warnWithTag(TAG, "exit, build version not allow");
            return;
        }

        File[] listFiles = (!dumpDir.exists() || !dumpDir.isDirectory()) ? null : dumpDir.listFiles();
        if (listFiles == null) {
            LogKit.warnWithTag(TAG, "dir " + dumpDir.getAbsolutePath() + " not exist");
            return;
        }

        File newestDir = null;
        File secondNewestDir = null;
        for (File f : listFiles) {
            if (f.isHidden() || !f.canRead() || !f.isDirectory()) {
                continue;
            }

            if (newestDir == null) {
                newestDir = f;
                continue;
            }

            // For directories modified at A=100, B=300 and C=200: newest starts as A; B displaces
            // A into second; C loses to B but beats A, so the result is newest B and second C.
            if (f.lastModified() > newestDir.lastModified()) {
                secondNewestDir = newestDir;
                newestDir = f;
            } else if (secondNewestDir == null || f.lastModified() > secondNewestDir.lastModified()) {
                secondNewestDir = f;
            }
        }

        // 超过10分钟没有copy，且最近修改时间不超过5分钟
        if ((currentTimeMs - sLastCopyPcmTime) > PCM_COPY_LIMIT_MS) {
            // Both directories are checked against one currentTimeMs, and either copy stamps
            // sLastCopyPcmTime. The target path is built by appending the directory name to
            // destDir.
            if (newestDir != null) {
                if ((currentTimeMs - newestDir.lastModified()) < PCM_MODIFIED_MAX_MS) {
                    LogKit.warnWithTag(TAG, "copy " + newestDir.getAbsolutePath() + " ---> " + destDir + newestDir.getName());
                    LogFileHelper.copyFiles(newestDir.getAbsolutePath(), destDir + newestDir.getName(), false);
                    sLastCopyPcmTime = currentTimeMs;
                }
            }

            if (secondNewestDir != null) {
                if ((currentTimeMs - secondNewestDir.lastModified()) < PCM_MODIFIED_MAX_MS) {
                    try {
                        // Pauses 1,000 ms before copying the second directory.
                        Thread.sleep(WAIT_COPY_MS);
                    } catch (InterruptedException e) {
                    }
                    LogKit.warnWithTag(TAG, "copy " + secondNewestDir.getAbsolutePath() + " ---> " + destDir + secondNewestDir.getName());
                    LogFileHelper.copyFiles(secondNewestDir.getAbsolutePath(), destDir + secondNewestDir.getName(), false);
                    sLastCopyPcmTime = currentTimeMs;
                }
            }
        }
    }

    /**
     * Copies the newest file as "1_" plus its name. The second newest is copied as "2_" only when
     * the newest is under 2,097,152 bytes. Always returns true, and a null newest file copies
     * nothing.
     */
    private boolean copyTwoLogFiles(File newestFile, File secondNewestFile, String destDir) {
        if (newestFile != null) {
            File dst = new File(destDir, "1_" + newestFile.getName());
            LogKit.warnWithTag(TAG, "copy " + newestFile.getAbsolutePath() + " ---> " + dst.getAbsolutePath());
            LogFileHelper.copyFileRouted(newestFile.getAbsolutePath(), dst.getAbsolutePath(), false);

            // 第一个文件小于2M时，再拷贝第二个文件
            if (newestFile.length() < MIN_SIZE) {
                // A 1 MB newest file brings the second file along; a 3 MB one does not.
                if (secondNewestFile != null) {
                    dst = new File(destDir, "2_" + secondNewestFile.getName());
                    LogKit.warnWithTag(TAG, "copy " + secondNewestFile.getAbsolutePath() + " ---> " + dst.getAbsolutePath());
                    LogFileHelper.copyFileRouted(secondNewestFile.getAbsolutePath(), dst.getAbsolutePath(), false);
                }
            }
        }

        return true;
    }
}
