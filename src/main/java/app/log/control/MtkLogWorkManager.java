/*
 * LogBackend that drives the MTK logger through broadcast commands and waits for its replies.
 * sendLogEvent queues commands onto EventHandler, which runs on its own HandlerThread and calls
 * MtkBroadcastUtil.setLogCommand. StateReceiver takes the logger's start-done, stop-done and
 * state-changed broadcasts. transferLog blocks on stopCondition until a stop-done, relayed as
 * event 1001, signals it or the timeouts lapse. transferMtkLog then runs the transfer3 init
 * service on a separate thread beside LogPartitionManager's copy, joining both on a two-count
 * latch. The receiver, the handler thread and the caller share receivedStoppedFlag and the static
 * customerLogging.
 */
package app.log.control;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.customlog.CustomerLogManager;

import app.diagnostics.MtkBroadcastUtil;

import app.log2.LogStateManager;
import app.log2.LogWorkManager;

import app.log3.LogKit;

import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

import com.oplus.olc.coreservice.ModemLogService;
import com.oplus.olc.coreservice.receiver.MTKLogReceiver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import system.util.ShellTaskUtil;

public class MtkLogWorkManager implements LogBackend {
    /**
     * Static, so shared by all instances. It is set when startMtkLog sees a sys.log.customer_type
     * other than "0", and cleared by the customer stop-done or by event 1004.
     */
    public static boolean customerLogging = false;
    public LogCallback callback;
    public Handler handler;
    /**
     * Set by a stop-done broadcast, or directly by stopMtkLog in always-on mode; event 1003 resets
     * it only outside always-on mode. transferLog skips its waits once it is true.
     */
    public boolean receivedStoppedFlag = false;
    public String logType = "";
    /**
     * transferLog awaits stopCondition and wakeUpAwait signals it, both under stateLock; a signal
     * sent while no one waits is lost, so transferLog checks receivedStoppedFlag before each
     * await.
     */
    public final Lock stateLock = new ReentrantLock();
    public final Condition stopCondition = stateLock.newCondition();
    public CountDownLatch transferLatch;
    public StateReceiver stateReceiver;

