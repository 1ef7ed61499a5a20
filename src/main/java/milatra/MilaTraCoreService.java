/*
 * Drives modem diagnostic logging through one shared LogController, chosen per platform when the
 * service is constructed, and runs most work on a single HandlerThread whose ServiceHandler acts
 * on integer message codes. The send methods post those codes, while property writes and packing
 * run on short-lived threads that post back when they finish. A trigger flows from 607 to
 * checkLogPath and startApLog, then to 614 after 20 s, then to packLogBufferDir, then to 606 after
 * 1 s, and finally to checkAndRestartLogging. Screen on and off broadcasts feed a 10 s debounce
 * that moves the controller between modes 1 and 2 while settings are in mode 3. Call create and
 * then startThread before sending events; stop removes the receivers and ends the thread.
 */
package milatra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oplus.olc.coreservice.ModemLogService;

import system.util.BuildInfo;

import app.diagnostics.MtkBroadcastUtil;

import app.log2.LogWorkManager;

import java.io.File;
import java.io.IOException;

import app.logkit.util.MtkLogHelper;
import app.logkit.util.PropertyUtil;
import app.log3.LogKit;
import stats.PlatformDetector;

public class MilaTraCoreService {
    private static final String TAG = "MilaTraCoreService";
    /**
     * Set by create; getInstance only reads it.
     */
    public static MilaTraCoreService sInstance;
    /**
     * Shared by all instances: startThread builds it only while it is null, and stop sets it back
     * to null.
     */
    public static HandlerThread sLogThread;
    /**
     * Keeps the screen receiver from being registered or unregistered twice; it is read and
     * written under the class lock.
     */
    public static boolean sRegistered = false;
    /**
     * Replaced by initLogController on every construction; static callers such as startNrtLogging
     * use it directly and expect it to be non-null.
     */
    public static LogController sController;
    public final Context context;
    /**
     * Process-wide settings; case 601 reads its config and log mode, and the low-power switches
     * read its mode.
     */
    public final MilaTraSettings logSettings = MilaTraSettings.getInstance();
    public boolean screenOn;
    public ScreenStateReceiver screenReceiver;
    /**
     * Null until startThread builds it and again after stop; each send method checks it and drops
     * the message when it is null.
     */
    public ServiceHandler handler;
    /**
     * Time of the last screen event handled by cases 604 and 605; it starts at construction time
     * and only matters once a 610 or 611 is pending.
     */
    public long lastEventTime = System.currentTimeMillis();

    public MilaTraCoreService(Context context) {
        this.context = context;
        initLogController();
    }

