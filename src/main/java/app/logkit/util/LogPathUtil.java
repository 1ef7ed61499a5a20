/*
 * Removes log files whose last-modified time is older than a cutoff, walking directory trees
 * recursively. deleteHistoricalLogs takes the root list from getLogPaths and hands it to
 * deleteLogsAsync. On a background thread, deleteLogsAsync sets the cutoff to now minus keepTime,
 * sums the sizes of deleted files through deleteOldLogs and deleteFilesBefore, and reports the
 * total to BusinessStatsReporter. cleanExpiredFiles does the same walk synchronously and keeps no
 * total.
 */
package app.logkit.util;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.log3.LogKit;
import stats.BusinessStatsReporter;
import stats.PlatformDetector;

/**
 * Util for processing log path.
 *
 */
public class LogPathUtil {
    /**
     * Both lists are returned as-is by getLogPaths, so every caller shares and can change the same
     * instance.
     */
    public static final List<String> DEFAULT_LOG_PATHS = new ArrayList<String>() {
        {
            this.add("/data/debugging/");
        }
    };

    public static final List<String> MINILOG_LOG_PATHS = new ArrayList<String>() {
        {
            this.add("/data/debugging/minilog/");
        }
    };




    /**
     * Delete before the targetDate
     *
     * @param dataPath File path
     * @param targetDate Target date
     * @return hisLogSize
     */
    public static long deleteOldLogs(File dataPath, Date targetDate) {
        return deleteFilesBefore(dataPath, targetDate);
    }

    /**
     * history log
     */
    public static void deleteHistoricalLogs(long keepTime) {
        List<String> paths = LogPathUtil.getLogPaths();
        deleteLogsAsync(paths, keepTime);
    }

    /**
     * Deletes files last modified before the date and returns their total size
     */
    public static long deleteFilesBefore(File dataPath, Date date) {
        // Returns 0 for a missing path or for a file that is new enough. A directory contributes
        // the sum of its children but is never deleted itself, so the tree structure stays.
        long hisLogSize = 0;
        if (dataPath.exists()) {
            if (dataPath.isDirectory()) {
                File[] files = dataPath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        hisLogSize += deleteFilesBefore(file, date);
                    }
                }
            } else {
                Date fileDate = new Date(dataPath.lastModified());
                if (fileDate.before(date)) {

                    LogKit.debugWithTag("LogPathUtil",
                            "fileName : " + dataPath.getName() + " , fileSize : " +
                                    dataPath.length() + " , lastModifiedTime : " + new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss").format(new Date(dataPath.lastModified())));
                    // The length is read before the delete, since a deleted file reports 0.
                    hisLogSize = dataPath.length();
                    dataPath.delete();
                }
            }
        }
        return hisLogSize;
    }

    public static void cleanExpiredFiles(File dataPath, long keepTime) {
        // Example: keepTime 86400000 gives a cutoff one day before now, so a file modified two
        // days ago is deleted and one modified an hour ago is kept.
        Date date = new Date(System.currentTimeMillis() - keepTime);
        if (dataPath.exists()) {
            if (dataPath.isDirectory()) {
                File[] files = dataPath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteFilesBefore(file, date);
                    }
                }
            } else {
                Date fileDate = new Date(dataPath.lastModified());
                if (fileDate.before(date)) {
                    LogKit.debugWithTag("LogPathUtil",
                            "fileName : " + dataPath.getName() + " , fileSize : " +
                                    dataPath.length() + " , lastModifiedTime : " + new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss").format(new Date(dataPath.lastModified())));
                    dataPath.delete();
                }
            }
        }
    }


    /**
     * Asynchronous delete historical log
     */
    public static void deleteLogsAsync(final List<String> paths, final long keepTime) {
        LogKit.debugWithTag("LogPathUtil", "Start to delete historical log!");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cutoff is taken when the thread runs, not when deleteLogsAsync is called.
                Date date = new Date(System.currentTimeMillis() - keepTime);
                long hisLogSize = 0;
                for (String path : paths) {
                    hisLogSize += LogPathUtil.deleteOldLogs(new File(path), date);
                }
                LogKit.debugWithTag("LogPathUtil", "hisLogSize : " + hisLogSize + "B");
                BusinessStatsReporter.getInstance().recordHisLogSize(hisLogSize);
            }
        }).start();
    }

    public static List<String> getLogPaths() {
        // The minilog list is chosen only when the PlatformDetector check returns true; otherwise
        // the default list is used.
        if (PlatformDetector.getInstance().isMediaTek()) {
            return MINILOG_LOG_PATHS;
        } else {
            return DEFAULT_LOG_PATHS;
        }
    }

}