    public class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            LogKit.debugWithTag("MTKLogWorkManager", "handle log event: " + message.what);
            // 1001 wakes the transferLog waiter. 1002, queued by startMtkLog, and 1003, queued by
            // stopMtkLog, pass the integer in obj to setLogCommand with true and false. 1004
            // clears customer logging, then does the same as 1002. Other codes are ignored.
            switch (message.what) {
                case 1001:
                    wakeUpAwait();
                    return;
                case 1002:
                    MtkBroadcastUtil.setLogCommand(((Integer) message.obj).intValue(), true);
                    return;
                case 1003:
                    int logType = ((Integer) message.obj).intValue();
                    // Outside always-on mode each stop command clears the flag, so transferLog
                    // waits for a fresh stop-done rather than an earlier one.
                    if (!isAlwaysOn()) {
                        receivedStoppedFlag = false;
                    }
                    MtkBroadcastUtil.setLogCommand(logType, false);
                    return;
                case 1004:
                    setCustomerLogging(false);
                    MtkBroadcastUtil.setLogCommand(((Integer) message.obj).intValue(), true);
                    return;
                default:
                    return;
            }
        }
    }

    public class StateReceiver extends MTKLogReceiver {
        @Override
        public void onReceiveEnabled(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if ("com.debug.loggerui.intent.action.LOG_START_DONE".equals(action)) {
                    handleStartDone(intent);
                } else if ("com.debug.loggerui.intent.action.LOG_STOP_DONE".equals(action)) {
                    handleStopDone();
                } else if ("com.debug.loggerui.intent.action.LOG_STATE_CHANGED".equals(action)) {
                    handleStateChanged(intent);
                } else {
                    LogKit.warnWithTag("MtkLogWorkManagerReceiver", "handleIntent, action " + action + " has not been handled");
                }
            } catch (Exception e) {
                LogKit.errorWithTag("MtkLogWorkManagerReceiver", "handleIntent, e: " + e.getMessage());
            }
        }

        /**
         * A stop-done while customer logging is on ends that session: the delayed 1004 is dropped,
         * the debug log directory deleted, and the normal type started at once with 1002.
         * Otherwise the flag is set before 1001 is queued, so the woken transferLog sees it.
         */
        public final void handleStopDone() {
            if (isCustomerLogging()) {
                LogKit.debugWithTag("MtkLogWorkManagerReceiver", "handleStopDone, RECEIVE_CUNSTOMERLOG_STOP_DONE");
                getHandler(MtkLogWorkManager.this).removeMessages(1004);
                CustomerLogManager.deleteDebugLogDir();
                setCustomerLogging(false);
                sendLogEvent(getLogType(), 1002, 0);
                return;
            }
            LogKit.debugWithTag("MtkLogWorkManagerReceiver", "handleStopDone, log stop");
            setReceivedStoppedFlag(MtkLogWorkManager.this, true);
            getHandler(MtkLogWorkManager.this).sendEmptyMessage(1001);
        }

        public final void handleStartDone(Intent intent) {
            LogKit.debugWithTag("MtkLogWorkManagerReceiver", "handleStartDone, result: " + intent.getIntExtra(LogExtraKey.EXTRA_RESULT.toString(), -1) + ", successLogTypes: " + intent.getIntExtra(LogExtraKey.EXTRA_SUCESS_LOG_TYPES.toString(), -1) + ", failLogTypes: " + intent.getIntExtra(LogExtraKey.EXTRA_FAIL_LOG_TYPES.toString(), -1));
        }

        public final void handleStateChanged(Intent intent) {
            LogKit.debugWithTag("MtkLogWorkManagerReceiver", "handleStateChanged, affectedTypes: " + intent.getIntExtra(LogExtraKey.EXTRA_AFFECTED_LOG_TYPE.toString(), -1) + ", MTK mobileLogState: " + PropertyUtil.getIntProperty("vendor.MB.running", 0) + ", logStatus: " + LogStateManager.getInstance().getStatus());
        }
    }

    // Intent extra keys sent by the MTK logger
    public enum LogExtraKey {
        EXTRA_AFFECTED_LOG_TYPE("affected_log_type"),
        EXTRA_RESULT("result"),
        EXTRA_SUCESS_LOG_TYPES("sucess_log_types"),
        EXTRA_FAIL_LOG_TYPES("fail_log_types");

        public final String key;

        LogExtraKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public MtkLogWorkManager() {
        HandlerThread handlerThread = new HandlerThread("LogPartitionThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            handler = new EventHandler(looper);
        }
        registerStateReceiver();
    }

    @Override
    public void start() {
        LogKit.debugWithTag("MTKLogWorkManager", "start log");
        startMtkLog();
    }

    @Override
    public void stop() {
        LogKit.debugWithTag("MTKLogWorkManager", "stop log");
        stopMtkLog();
    }

    /**
     * Drops any queued 1002 and queues 1001, waking a transferLog blocked on stopCondition so it
     * goes on without a stop-done.
     */
    @Override
    public void giveUp() {
        LogKit.debugWithTag("MTKLogWorkManager", "giveUpLog");
        if (handler.hasMessages(1002)) {
            handler.removeMessages(1002);
        }
        handler.sendEmptyMessage(1001);
    }

    @Override
    public boolean isRunning() {
        return PropertyUtil.getPropertyOrDefault("init.svc.transfer3", "stopped").equals("running");
    }

    /**
     * Blocks the calling thread. Outside always-on mode it waits up to 10 s for the stop flag,
     * resends stop with type 55 and waits up to 10 s more. It then transfers whatever the outcome,
     * so it waits about 20 s at most. stateLock stays held through transferMtkLog, so a 1001
     * handled meanwhile blocks the handler thread until the transfer ends.
     */
    @Override
    public void transferLog(String type, LogCallback logCallback) {
        callback = logCallback;
        logType = type;
        logCallback.onPrepare();
        callback.onStopRequest();
        stateLock.lock();
        try {
            if (!isAlwaysOn()) {
                LogKit.debugWithTag("MTKLogWorkManager", "onStopLog start await 10s");
                if (!receivedStoppedFlag && !callback.isGiveUp()) {
                    stopCondition.await(10, TimeUnit.SECONDS);
                }
                LogKit.debugWithTag("MTKLogWorkManager", "onStopLog mHasReceivedStoppedFlag : " + receivedStoppedFlag + ", mCallback.isGiveUpLog() : " + callback.isGiveUp());
                if (!receivedStoppedFlag && !callback.isGiveUp()) {
                    LogKit.debugWithTag("MTKLogWorkManager", "onStopLog await timeout, and try again.");
                    MtkBroadcastUtil.setLogCommand(55, false);
                    stopCondition.await(10, TimeUnit.SECONDS);
                }
            }
            transferMtkLog();
        } catch (InterruptedException e) {
            LogKit.errorWithThrowable("MTKLogWorkManager", "onStopLog exception", e);
        } finally {
            stateLock.unlock();
            // Nulled last; any transfer3 wait loop still running then stops at its next check.
            callback = null;
        }
    }

    /**
     * Writes the normalized type back to persist.sys.mtk.logtype and enables the receiver. When
     * sys.log.customer_type is not "0", it marks customer logging, queues a stop with type -1 and
     * clears that property. It also schedules 1004 to start the normal type 10 s later; an earlier
     * customer stop-done cancels 1004 and starts at once.
     */
    public final void startMtkLog() {
        int logType = getLogType();
        LogKit.debugWithTag("MTKLogWorkManager", "start mtk log, log type = " + logType);
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(logType));
        MTKLogReceiver.enableReceiver();
        if (!PropertyUtil.getPropertyOrDefault("sys.log.customer_type", "0").equals("0")) {
            LogKit.debugWithTag("MTKLogWorkManager", "MTKLogging");
            setCustomerLogging(true);
            sendLogEvent(-1, 1003, 0);
            ModemLogService.clearCustomerTypeProp();
            sendLogEvent(logType, 1004, 10000);
            return;
        }
        sendLogEvent(logType, 1002, 0);
    }

    /**
     * Uses type -1 by default. In always-on mode it stops type 86 if wifi supports always-on, else
     * 118, and sets receivedStoppedFlag itself.
     */
    public final void stopMtkLog() {
        int logType = -1;
        if (isAlwaysOn()) {
            logType = LogWorkManager.getInstance().isSupportAlwaysOn("wifi") ? 86 : 118;
            receivedStoppedFlag = true;
            LogKit.verboseWithTag("MTKLogWorkManager", "LAO enabled: stop type: " + logType);
        }
        LogKit.debugWithTag("MTKLogWorkManager", "stop mtk log: " + logType);
        sendLogEvent(logType, 1003, 0);
    }

    /**
     * Takes the token from the callback, or from LogWorkManager without one. On give-up it resets
     * the file state for that token, clears the give-up flag and deletes logs only if the token
     * still matches or the current token is -1. It also re-queues a pending 1002 with no delay and
     * skips transfer3.
     */
    public final void transferMtkLog() {
        long stopToken;
        if (callback == null) {
            stopToken = LogWorkManager.getInstance().getLoggingToken();
        } else {
            stopToken = callback.getToken();
        }
        LogKit.debugWithTag("MTKLogWorkManager", "transferMTKLog stopToken : " + stopToken + ", mCallback : " + callback);
        if (callback != null && callback.isGiveUp()) {
            LogStateManager.getInstance().setLogFileStateWithToken(0, "", "", 0, stopToken);
            LogWorkManager.getInstance().setGiveUp(false);
            // Example: stop token 5 against current token 7 keeps the files; a current token of 5
            // or -1 clears them.
            if (stopToken != LogWorkManager.getInstance().getLoggingToken() && LogWorkManager.getInstance().getLoggingToken() != -1) {
                LogKit.warnWithTag("MTKLogWorkManager", "token is not matching, don't delete logfile, the current token is:" + LogWorkManager.getInstance().getLoggingToken());
            } else {
                LogWorkManager.getInstance().clearLogs();
            }
            LogKit.debugWithTag("MTKLogWorkManager", "transferMTKLog give up");
            if (handler.hasMessages(1002)) {
                sendLogEvent(getLogType(), 1002, 0);
                return;
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        long start = SystemClock.elapsedRealtime();
        transferLatch = new CountDownLatch(2);
        // its own thread: the transfer is called from the one-thread background executor, where
        // the wait would queue behind this await
        new Thread(() -> waitForTransfer(), "transfer3").start();
        // Without a callback the partition share is counted down here, so the await depends only
        // on transfer3.
        if (callback != null) {
            LogPartitionManager.getInstance().transferLogForType(logType, transferLatch, callback);
        } else {
            transferLatch.countDown();
        }
        try {
            LogKit.debugWithTag("MTKLogWorkManager", "transferLog await");
            transferLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PropertyUtil.setProperty("ctl.stop", "transfer3");
        long duration = SystemClock.elapsedRealtime() - start;
        if (callback != null) {
            // timedOut is true only in user mode with a duration of 120 000 ms or more: 125 s in
            // user mode reports true, 125 s otherwise reports false.
            callback.onFinish(LogStateManager.getInstance().isUserMode() && duration >= 120000);
        }
        transferLatch = null;
        LogKit.verboseWithTag("MTKLogWorkManager", "transferMTKLog end duration=" + duration);
        MTKLogReceiver.disableReceiver();
    }

    /**
     * Runs on the transfer3 thread. It starts the service and polls each second, at least once,
     * until the service stops, the callback is null or gives up, or 120 s pass in user mode; other
     * modes have no limit. Hitting the limit also runs chmodFromBasePath through ShellTaskUtil,
     * logging a warning if that times out.
     */
    private void waitForTransfer() {
        PropertyUtil.setProperty("ctl.start", "transfer3");
        long spendTime = 0;
        do {
            SystemClock.sleep(1000);
            LogKit.verboseWithTag("MTKLogWorkManager", "Waiting for transmission: spendTime = " + spendTime + ", transferring = " + isRunning());
            spendTime += 1000;
        } while (isRunning() && callback != null && !callback.isGiveUp() && (LogStateManager.getInstance().isUserMode() && spendTime < 120000 || !LogStateManager.getInstance().isUserMode()));
        // After 120 polls spendTime is 120 000, which ends a user-mode loop and enters this
        // branch.
        if (spendTime >= 120000) {
            LogKit.verboseWithTag("MTKLogWorkManager", "transfer timeout!");
            PropertyUtil.setProperty("ctl.start", "chmodFromBasePath");
            ShellTaskUtil.waitForTask("chmodFromBasePath", 5000, 200, new ShellTaskUtil.TimeoutCallback() {
                @Override
                public void onTimeout() {
                    LogKit.warnWithTag("MTKLogWorkManager", "chmodFromBasePath timeout");
                }
            });
        }
        transferLatch.countDown();
    }

    public final void wakeUpAwait() {
        LogKit.debugWithTag("MTKLogWorkManager", "wakeupAwait");
        stateLock.lock();
        try {
            stopCondition.signal();
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Defaults to 55 when the property is unset or 0, and sets bit 0 on any even value: 118
     * becomes 119, while 55 is returned unchanged.
     */
    public final int getLogType() {
        int typeProperty = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 55);
        if (typeProperty == 0) {
            typeProperty = 55;
        }
        return (typeProperty & 1) == 0 ? typeProperty | 1 : typeProperty;
    }

    /**
     * Removes any pending message with the same code first, so only the latest request per code
     * survives; for example, a new 1002 replaces a delayed one. The integer rides in obj for
     * EventHandler to unbox.
     */
    public final void sendLogEvent(int args, int event, long delay) {
        LogKit.verboseWithTag("MTKLogWorkManager", "Event[" + args + ", " + event + ", " + delay + "]");
        handler.removeMessages(event);
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = event;
        obtainMessage.obj = Integer.valueOf(args);
        handler.sendMessageDelayed(obtainMessage, delay);
    }

    public final boolean isAlwaysOn() {
        return PropertyUtil.getBooleanProperty("persist.sys.alwayson.enable", false);
    }

    /**
     * Reuses an existing receiver object but registers it on every call; the constructor calls it
     * once.
     */
    public final void registerStateReceiver() {
        if (stateReceiver == null) {
            stateReceiver = new StateReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.debug.loggerui.intent.action.LOG_STATE_CHANGED");
        intentFilter.addAction("com.debug.loggerui.intent.action.LOG_START_DONE");
        intentFilter.addAction("com.debug.loggerui.intent.action.LOG_STOP_DONE");
        AppUtils.getAppContext().registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * Static pass-throughs to the given manager's members; the inner receiver uses them to reach
     * the handler and the stopped flag.
     */
    public static Handler getHandler(MtkLogWorkManager manager) {
        return manager.handler;
    }

    public static void setReceivedStoppedFlag(MtkLogWorkManager manager, boolean flag) {
        manager.receivedStoppedFlag = flag;
    }

    public static int logTypeOf(MtkLogWorkManager manager) {
        return manager.getLogType();
    }

    public static void postLogEvent(MtkLogWorkManager manager, int args, int event, long delay) {
        manager.sendLogEvent(args, event, delay);
    }

    public static boolean alwaysOnEnabled(MtkLogWorkManager manager) {
        return manager.isAlwaysOn();
    }

    public static void signalAwait(MtkLogWorkManager manager) {
        manager.wakeUpAwait();
    }

    public static boolean isCustomerLogging() {
        return customerLogging;
    }

    public static void setCustomerLogging(boolean logging) {
        customerLogging = logging;
    }
}
