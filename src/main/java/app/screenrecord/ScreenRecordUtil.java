/*
 * Coordinates rotating screen recordings. Flags in the recorder_data preferences record whether
 * recording started and when, ScreenRecorder does the capture, and a repeating task on a
 * background Handler checks the elapsed time every minute. startRecording saves the time, sets the
 * flag, starts the timer and prunes old files; at the maximum duration the task stops recording
 * and restarts it only while LogWorkManager reports isAssertPanic. Stop paths clear the flag and
 * remove pending timer posts, which ends the loop.
 */
package app.screenrecord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import app.log2.LogWorkManager;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;
import app.recorder.ScreenRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import system.util.SystemSettingUtil;

public class ScreenRecordUtil {
    /**
     * Uses the app's external screen_record directory when available, otherwise the export
     * directory; either way the path ends with a slash.
     */
    public static final String recordDir = AppUtils.getAppContext().getExternalFilesDir("screen_record") == null
            ? FileUtils2.getExportDir("screen_record") + "/" : AppUtils.getAppContext().getExternalFilesDir("screen_record") + "/";
    public static int maxDurationSeconds = 600; // recorder duration (seconds)
    public static SharedPreferences prefs;
    /**
     * Key into resolutionMap; an unknown key makes getResolution fall back, e.g.
     * setResolution("800x600") yields (320, 640).
     */
    public static String resolution = "320x640";
    public static HashMap<String, Pair<Integer, Integer>> resolutionMap;
    /**
     * Created once by startTimer on a ScreenRecord HandlerThread and then reused; stays null if
     * that looper can't be obtained, and then no timer runs.
     */
    public static Handler handler = null;

    static {
        prefs = AppUtils.getSharedPreferences("recorder_data");
        resolutionMap = new HashMap<>();
        resolutionMap.put("1080x1920", new Pair<>(1080, 1920));
        resolutionMap.put("720x1280", new Pair<>(720, 1280));
        resolutionMap.put("540x960", new Pair<>(540, 960));
        resolutionMap.put("320x640", new Pair<>(320, 640));
    }