    /**
     * Asks init, through ctl.start, to run the logcustcpdump service on a background thread; it
     * returns true at once without waiting or checking the result.
     */
    public static boolean startCustCpdump() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyUtil.setProperty("ctl.start", "logcustcpdump");
            }
        }).start();
        return true;
    }

    /**
     * On a background thread, stops logcustcpdump and then starts logcuschmod, in that order; like
     * startCustCpdump it always returns true.
     */
    public static boolean stopCustCpdump() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyUtil.setProperty("ctl.stop", "logcustcpdump");
                PropertyUtil.setProperty("ctl.start", "logcuschmod");
            }
        }).start();
        return true;
    }

    /**
     * Logs an error but still returns null when create has not run yet; the send methods test the
     * result before posting.
     */
    public static MilaTraCoreService getInstance() {
        if (sInstance == null) {
            LogKit.errorWithTag(TAG, "MilaTraCoreService null, make it first!");
        }
        return sInstance;
    }

    /**
     * Stops the running session first, so that mode 1 and the log directory apply to a fresh
     * start; switchToNrtIfLowPower calls it on its own thread.
     */
    public static void startNrtLogging() {
        sController.stop(false, true);
        sController.setMode(1);
        sController.handleEvent("/data/debugging/diag_logs");
        sController.start(false);
    }

    /**
     * Same sequence as startNrtLogging but with mode 2; switchToCircularIfLowPower calls it.
     */
    public static void startCircularLogging() {
        sController.stop(false, true);
        sController.setMode(2);
        sController.handleEvent("/data/debugging/diag_logs");
        sController.start(false);
    }

    /**
     * Holds the class lock so that concurrent first calls build only one instance; later calls
     * ignore their context and return the first instance.
     */
    public static MilaTraCoreService create(Context context) {
        synchronized (MilaTraCoreService.class) {
            if (sInstance == null) {
                sInstance = new MilaTraCoreService(context);
            }
            return sInstance;
        }
    }

    /**
     * Prepares the diag log directory before AP logs are collected. When no other logger is busy,
     * logging is stopped and, off the isMediaTek path, logs are moved with the orig: prefix. When
     * another logger is busy, /data/persist_log/temp is created world-accessible; then a
     * non-isMediaTek device in saved mode 2 stops and moves with orig:, and any other saved mode
     * keeps logging and uses copy:.
     */
    public void checkLogPath() {
        if (!ModemLogService.isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            if (PlatformDetector.getInstance().isMediaTek()) {
                sController.flushLogs();
                sController.stop(false, true);
                return;
            }
            sController.stop(false, true);
            moveLogsToPath("orig:/data/debugging/diag_logs");
            return;
        }
        File tempDir = new File("/data/persist_log/temp");
        if (!tempDir.exists()) {
            tempDir.mkdir();
            tempDir.setReadable(true, false);
            tempDir.setWritable(true, false);
            tempDir.setExecutable(true, false);
        }
        if (PlatformDetector.getInstance().isMediaTek()) {
            return;
        }
        if (MilaTraConfig.loadCurrentMode() == 2) {
            sController.stop(false, true);
            moveLogsToPath("orig:/data/debugging/diag_logs");
            return;
        }
        moveLogsToPath("copy:/data/debugging/diag_logs");
    }

    /**
     * Only writes a log line; no receiver is registered here, and unRegistNecReceiver does the
     * same.
     */
    public final void registNecReceiver() {
        LogKit.debugWithTag(TAG, "registNecReceiver");
    }

    public final void registScreenReceiver() {
        this.screenReceiver = new ScreenStateReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        // Registers on the context given at construction; unregistScreenReceiver removes this same
        // receiver instance.
        this.context.registerReceiver(this.screenReceiver, screenFilter);
    }

    /**
     * Posts 614 with the log directories after the given delay in ms; startApLog passes 20000.
     */
    public void sendCollectApBufferLogDoneEvent(String[] logDirs, long delay) {
        LogKit.debugWithTag(TAG, "sendCollectApBufferLogDoneEvent entered!");
        if (getInstance() != null) {
            Message msg = Message.obtain();
            msg.obj = logDirs;
            msg.what = 614;
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    /**
     * Posts 606 one second later, which leads to checkAndRestartLogging on the handler thread.
     */
    public void sendLogBufferPackDoneEvent() {
        LogKit.debugWithTag(TAG, "sendLogBufferPackDoneEvent entered!");
        if (getInstance() != null) {
            Message.obtain();
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(606, 1000L);
            }
        }
    }

    /**
     * Builds a five-element array from the four arguments, putting WithMdLog or NoMdLog at index 3
     * based on isMdmLogging, and posts it as 607 after 5 s. Example: (a, b, c, d) while the
     * controller is running gives [a, b, c, WithMdLog, d].
     */
    public void sendNecTriggerEvent(String triggerString0, String triggerString1, String triggerString2, String triggerString4) {
        LogKit.debugWithTag(TAG, "sendNecTriggerEvent entered!");
        if (getInstance() != null) {
            LogKit.debugWithTag(TAG, "NoMdLog isMdmLogging:" + isMdmLogging() + "getCurrentLogMode:" + MilaTraSettings.getInstance().getLogMode());
            String[] triggerString = {triggerString0, triggerString1, triggerString2, isMdmLogging() ? "WithMdLog" : "NoMdLog", triggerString4};
            LogKit.debugWithTag(TAG, "triggerString0: " + triggerString[0] + " triggerString1: " + triggerString[1] + " triggerString2: " + triggerString[2] + " triggerString3: " + triggerString[3] + " triggerString4: " + triggerString[4]);
            Message msg = Message.obtain();
            msg.what = 607;
            msg.obj = triggerString;
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendMessageDelayed(msg, 5000L);
            }
        }
    }

    /**
     * On a new thread, starts each of logcusmain, logcusradio and logcusevent whose init.svc state
     * is not running, unless power logging is active or the device is a pre build on the
     * isMediaTek platform. In every case it then schedules 614 after 20 s, so packing still
     * follows when no service was started.
     */
    public final boolean startApLog(String[] logDirs) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ModemLogService.isPowerLogging()) {
                    if (!BuildInfo.isPreBuild() || !PlatformDetector.getInstance().isMediaTek()) {
                        if (!PropertyUtil.getPropertyOrDefault("init.svc.logcusmain", "stopped").equals("running")) {
                            PropertyUtil.setProperty("ctl.start", "logcusmain");
                        }
                        if (!PropertyUtil.getPropertyOrDefault("init.svc.logcusradio", "stopped").equals("running")) {
                            PropertyUtil.setProperty("ctl.start", "logcusradio");
                        }
                        if (!PropertyUtil.getPropertyOrDefault("init.svc.logcusevent", "stopped").equals("running")) {
                            PropertyUtil.setProperty("ctl.start", "logcusevent");
                        }
                    }
                } else {
                    LogKit.debugWithTag(MilaTraCoreService.TAG, "customer is logging,can not start ap log,do nothing!");
                }
                MilaTraCoreService.this.sendCollectApBufferLogDoneEvent(logDirs, 20000L);
            }
        }).start();
        return true;
    }

    /**
     * Posts 601 after the delay, with clearLog boxed as the message object; case 601 unboxes it.
     */
    public void sendStartLogEvent(boolean clearLog, long delay) {
        Message msg = Message.obtain();
        msg.what = 601;
        msg.obj = Boolean.valueOf(clearLog);
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Only the first call while sLogThread is null builds the thread, this instance's handler and
     * the receivers; a later call, even from another instance, does nothing and leaves that
     * instance's handler null. getLooper blocks until the started thread has prepared its Looper.
     */
    public void startThread() {
        synchronized (MilaTraCoreService.class) {
            if (sLogThread == null) {
                LogKit.debugWithTag(TAG, "MilaTraCoreService started!");
                sLogThread = new HandlerThread("mdmlogcore_thread");
                sLogThread.start();
                Looper looper = sLogThread.getLooper();
                if (looper != null) {
                    this.handler = new ServiceHandler(this.context, looper);
                }
                if (this.handler == null) {
                    LogKit.errorWithTag(TAG, "mHandler init failed");
                }
                if (!sRegistered) {
                    registScreenReceiver();
                    registNecReceiver();
                    sRegistered = true;
                }
            }
        }
    }

    /**
     * Same as sendStartLogEvent but without a delay.
     */
    public void sendStartLogNow(boolean clearLog) {
        Message msg = Message.obtain();
        msg.what = 601;
        msg.obj = Boolean.valueOf(clearLog);
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Unregisters the receivers under the class lock, then quits the looper, which handles
     * messages already due but drops future delayed ones. sLogThread must be non-null here, so
     * stop has to follow startThread.
     */
    public void stop() {
        LogKit.debugWithTag(TAG, "MilaTraCoreService stopped!");
        synchronized (MilaTraCoreService.class) {
            if (sRegistered) {
                unregistScreenReceiver();
                unRegistNecReceiver();
                sRegistered = false;
            }
        }
        sLogThread.quitSafely();
        sLogThread = null;
        this.handler = null;
    }

    /**
     * Cancels pending screen-driven mode switches (610 and 611) before stopping, except on the
     * isMediaTek path, then posts 602 at once.
     */
    public void sendStopLogEvent(boolean clearLog) {
        if (!PlatformDetector.getInstance().isMediaTek()) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(610);
                handler.removeMessages(611);
            }
        }
        Message msg = Message.obtain();
        msg.what = 602;
        msg.obj = Boolean.valueOf(clearLog);
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendMessage(msg);
        }
    }

    /**
     * Like sendStopLogEvent but posts 613, which also moves logs to drop and deletes the log
     * directory.
     */
    public void sendDropLogEvent(boolean saveLog) {
        if (!PlatformDetector.getInstance().isMediaTek()) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(610);
                handler.removeMessages(611);
            }
        }
        Message msg = Message.obtain();
        msg.what = 613;
        msg.obj = Boolean.valueOf(saveLog);
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendMessage(msg);
        }
    }

    /**
     * Posts 612 after the same 610 and 611 cancellation; 612 stops with the second flag true and
     * deletes the folder unless an assert panic is in progress.
     */
    public void sendDeleteFolderEvent() {
        if (!PlatformDetector.getInstance().isMediaTek()) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(610);
                handler.removeMessages(611);
            }
        }
        Message msg = Message.obtain();
        msg.what = 612;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendMessage(msg);
        }
    }

    public final void unRegistNecReceiver() {
        LogKit.debugWithTag(TAG, "unRegistNecReceiver");
    }

    /**
     * stop calls this only while sRegistered is true, and startThread sets that flag after
     * registering.
     */
    public final void unregistScreenReceiver() {
        this.context.unregisterReceiver(this.screenReceiver);
    }

    /**
     * Runs for 611, after the screen turns on. Only when logging is active, the settings mode is 3
     * and the controller is in mode 2, it restarts in mode 1 on a separate thread.
     */
    public final void switchToNrtIfLowPower() {
        if (sController.isRunning() && this.logSettings.getLogMode() == 3 && sController.getMode() == 2) {
            LogKit.debugWithTag(TAG, "LM_LOW_POWER : LM_CIRCULARBUFF -> LM_NRT");
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    MilaTraCoreService.startNrtLogging();
                }
            }).start();
        }
    }

    /**
     * Runs for 610, after the screen turns off; it mirrors switchToNrtIfLowPower and moves from
     * mode 1 to mode 2 under the same conditions.
     */
    public final void switchToCircularIfLowPower() {
        if (sController.isRunning() && this.logSettings.getLogMode() == 3 && sController.getMode() == 1) {
            LogKit.debugWithTag(TAG, "LM_LOW_POWER : LM_NRT -> LM_CIRCULARBUFF");
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    MilaTraCoreService.startCircularLogging();
                }
            }).start();
        }
    }

    public void flushLogBuffer() {
        sController.reset();
    }

    /**
     * MediaTek gets an MtkMilaTraController with no initialize call. Other platforms get a
     * QCMilaTraController bound to the settings' MilaTraConfig. This runs from the constructor, so
     * each new instance replaces the shared sController.
     */
    public final void initLogController() {
        if (PlatformDetector.getInstance().isMediaTek()) {
            sController = new MtkMilaTraController();
            return;
        }
        QCMilaTraController modemLogController = new QCMilaTraController();
        sController = modemLogController;
        modemLogController.initialize(this.logSettings.getController());
    }

    /**
     * Packs on a new thread and posts 606 afterwards even when packLogs throws IOException, so the
     * restart step still runs.
     */
    public final boolean packLogBufferDir(final String[] logDirs, final boolean clearLog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostBackUtil.packLogs(MilaTraCoreService.this.context, logDirs, clearLog);
                } catch (IOException e) {
                    LogKit.errorWithTag(MilaTraCoreService.TAG, "executePackLogBufferDir stopped!");
                }
                MilaTraCoreService.this.sendLogBufferPackDoneEvent();
            }
        }).start();
        return true;
    }

    /**
     * Reads the shared controller, so the result reflects the session of whichever instance
     * started it.
     */
    public boolean isMdmLogging() {
        return sController.isRunning();
    }

    /**
     * Writes the path to the logpath system property, waits for mdlog to stop and, when the vendor
     * diag feature exists, sets sys.modemlog.started to 1 and waits for the vendor copy. The flag
     * ends at 0 whenever a path is given; a null or empty path does nothing.
     */
    public final void moveLogsToPath(String path) {
        if (path != null && path.length() > 0) {
            PropertyUtil.setProperty("sys.oplus.milatra.logpath", path);
            ModemLogService.waitForMdlogStop();
            if (MilaTraHelper.hasVendorDiagFeature()) {
                LogKit.debugWithTag(TAG, "begin mvVendorDiagLogs");
                PropertyUtil.setProperty("sys.modemlog.started", "1");
                LogKit.debugWithTag(TAG, "mvVendorDiagLogs and wait");
                ModemLogService.waitForVendorCopy();
                LogKit.debugWithTag(TAG, "end mvVendorDiagLogs");
            }
            PropertyUtil.setProperty("sys.modemlog.started", "0");
        }
    }

    /**
     * Restarts logging after a pack. With post-back on and not isMediaTek, cpdump is started
     * first. If no other logger is busy, the mode becomes 0 for modem log type 3 and 2 otherwise,
     * and logging starts only when post-back is on: on isMediaTek by clearing the debug logger
     * file and posting 601 after 3 s, elsewhere by starting directly. If another logger is busy,
     * only a non-isMediaTek device in saved mode 2 with post-back on restarts in mode 2.
     */
    public void checkAndRestartLogging() {
        if (PostBackUtil.isPostBackEnabled() && !PlatformDetector.getInstance().isMediaTek()) {
            startCustCpdump();
        }
        if (!ModemLogService.isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            if (MilaTraHelper.getModemLogType() != 3) {
                sController.setMode(2);
            } else {
                sController.setMode(0);
            }
            if (PostBackUtil.isPostBackEnabled()) {
                PostBackUtil.setMilaTraConfig(MilaTraHelper.getModemLogCfgType());
                if (PlatformDetector.getInstance().isMediaTek()) {
                    MtkBroadcastUtil.clearDebugLoggerFile();
                    sendStartLogEvent(false, 3000L);
                    return;
                }
                sController.start(false);
                return;
            }
            return;
        }
        if (!PlatformDetector.getInstance().isMediaTek() && MilaTraConfig.loadCurrentMode() == 2 && PostBackUtil.isPostBackEnabled()) {
            sController.setMode(2);
            sController.start(false);
        }
    }

    /**
     * 屏幕状态广播接收器
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        /**
         * Records the screen state and, only while logging is active, posts 605 for screen on or
         * 604 for screen off; it relies on the handler that startThread built before registering
         * this receiver.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                LogKit.debugWithTag(MilaTraCoreService.TAG, "ACTION_SCREEN_ON...");
                MilaTraCoreService.this.screenOn = true;
                if (MilaTraCoreService.getController().isRunning()) {
                    Message msg = MilaTraCoreService.this.handler.obtainMessage(605);
                    MilaTraCoreService.this.handler.sendMessage(msg);
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                LogKit.debugWithTag(MilaTraCoreService.TAG, "ACTION_SCREEN_OFF...");
                MilaTraCoreService.this.screenOn = false;
                if (MilaTraCoreService.getController().isRunning()) {
                    Message msg = MilaTraCoreService.this.handler.obtainMessage(604);
                    MilaTraCoreService.this.handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Runs on the looper of sLogThread, so messages are handled one at a time.
     */
    public class ServiceHandler extends Handler {
        public final Context context;

        public ServiceHandler(Context context, Looper mLooper) {
            super(mLooper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            LogKit.debugWithTag(MilaTraCoreService.TAG, "handleMessage..." + msg.what);
            // Default used by cases 601, 602, 613 and 614 when msg.obj is null and, in 614, when
            // the vendor diag feature is present.
            boolean clearLog = false;
            switch (msg.what) {
                // Re-initializes the controller with the current settings config before each
                // start; a start while logging is already active is ignored with a warning.
                case 601:
                    if (MilaTraCoreService.getController() != null) {
                        if (MilaTraCoreService.getController().isRunning()) {
                            Log.w(MilaTraCoreService.TAG, "Already logging");
                        } else {
                            MilaTraCoreService.getController().initialize(MilaTraCoreService.getLogSettings(MilaTraCoreService.this).getController());
                            if (msg.obj != null) {
                                clearLog = ((Boolean) msg.obj).booleanValue();
                            }
                            MilaTraCoreService.getController().start(clearLog);
                            MtkLogHelper mlh = MtkLogHelper.INSTANCE;
                            mlh.reportState(this.context, true, MilaTraCoreService.getLogSettings(MilaTraCoreService.this).getLogMode() + "");
                        }
                    } else {
                        LogKit.errorWithTag(MilaTraCoreService.TAG, "sMdmController null");
                    }
                    return;
                // Stops with the second flag false and reports the stopped state, with the current
                // log mode as text.
                case 602:
                    if (MilaTraCoreService.getController() != null) {
                        if (msg.obj != null) {
                            clearLog = ((Boolean) msg.obj).booleanValue();
                        }
                        MilaTraCoreService.getController().stop(clearLog, false);
                        MtkLogHelper mlh2 = MtkLogHelper.INSTANCE;
                        mlh2.reportState(this.context, false, MilaTraCoreService.getLogSettings(MilaTraCoreService.this).getLogMode() + "");
                        return;
                    }
                    return;
                // Flushes only while logging is active.
                case 603:
                    if (MilaTraCoreService.getController() != null && MilaTraCoreService.getController().isRunning()) {
                        MilaTraCoreService.getController().flushLogs();
                    }
                    return;
                // Screen off: a 611 from screen on that is still pending within 10 s of the
                // previous event is cancelled, so a quick on and off pair switches nothing;
                // otherwise 610 is scheduled 10 s out. Example: on at t=0 queues 611 for t=10; off
                // at t=4 is within 10 s with 611 pending, so 611 is removed and neither switch
                // runs.
                case 604:
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - MilaTraCoreService.this.lastEventTime < 10000 && hasMessages(611)) {
                        LogKit.debugWithTag(MilaTraCoreService.TAG, "remove 611");
                        removeMessages(611);
                    } else {
                        LogKit.debugWithTag(MilaTraCoreService.TAG, "add 610");
                        sendEmptyMessageDelayed(610, 10000L);
                    }
                    MilaTraCoreService.this.lastEventTime = currentTime;
                    return;
                // Screen on mirrors 604: it cancels a pending 610 within 10 s, or else schedules
                // 611. Example: off at t=0 queues 610; on at t=12 finds that 610 has already been
                // handled, so it queues 611 for t=22.
                case 605:
                    long currentTime2 = System.currentTimeMillis();
                    if (currentTime2 - MilaTraCoreService.this.lastEventTime < 10000 && hasMessages(610)) {
                        LogKit.debugWithTag(MilaTraCoreService.TAG, "remove 610");
                        removeMessages(610);
                    } else {
                        LogKit.debugWithTag(MilaTraCoreService.TAG, "add 611");
                        sendEmptyMessageDelayed(611, 10000L);
                    }
                    MilaTraCoreService.this.lastEventTime = currentTime2;
                    return;
                // Last step of the trigger chain, reached after packLogBufferDir.
                case 606:
                    LogKit.debugWithTag(MilaTraCoreService.TAG, "log buffer is packed and copied to DCS folder.");
                    MilaTraCoreService.this.checkAndRestartLogging();
                    return;
                // Needs post-back enabled. The trigger strings from sendNecTriggerEvent become the
                // log directories passed to startApLog, and a null obj becomes an empty array.
                case 607:
                    if (PostBackUtil.isPostBackEnabled()) {
                        MilaTraCoreService.this.checkLogPath();
                        String[] triggerString = new String[0];
                        String[] triggerString2 = msg.obj != null ? (String[]) msg.obj : triggerString;
                        MilaTraCoreService.startApLogStatic(MilaTraCoreService.this, triggerString2);
                    } else {
                        LogKit.errorWithTag(MilaTraCoreService.TAG, "postback is not enabled");
                    }
                    return;
                case 610:
                    MilaTraCoreService.runCircularSwitch(MilaTraCoreService.this);
                    return;
                case 611:
                    MilaTraCoreService.runNrtSwitch(MilaTraCoreService.this);
                    return;
                // Stops with the second flag true; the folder is kept while LogWorkManager reports
                // an assert panic.
                case 612:
                    if (MilaTraCoreService.getController() != null) {
                        MilaTraCoreService.getController().stop(false, true);
                        MtkLogHelper mlh3 = MtkLogHelper.INSTANCE;
                        mlh3.reportState(this.context, false, MilaTraCoreService.getLogSettings(MilaTraCoreService.this).getLogMode() + "");
                    }
                    if (!LogWorkManager.getInstance().isAssertPanic()) {
                        LogKit.debugWithTag(MilaTraCoreService.TAG, "deleteFolder");
                        if (PlatformDetector.getInstance().isMediaTek()) {
                            PostBackUtil.deleteDir("/data/debuglogger/flush_mdlog");
                        } else {
                            PostBackUtil.deleteDir("/data/debugging/diag_logs");
                        }
                    }
                    return;
                // Unlike 612, this deletes the folder even during an assert panic; on isMediaTek
                // it also clears the debug logger file when no other logger is busy.
                case 613:
                    if (MilaTraCoreService.getController() != null) {
                        if (msg.obj != null) {
                            clearLog = ((Boolean) msg.obj).booleanValue();
                        }
                        MilaTraCoreService.getController().stop(clearLog, false);
                        if (!PlatformDetector.getInstance().isMediaTek()) {
                            MilaTraCoreService.this.moveLogsToPath("drop");
                        }
                        MtkLogHelper mlh4 = MtkLogHelper.INSTANCE;
                        mlh4.reportState(this.context, false, MilaTraCoreService.getLogSettings(MilaTraCoreService.this).getLogMode() + "");
                    }
                    LogKit.debugWithTag(MilaTraCoreService.TAG, "deleteFolder");
                    if (PlatformDetector.getInstance().isMediaTek()) {
                        PostBackUtil.deleteDir("/data/debuglogger/flush_mdlog");
                        if (!ModemLogService.isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
                            MtkBroadcastUtil.clearDebugLoggerFile();
                        }
                    } else {
                        PostBackUtil.deleteDir("/data/debugging/diag_logs");
                    }
                    return;
                // Arrives 20 s after startApLog. Example: with no vendor diag feature and an
                // assert panic in progress, clearLog becomes true and packing clears the logs;
                // with the feature present, clearLog stays false.
                case 614:
                    if (!PlatformDetector.getInstance().isMediaTek()) {
                        MilaTraCoreService.stopCustCpdump();
                    }
                    String[] apLogDir = new String[0];
                    String[] logDir = msg.obj != null ? (String[]) msg.obj : apLogDir;
                    boolean assertPanic = LogWorkManager.getInstance().isAssertPanic();
                    if (!MilaTraHelper.hasVendorDiagFeature()) {
                        clearLog = assertPanic;
                    }
                    MilaTraCoreService.packLogBufferDirStatic(MilaTraCoreService.this, logDir, clearLog);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Static accessors and forwarders used by the inner classes; packLogBufferDirStatic passes its
     * third argument on as clearLog.
     */
    public static Context getContext(MilaTraCoreService x0) {
        return x0.context;
    }

    public static ServiceHandler getHandler(MilaTraCoreService x0) {
        return x0.handler;
    }

    public static long getLastEventTime(MilaTraCoreService x0) {
        return x0.lastEventTime;
    }

    public static MilaTraSettings getLogSettings(MilaTraCoreService x0) {
        return x0.logSettings;
    }

    public static void setScreenOn(MilaTraCoreService x0, boolean x1) {
        x0.screenOn = x1;
    }

    public static void setLastEventTime(MilaTraCoreService x0, long x1) {
        x0.lastEventTime = x1;
    }

    public static void runNrtSwitch(MilaTraCoreService x0) {
        x0.switchToNrtIfLowPower();
    }

    public static void runCircularSwitch(MilaTraCoreService x0) {
        x0.switchToCircularIfLowPower();
    }

    public static boolean packLogBufferDirStatic(MilaTraCoreService x0, String[] logDir, boolean assertPanic) {
        return x0.packLogBufferDir(logDir, assertPanic);
    }

    public static void moveLogsStatic(MilaTraCoreService x0, String path) {
        x0.moveLogsToPath(path);
    }

    public static boolean startApLogStatic(MilaTraCoreService x0, String[] logDirs) {
        return x0.startApLog(logDirs);
    }

    /**
     * Null only before the first construction, yet the handler cases still check it.
     */
    public static LogController getController() {
        return sController;
    }
}
