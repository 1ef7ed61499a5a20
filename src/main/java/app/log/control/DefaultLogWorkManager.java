package app.log.control;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import app.log2.LogStateManager;
import app.log2.LogWorkManager;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

/**
 * The backend of non-MediaTek devices. The per-category log modules do the catching, so start and
 * stop have nothing of their own to do; a transfer runs the transfer3 init service and copies the
 * vendor folders of the log type, as the MediaTek backend does without its logger app.
 */
public class DefaultLogWorkManager implements LogBackend {
    private static final String TAG = "DefaultLogWorkManager";
    private static final long USER_MODE_TIMEOUT = 120000;

    @Override
    public void giveUp() {
        LogKit.debugWithTag(TAG, "giveUpLog");
    }

    @Override
    public boolean isRunning() {
        return PropertyUtil.getPropertyOrDefault("init.svc.transfer3", "stopped").equals("running");
    }

    @Override
    public void start() {
        LogKit.debugWithTag(TAG, "start log");
    }

    @Override
    public void stop() {
        LogKit.debugWithTag(TAG, "stop log");
    }

    @Override
    public void transferLog(String type, LogCallback callback) {
        callback.onPrepare();
        callback.onStopRequest();
        long stopToken = callback.getToken();
        if (callback.isGiveUp()) {
            LogStateManager.getInstance().setLogFileStateWithToken(0, "", "", 0, stopToken);
            LogWorkManager.getInstance().setGiveUp(false);
            if (stopToken == LogWorkManager.getInstance().getLoggingToken() || LogWorkManager.getInstance().getLoggingToken() == -1) {
                LogWorkManager.getInstance().clearLogs();
            }
            LogKit.debugWithTag(TAG, "transferLog give up");
            return;
        }
        callback.onStart();
        long start = SystemClock.elapsedRealtime();
        CountDownLatch latch = new CountDownLatch(2);
        // its own thread: the caller already runs on the one-thread background executor
        new Thread(() -> waitForTransfer(callback, latch), "transfer3").start();
        LogPartitionManager.getInstance().transferLogForType(type, latch, callback);
        try {
            latch.await();
        } catch (InterruptedException e) {
            LogKit.errorWithTag(TAG, "transferLog interrupted");
        }
        PropertyUtil.setProperty("ctl.stop", "transfer3");
        long duration = SystemClock.elapsedRealtime() - start;
        callback.onFinish(LogStateManager.getInstance().isUserMode() && duration >= USER_MODE_TIMEOUT);
        LogKit.verboseWithTag(TAG, "transferLog end duration=" + duration);
    }

    private void waitForTransfer(LogCallback callback, CountDownLatch latch) {
        PropertyUtil.setProperty("ctl.start", "transfer3");
        long spendTime = 0;
        boolean userMode = LogStateManager.getInstance().isUserMode();
        do {
            SystemClock.sleep(1000);
            spendTime += 1000;
        } while (isRunning() && !callback.isGiveUp() && (!userMode || spendTime < USER_MODE_TIMEOUT));
        latch.countDown();
    }
}