    public static final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            boolean isStart = isStarted();
            boolean isRecording = isRecording();
            // Both the persisted flag and the recorder must report recording; otherwise the task
            // ends without reposting, which stops the loop.
            if (isStart && isRecording) {
                // Reposted before the duration check so the loop continues; stopRecording removes
                // this pending post, and a restart posts a fresh one through startTimer.
                getHandler().postDelayed(getTimerTask(), 60000L);
                long elapsedTime = getElapsed();
                // Example: started at time 0, checks run at 0.3 s, 60.3 s and so on; at 540.3 s
                // elapsed is 540300 ms, under 600000, and at 600.3 s it passes, so recording
                // stops.
                if (elapsedTime >= getMaxDuration() * 1000L) {
                    LogKit.debugWithTag("ScreenRecordUtil", "run: restart recorder");
                    stopRecording();
                    // if it's logging, restart recorder
                    if (LogWorkManager.getInstance().isAssertPanic()) {
                        LogKit.debugWithTag("ScreenRecordUtil", "it's logging, restart recorder");
                        restartRecording();
                    }
                }
            } else {
                LogKit.debugWithTag("ScreenRecordUtil", "run: recorder stopped");
            }
        }
    };

    public static boolean isStarted() {
        return prefs.getBoolean("start_flag", false);
    }

    public static long getElapsedTime() {
        // A missing start_time defaults to now, giving an elapsed time of 0.
        long startTime = prefs.getLong("start_time", SystemClock.elapsedRealtime());
        return SystemClock.elapsedRealtime() - startTime;
    }


    public static void setEnabled(boolean enableFlag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enable_flag", enableFlag);
        editor.apply();
        // Disabling also turns show_touches off; enabling doesn't turn it on.
        if (!enableFlag) {
            setShowTouches(enableFlag);
        }
    }

    public static Pair<Integer, Integer> getResolution() {
        return resolutionMap.getOrDefault(resolution, new Pair<>(320, 640));
    }

    public static void setResolution(String resolution) {
        ScreenRecordUtil.resolution = resolution;
    }

    public static void setStartFlag(boolean startFlag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("start_flag", startFlag);
        editor.apply();
    }

    public static void saveStartTime() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("start_time", SystemClock.elapsedRealtime());
        editor.apply();
    }

    public static void setShowTouches(boolean enable) {
        SystemSettingUtil.putSystemSetting("show_touches", enable ? 1 : 0);
    }

    public static void startTimer() {
        LogKit.debugWithTag("ScreenRecordUtil", "startTimer");
        // Only the first call creates the thread. Each call posts another run 300 ms later, so two
        // calls without stopTimer between them leave two loops posting.
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("ScreenRecord");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            if (looper != null) {
                handler = new Handler(looper);
            } else {
                LogKit.warnWithTag("ScreenRecordUtil", "startTimer: looper is null!");
            }
        }
        if (handler != null) {
            handler.postDelayed(timerTask, 300);
        }
    }

    public static void stopTimer() {
        LogKit.debugWithTag("ScreenRecordUtil", "stopTimer");
        if (handler != null) {
            handler.removeCallbacks(timerTask);
        }
    }

    public static void stopRecording() {
        // Does nothing when the start flag is already false, unlike stopRecord.
        if (!isStarted()) {
            LogKit.debugWithTag("ScreenRecordUtil", "It is not recording return");
            return;
        }
        setStartFlag(false);
        if (handler != null) {
            handler.removeCallbacks(timerTask);
        }
        stopTimer();
        ScreenRecorder.stop();
    }

    public static boolean isRecording() {
        return isStarted() && ScreenRecorder.isRecording();
    }

    public static void restartRecording() {
        LogKit.debugWithTag("ScreenRecordUtil", "startScreenRecord");
        // Clears the flag, pending timer posts and the record properties first, so startRecording
        // begins from a stopped state before ScreenRecorder.start runs.
        resetStartFlag();
        startRecording();
        ScreenRecorder.start();
    }

    /**
     * Copies each collected file into outDir/screen_record under its bare file name and marks the
     * catch stamp data as having a screen record; returns false, copying nothing, when recordDir
     * is missing or holds no files.
     */
    public static boolean copyRecordsTo(String outDir) {
        File srcFile = new File(recordDir);
        File tarFile = new File(outDir + File.separator + "screen_record");
        List<File> fileList = new ArrayList<>();
        FileUtils2.collectFiles(srcFile, fileList);

        if (srcFile.exists() && fileList.size() > 0) {
            if (!tarFile.exists()) {
                tarFile.mkdirs();
            }

            for (File file : fileList) {
                LogKit.verboseWithTag("ScreenRecordUtil", "start copy screenrecord file: " + file.getName());
                FileUtils2.copyFileByChannel(file.getAbsolutePath(), tarFile.getAbsolutePath() + File.separator + file.getName(), true);
            }
            LogWorkManager.getInstance().getCatchStampData().setScreenRecord(true);
            return true;
        } else {
            LogKit.warnWithTag("ScreenRecordUtil", "screenrecord files not exist");
            return false;
        }
    }

    public static void startRecording() {
        // The start time is saved before the flag and timer so the first check measures from this
        // call; pruning happens before ScreenRecorder.start in restartRecording creates a new
        // file.
        saveStartTime();
        setStartFlag(true);
        startTimer();
        deleteOldRecords();
    }

    public static void resetStartFlag() {
        // Sets the record stop and enable system properties as well as clearing start_flag.
        PropertyUtil.setProperty("persist.sys.log.record.stop", "1");
        PropertyUtil.setProperty("sys.log.record.enable", "false");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("start_flag", false);
        editor.apply();
        if (handler != null) {
            handler.removeCallbacks(timerTask);
        }
    }

    public static void deleteAllRecords() {
        LogKit.debugWithTag("ScreenRecordUtil", "deleteScreenVideo");
        List<File> fileList = new ArrayList<>();
        FileUtils2.collectFiles(new File(recordDir), fileList);

        if (fileList.size() > 0) {
            for (File file : fileList) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static void deleteOldRecords() {
        List<File> fileList = new ArrayList<>();
        FileUtils2.collectFiles(new File(recordDir), fileList);

        // Sorted oldest first, then keeps the two newest so the coming recording makes three.
        // Example: 5 files gives 5 - 3 + 1 = 3 deletions; 3 files deletes 1; 2 files deletes none.
        if (fileList.size() >= 3) {
            LogKit.warnWithTag("ScreenRecordUtil", fileList.size() + "/3, need to delete files");
            Collections.sort(fileList, (f1, f2) -> compareByModified(f1, f2));

            for (int i = 0; i < fileList.size() - 3 + 1; i++) {
                File file = fileList.get(i);
                LogKit.warnWithTag("ScreenRecordUtil", "deleteOldFile: file=" + file.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static int compareByModified(File file, File other) {
        if (file.lastModified() < other.lastModified()) {
            return -1;
        } else {
            return file.lastModified() == other.lastModified() ? 0 : 1;
        }
    }

    public static Runnable getTimerTask() {
        return timerTask;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMaxDuration() {
        return maxDurationSeconds;
    }


    public static long getElapsed() {
        return getElapsedTime();
    }

    /**
     * Skips the start-flag check and stopTimer, so it calls ScreenRecorder.stop even when nothing
     * was started.
     */
    public static void stopRecord() {
        setStartFlag(false);
        if (handler != null) {
             handler.removeCallbacks(timerTask);
        }
        ScreenRecorder.stop();
    }

    /**
     * enable must not be null, since the ternary unboxes it. Only the package set on the intent,
     * and only receivers holding the given permission, get the broadcast.
     */
    public static void sendStateBroadcast(Boolean enable) {
        Intent intent = new Intent("intent.action.SCREEN_RECORD_STATE_CHANGE");
        intent.setPackage("com.oplus.logkit");
        intent.putExtra("extra_screen_record_state", enable ? "ON" : "OFF");
        AppUtils.getAppContext().sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }
}
