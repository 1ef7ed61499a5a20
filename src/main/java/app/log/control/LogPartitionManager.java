/*
 * Copies or moves vendor log directories into persist_log targets for a named log type, then has
 * init run transfer_data_vendor. A type's pairs come from copyDirsByType, where sources are kept,
 * and from moveDirsByType. transferLogForType checks the request on the caller's thread and posts
 * transferPartitions to a dedicated HandlerThread. That work gives each pair a CopyDirTask on a
 * two-thread pool and waits on a latch sized to the pair count. It then runs and polls the service
 * and counts down the caller's latch.
 */
package app.log.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.diagnostics.LogFileHelper;

import app.log3.LogKit;

import app.logkit.util.PropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogPartitionManager {
    public static volatile LogPartitionManager instance;
    /**
     * Per-type lists of (source directory, target directory) pairs, filled once in the static
     * block and then read by every transfer through the two maps.
     */
    public static ArrayList<Pair<String, String>> wifiDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> sensorDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> stabilityDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> otherDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> mediaDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> callDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> bluetoothDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> fingerprintDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> touchDirs = new ArrayList<>();
    public static ArrayList<Pair<String, String>> chargeDirs = new ArrayList<>();

    // Source directories in this map are deleted after copying
    public static HashMap<String, ArrayList<Pair<String, String>>> moveDirsByType = new HashMap<>();
    public static HashMap<String, ArrayList<Pair<String, String>>> copyDirsByType = new HashMap<>();

    public CountDownLatch transferLatch;
    public ExecutorService executor;
    /**
     * Runs posted transferPartitions work on LogPartitionThread; since that work blocks, transfers
     * posted together run strictly one after another.
     */
    public Handler handler;

    static {
        // One source can serve several types: /data/vendor/aee_exp is copied for sensor,
        // stability, media and other, each time into the same vendor_aee target.
        wifiDirs.add(new Pair<>("/data/vendor/wifi/logs", "/data/persist_log/data_vendor/wifi"));
        moveDirsByType.put("wifi", wifiDirs);
        sensorDirs.add(new Pair<>("/data/vendor/aee_exp", "/data/persist_log/data_vendor/vendor_aee"));
        sensorDirs.add(new Pair<>("/data/vendor_de/0/faceunlock", "/data/persist_log/data_vendor/faceunlock"));
        copyDirsByType.put("sensor", sensorDirs);
        copyDirsByType.put("sensor", sensorDirs);
        stabilityDirs.add(new Pair<>("/data/vendor/aee_exp", "/data/persist_log/data_vendor/vendor_aee"));
        copyDirsByType.put("stability", stabilityDirs);
        mediaDirs.add(new Pair<>("/data/vendor/audiohal/audio_dump", "/data/persist_log/data_vendor/audio_dump"));
        mediaDirs.add(new Pair<>("/data/vendor/audiohal/aurisys_dump", "/data/persist_log/data_vendor/aurisys_dump"));
        mediaDirs.add(new Pair<>("/data/vendor/aee_exp", "/data/persist_log/data_vendor/vendor_aee"));
        copyDirsByType.put("media", mediaDirs);
        callDirs.add(new Pair<>("/data/vendor/audiohal/audio_dump", "/data/persist_log/data_vendor/audio_dump"));
        callDirs.add(new Pair<>("/data/vendor/audiohal/aurisys_dump", "/data/persist_log/data_vendor/aurisys_dump"));
        // Call and bluetooth share media's audio dump sources but sit in the move map, so either
        // one removes those sources before a later media copy.
        moveDirsByType.put("call", callDirs);
        bluetoothDirs.add(new Pair<>("/data/vendor/audiohal/audio_dump", "/data/persist_log/data_vendor/audio_dump"));
        bluetoothDirs.add(new Pair<>("/data/vendor/audiohal/aurisys_dump", "/data/persist_log/data_vendor/aurisys_dump"));
        moveDirsByType.put("bluetooth", bluetoothDirs);
        otherDirs.add(new Pair<>("/data/vendor/aee_exp", "/data/persist_log/data_vendor/vendor_aee"));
        copyDirsByType.put("other", otherDirs);
        fingerprintDirs.add(new Pair<>("/data/vendor_de/0/faceunlock", "/data/persist_log/data_vendor/faceunlock"));
        fingerprintDirs.add(new Pair<>("/data/vendor/fingerprint", "/data/persist_log/data_vendor/fingerprint"));
        copyDirsByType.put("fingerprint", fingerprintDirs);
        touchDirs.add(new Pair<>("/data/vendor/touch", "/data/persist_log/data_vendor/touch"));
        moveDirsByType.put("touch", touchDirs);
        chargeDirs.add(new Pair<>("/data/vendor/battery", "/data/persist_log/data_vendor/charge"));
        copyDirsByType.put("charge", chargeDirs);
    }

    public LogPartitionManager() {
        HandlerThread handlerThread = new HandlerThread("LogPartitionThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            handler = new WorkHandler(looper);
        }
        executor = Executors.newFixedThreadPool(2);
    }

    public static LogPartitionManager getInstance() {
        if (instance == null) {
            synchronized (LogPartitionManager.class) {
                if (instance == null) {
                    instance = new LogPartitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * An unknown type counts 0. Example: media has 3 copy pairs and no move list, giving 3; wifi
     * has no copy list and 1 move pair, giving 1.
     */
    public final int countPartitions(String type) {
        int count = 0;
        ArrayList<Pair<String, String>> arrayList = copyDirsByType.get(type);
        if (arrayList != null) {
            count = 0 + arrayList.size();
        }
        ArrayList<Pair<String, String>> arrayList2 = moveDirsByType.get(type);
        return arrayList2 != null ? count + arrayList2.size() : count;
    }

    /**
     * Runs on the handler thread. Each CopyDirTask counts the new latch down once, whether it
     * copies or gives up, and partitionsNum matches the task count because both come from the same
     * maps. Copy pairs get deleteOrigin false, move pairs true.
     */
    private void transferPartitions(int partitionsNum, String str, LogCallback callback, CountDownLatch countDownLatch) {
        transferLatch = new CountDownLatch(partitionsNum);
        ArrayList<Pair<String, String>> arrayList = copyDirsByType.get(str);
        if (arrayList != null) {
            for (Pair<String, String> next : arrayList) {
                executor.execute(new CopyDirTask(transferLatch, (String) next.first, (String) next.second, false, callback));
            }
        }
        ArrayList<Pair<String, String>> arrayList2 = moveDirsByType.get(str);
        if (arrayList2 != null) {
            for (Pair<String, String> next2 : arrayList2) {
                executor.execute(new CopyDirTask(transferLatch, (String) next2.first, (String) next2.second, true, callback));
            }
        }
        try {
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions await start");
            // Waits at most 100 000 ms and ignores the result, so the service starts even if some
            // copies are still running.
            transferLatch.await(100000, TimeUnit.MILLISECONDS);
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions transfer to sdcard ");
            SystemClock.sleep(100);
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions start transfer_data_vendor ");
            // Setting ctl.start asks init to start transfer_data_vendor;
            // init.svc.transfer_data_vendor then reports its state, read here with stopped as the
            // default.
            PropertyUtil.setProperty("ctl.start", "transfer_data_vendor");
            boolean isTransferRunning = PropertyUtil.getPropertyOrDefault("init.svc.transfer_data_vendor", "stopped").equals("running");
            long spendTime = 0;
            // Polls once a second for at most 30 polls, or 30 000 ms. A null callback skips the
            // wait entirely, and a give-up ends it at the next check.
            while (isTransferRunning && callback != null && !callback.isGiveUp() && spendTime < 30000) {
                SystemClock.sleep(1000);
                isTransferRunning = PropertyUtil.getPropertyOrDefault("init.svc.transfer_data_vendor", "stopped").equals("running");
                spendTime += 1000;
                LogKit.verboseWithTag("LogPartitionManager", "waiting for transfer_data_vendor ... spendTime = " + spendTime + ", isTransferRunning = " + isTransferRunning);
            }
            // The caller's latch is counted down once here and once in the catch, so its waiter is
            // released after an interrupt too.
            countDownLatch.countDown();
            transferLatch = null;
        } catch (InterruptedException e) {
            LogKit.errorWithTag("LogPartitionManager", "transferLogForPartitions await error " + e.getMessage());
            countDownLatch.countDown();
        }
    }

    /**
     * Returns at once. Each early exit counts the caller's latch down itself, since no
     * transferPartitions will run to do it: a null or empty type, a type with no pairs, or a
     * callback already giving up. partitionsNum is captured before the post.
     */
    public void transferLogForType(String type, CountDownLatch countDownLatch, LogCallback callback) {
        LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions type=" + type);
        if (TextUtils.isEmpty(type)) {
            countDownLatch.countDown();
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions failed type is empty or null");
            return;
        }
        int partitionsNum = countPartitions(type);
        if (partitionsNum <= 0) {
            countDownLatch.countDown();
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions working dir is empty");
            return;
        }
        if (callback != null && callback.isGiveUp()) {
            countDownLatch.countDown();
            LogKit.debugWithTag("LogPartitionManager", "transferLogForPartitions give up ");
            return;
        }
        handler.post(() -> transferPartitions(partitionsNum, type, callback, countDownLatch));
    }

    /**
     * Handles no messages; it only supplies a Handler on the worker looper, and posted Runnables
     * run without reaching handleMessage.
     */
    public class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
        }
    }

    /**
     * Copies one source directory to its target on the pool; its single latch countdown is the
     * only completion signal transferPartitions receives.
     */
    public class CopyDirTask implements Runnable {
        public LogCallback callback;
        public boolean deleteOrigin;
        public CountDownLatch latch;
        public String sourcePath;
        public String targetPath;

        public CopyDirTask(CountDownLatch latch, String sourcePath, String targetPath, boolean deleteOrigin, LogCallback callback) {
            this.latch = latch;
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
            this.deleteOrigin = deleteOrigin;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null && callback.isGiveUp()) {
                LogKit.debugWithTag("LogPartitionManager", "copy dir give up");
                latch.countDown();
                return;
            }
            // If copyFiles throws, this task never counts down and transferPartitions waits out
            // its full 100 s.
            LogFileHelper.copyFiles(sourcePath, targetPath, deleteOrigin);
            LogKit.debugWithTag("LogPartitionManager", "copy dir src=" + sourcePath + "; target=" + targetPath + "; deleted origin=" + deleteOrigin);
            latch.countDown();
        }
    }
}
