/*
 * Runs as an Android service that starts, stops and configures a modem log collector
 * (MilaTraCoreService) in response to start intents, where the "action" extra, not the intent
 * action, selects the operation. onCreate builds a worker HandlerThread and the collector,
 * registers a receiver for external logger broadcasts and, on pre-builds, daily 07:00 and 00:00
 * alarms that reopen, pause or expire post-back logging through a period state saved with
 * MilaTraConfig. The system property sys.log.customer_type is state shared with other components:
 * 1 marks power logging, 2 network logging and 0 neither, and a value of 1 blocks this service
 * from starting or stopping the collector. Diag log copies pass from onStartCommand to the
 * handler, then to a short-lived thread that sets properties, waits on init services and the
 * vendor copy, and posts a message back that broadcasts completion. Trigger reports are
 * rate-limited through lastReportTime, guarded by lock.
 */
package com.oplus.olc.coreservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.customlog.CustomerLogManager;
import app.diagnostics.LogFileHelper;
import app.compat.PropertyException;
import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.sysprops.SystemPropertiesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import milatra.LogBroadcast;
import milatra.MilaTraConfig;
import milatra.MilaTraCoreService;
import milatra.MilaTraHelper;
import milatra.MilaTraSettings;
import milatra.PostBackUtil;

import settings.SettingsStore;

import stats.PlatformDetector;

import system.util.BuildInfo;
import system.util.FilePermissionUtil;

import static app.log3.LogKit.debugWithTag;
import static app.log3.LogKit.errorWithTag;
import static app.log3.LogKit.errorWithThrowable;
import static app.log3.LogKit.warnWithTag;

/**
 * A started service only: onBind returns null, so every command arrives through onStartCommand.
 */
public class ModemLogService extends Service {

    private static final String TAG = "ModemLogService";

    /**
     * What the worker handler does: MSG_COPY_DIAG_LOG is posted from onStartCommand to begin a
     * copy, and MSG_CLEAR_CUSTOMER_TYPE is posted by the copy thread when it finishes, carrying
     * the stop cause in arg1.
     */
    private static final int MSG_COPY_DIAG_LOG = 801;
    private static final int MSG_CLEAR_CUSTOMER_TYPE = 802;
    /**
     * Actions of the two daily alarm broadcasts; the receiver for them is registered as not
     * exported, so only this app's own PendingIntents reach it.
     */
    private static final String ACTION_ALARMOPENMDMLOG  = "oplus.intent.action.ALARMOPENMDMLOG";
    private static final String ACTION_ALARMCLOSEMDMLOG  = "oplus.intent.action.ALARMCLOSEMDMLOG";
    /**
     * Values compared with the "action" extra in onStartCommand; the intent's own action is not
     * examined there.
     */
    private static final String ACTION_HANDLE_VENDOR_FILES_START = "oplus.intent.action.HANDLE_VENDOR_FILES_START";
    private static final String ACTION_CUSTOMIZED_MODEM_LOG_STOP = "oplus.intent.action.CustomizedModemLogStop";
    private static final String ACTION_START_STOP_MODEM_LOG = "oplus.intent.action.StartOrStopModemLog";
    private static final String ACTION_NEC_TRIGGER = "oplus.intent.action.NECTRIGGER";
    private static final String ACTION_CUSTOMIZED_MODEM_LOG_CALLBACK = "oplus.intent.action.CustomizedModemLogCallback";
    private static final String ACTION_START_LONG_TIME_MODEM_LOG = "oplus.intent.action.LongTimeModemLogStart";
    private static final String ACTION_STOP_LONG_TIME_MODEM_LOG = "oplus.intent.action.LongTimeModemLogStop";
    private static final String ACTION_START_CUSTOMIZED_TYPE_LOG = "oplus.intent.action.CustomizedTypeLogStart";
    private static final String ACTION_STOP_CUSTOMIZED_TYPE_LOG = "oplus.intent.action.CustomizedTypeLogStop";
    private static final String ACTION_CUSTOMIZED_TYPE_LOG_COPY_DONE = "oplus.intent.action.CustomizedTypeLogCopyDone";
    private static final String ACTION_HANDLE_VENDOR_FILES_DONE = "oplus.intent.action.HANDLE_VENDOR_FILES_DONE";
    /**
     * Broadcasts from the external logger UI, handled by LogStopReceiver.
     */
    private static final String ACTION_LOG_STOP_DONE = "com.debug.loggerui.intent.action.LOG_STOP_DONE";
    private static final String ACTION_MTK_LOG_RESULT = "com.debug.loggerui.result";

    private static final String KEY_TRIGGER_TYPE = "KEY_TRIGGER_TYPE";
    private static final String KEY_TRIGGER_DESC = "KEY_TRIGGER_DESC";
    private static final String KEY_TRIGGER_SYNO = "KEY_TRIGGER_SYNO";
    private static final String KEY_TRIGGER_FILEID = "KEY_TRIGGER_FILEID";
    private static final String KEY_ACTION = "action";
    private static final String KEY_LOG_PATH = "logPath";
    private static final String KEY_LOG_SUB_TYPE = "subType";
    private static final String KEY_LOG_MODE = "logMode";
    private static final String KEY_LOG_SIZE = "size";
    private static final String KEY_MDM_LOG_NUM = "mdlognum";
    private static final String KEY_MDM_LOG_EXP_DATE = "mdlogexpdate";
    private static final String KEY_MDM_LOG_BOOT_RUS = "bootrusconfig";
    private static final String KEY_POST_BACK = "postBack";
    private static final String KEY_CUSTOMER_TYPE_LOG_TYPE = "logType";
    private static final String KEY_RESULT_NAME = "result_name";
    private static final String KEY_RESULT_VALUE = "result_value";
    /**
     * Period states saved through MilaTraConfig.saveExpTime: 0 means the 00:00-07:00 closed
     * window, 2 means the retention period ran out, 3 means post-back was switched off, and 1,
     * written as a literal, means logging is open.
     */
    private static final int TIMEPERIOD_RUS_EXPDAY = 2;
    private static final int TIMEPERIOD_RUS_EXTIME = 0;
    private static final int TIMEPERIOD_NOTINIT = 3;

    /**
     * Property read and written through PropertyUtil as a decimal string, holding one of the three
     * values declared below.
     */
    private static final String CUSTOMER_TYPE_LOG_PROP = "sys.log.customer_type";
    private static final String CUSTOMER_TYPE_LOG_LOGTYPE_NAME = "customer_type_log_logtype";
    private static final int CUSTOMER_LOG_TYPE_NULL = 0;
    private static final int CUSTOMER_LOG_TYPE_POWER_LOGGING = 1;
    private static final int CUSTOMER_LOG_TYPE_NETWORK_LOGGING = 2;

    private static final String CUSTOMIZED_MODEM_LOG_PACKAGE_NAME = "com.oplus.powermonitor";
    private static final String RECEIVER_PERMISSION = "oplus.permission.OPLUS_COMPONENT_SAFE";

    /**
     * Stop causes carried in msg.arg1; they decide how the copy thread builds the path and which
     * package receives the completion broadcast.
     */
    private static final int CAUSE_OTHER = 0;
    private static final int CAUSE_PWR_OR_NET = 1;

    /**
     * Guards lastReportTime and firstDuplicateCheck, which are read in shouldAcceptReport and
     * written by both the trigger path and startMilatraRus.
     */
    private Object lock = new Object();
    /**
     * Created and started in initWorkerThread during onCreate and stopped in onDestroy; most paths
     * call it without a null check, so it has to be set before any command runs.
     */
    private MilaTraCoreService mdmLogger = null;
    /**
     * Settings for the post-back session, overwritten from the extras of each
     * ACTION_START_STOP_MODEM_LOG command; the extras' defaults differ from these initial values
     * (subType falls back to 12 there).
     */
    private int subType = 1;
    private int logMode = 2;
    private int size = 100;
    private int mdlogNum = 3;
    private int mdlogExpDate = 0;
    private int bootRusConfig = 0;
    private boolean postBack = false;
    /**
     * Stays true until the first report that clears the short 2-minute window; after that the
     * 15-minute window applies for the life of the instance.
     */
    private boolean firstDuplicateCheck = true;
    private long lastReportTime = 0l;
    /**
     * Raised by ACTION_STOP_CUSTOMIZED_TYPE_LOG and cleared one by one in LogStopReceiver once the
     * matching MediaTek broadcast has been forwarded.
     */
    private boolean stopDonePending = false;
    private boolean resultPending = false;

    /**
     * 120,000 ms for the first duplicate window and 900,000 ms for later ones.
     */
    private static final long TIME_REPORT_DUPLICATE         = 2 * 60 * 1000L;
    private static final long TIME_REPORT_DUPLICATE_24HOUR = 15 * 60 * 1000L;

    /**
     * Maps a sub type to the asset name cfg/<name>.cfg used by setDeviceType. The map is static
     * but is filled by an instance initializer, so it is empty until the first service object is
     * constructed. Keys 18 and above 20 are absent, so those sub types take the default branch in
     * startMilatraRus.
     */
    private static HashMap<Integer, String> subTypeNames = new HashMap<Integer, String>();

    {
        subTypeNames.put(1, "modem_custom");
        subTypeNames.put(2, "modem_voice");
        subTypeNames.put(3, "modem_simcard");
        subTypeNames.put(4, "modem_data");
        subTypeNames.put(5, "modem_rf");
        subTypeNames.put(6, "wifi");
        subTypeNames.put(7, "audio");
        subTypeNames.put(8, "gps");
        subTypeNames.put(9, "bluetooth");
        subTypeNames.put(10, "sensor");
        subTypeNames.put(11, "customConfig");
        subTypeNames.put(12, "modem_call_pb");
        subTypeNames.put(13, "modem_custom_pb");
        subTypeNames.put(14, "custom_power");
        subTypeNames.put(15, "custom_power_new");
        subTypeNames.put(16, "power");
        subTypeNames.put(17, "gps_modem");
        subTypeNames.put(19, "modem_reg_pb");
        subTypeNames.put(20, "modem_data_pb");
    }

    private HandlerThread workerThread;
    private Looper looper;
    private Handler handler;

    private PendingIntent openAlarmIntent;
    private PendingIntent closeAlarmIntent;
    private BroadcastReceiver mBroadcastReceiver;
    private LogStopReceiver logStopReceiver = new LogStopReceiver();

    /**
     * Recomputed on every post-back start; false when a boot-time reapplication finds the session
     * closed for the night or expired.
     */
    private boolean canStartLog = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The worker thread and collector come first so the handler and mdmLogger exist before
        // either receiver can fire. Alarms are re-armed here only for a session still in state 0
        // or 1, which keeps a restarted service on the daily schedule without reviving an expired
        // or switched-off one.
        super.onCreate();

        debugWithTag(TAG, "onCreate");
        initWorkerThread();
        registerLogStopReceiver(AppUtils.getAppContext());

        if (BuildInfo.isPreBuild()) {
            registerAlarmReceiver(AppUtils.getAppContext());
            if (MilaTraConfig.getExpTime() != TIMEPERIOD_NOTINIT &&
                MilaTraConfig.getExpTime() != TIMEPERIOD_RUS_EXPDAY) {
                initOpenAlarm(AppUtils.getAppContext());
                initCloseAlarm(AppUtils.getAppContext());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: unregisters both receivers, stops the collector and lets the worker
        // looper finish what is already queued.
        debugWithTag(TAG, "onDestroy");
        super.onDestroy();
        unregisterLogStopReceiver(AppUtils.getAppContext());
        if (mBroadcastReceiver != null) {
            AppUtils.getAppContext().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        uninitMilaTraCore();
        // quitSafely drains messages already queued, but a copy thread that has already been
        // spawned keeps running and may post to a handler whose looper has ended.
        workerThread.quitSafely();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        debugWithTag(TAG, "onStartCommand");
        // A null intent skips every branch and only the default return value is produced.
        if (intent != null) {
            try {
                String action = intent.getStringExtra(KEY_ACTION);
                debugWithTag(TAG, "onStart key action:" + action);

                if (ACTION_START_STOP_MODEM_LOG.equals(action)) {
                    // Sub type 12, log mode 2, size 100, three logs, 14 days, boot config 0 and
                    // post-back true are used when the sender leaves out an extra.
                    subType = intent.getIntExtra(KEY_LOG_SUB_TYPE, 12);
                    logMode = intent.getIntExtra(KEY_LOG_MODE, 2);
                    size = intent.getIntExtra(KEY_LOG_SIZE, 100);
                    mdlogNum = intent.getIntExtra(KEY_MDM_LOG_NUM, 3);
                    mdlogExpDate= intent.getIntExtra (KEY_MDM_LOG_EXP_DATE, 14);
                    bootRusConfig = intent.getIntExtra (KEY_MDM_LOG_BOOT_RUS, 0);
                    postBack = intent.getBooleanExtra(KEY_POST_BACK, true);

                    debugWithTag(TAG, "param mSubType:" + subType + " mLogMode:" + logMode +
                        " mMdlogBootRusConfig:" + bootRusConfig + " mMdlogNum:" + mdlogNum +
                        " mSize:" + size + " mPostBack:" + postBack + " mMdlogExpTime:"+ mdlogExpDate);

                    // On MediaTek a request to switch post-back off forces log mode 4, which is
                    // the mode saved below and later restored through setLimit when logging stops.
                    if (PlatformDetector.getInstance().isMediaTek() &&
                            !postBack) {
                        logMode = 4;
                    }
                    // Retention is stored as one day less than requested, and values below 1 mean
                    // 14 days. Example: extra 14 gives 13 days, saved as 13*86,400,000 =
                    // 1,123,200,000 ms; extra 0 gives 14 days, 1,209,600,000 ms.
                    if (mdlogExpDate < 1) {
                        mdlogExpDate = 14;
                    } else {
                        mdlogExpDate = mdlogExpDate - 1;
                    }
                    MilaTraConfig.saveRusExpDay(mdlogExpDate*24*60*60*1000L);
                    MilaTraSettings.getInstance().setFlag(mdlogNum);
                    MilaTraConfig.saveRusLogMode(logMode);

                    debugWithTag(TAG, "isPostBackEnable:" + PostBackUtil.isPostBackEnabled() +
                        " isMdmLogging:" + mdmLogger.isMdmLogging() + " Logging:" + isOtherLoggerBusy(postBack));

                    // Acts only on a change: start when post-back is off and requested on, stop
                    // when it is on and requested off. A repeated request in the current state
                    // only refreshes the saved settings and the cpdump state below.
                    if (!PostBackUtil.isPostBackEnabled() && postBack) {
                        debugWithTag(TAG, "rus startMilatra");
                        startMilatraRus();
                    } else if (PostBackUtil.isPostBackEnabled() && !postBack) {
                        debugWithTag(TAG, "rus stopMilatra");
                        // stop milatra
                        stopMilatraRus();
                        // reset log time period
                        MilaTraConfig.saveExpTime(TIMEPERIOD_NOTINIT);
                        // Cause 901 is sent with an empty file id after a switch-off.
                        LogBroadcast.sendCause("", 901);
                    }
                    // Runs after any start or stop so that, on non-MediaTek platforms, the cpdump
                    // state follows whatever post-back state PostBackUtil now reports.
                    if (PostBackUtil.isPostBackEnabled()) {
                        if (!PlatformDetector.getInstance().isMediaTek()) {
                            MilaTraCoreService.startCustCpdump();
                        }
                    } else {
                        if (!PlatformDetector.getInstance().isMediaTek()) {
                            MilaTraCoreService.stopCustCpdump();
                        }
                    }
                } else if (ACTION_NEC_TRIGGER.equals(action)) {
                    debugWithTag(TAG, "ACTION_NEC_TRIGGER");
                    // Triggers are dropped unless post-back logging is enabled.
                    if (PostBackUtil.isPostBackEnabled()) {
                        handleNecTrigger(intent);
                    } else {
                        debugWithTag(TAG, "ACTION_NEC_TRIGGER, PB not enabled, do nothing");
                    }
                } else if (ACTION_HANDLE_VENDOR_FILES_START.equals(action)) {
                    String logPath = intent.getStringExtra(KEY_LOG_PATH);
                    debugWithTag(TAG, "logpath:" + logPath);
                    // removeLog swaps the path for "drop", which waitForLogDirCreate skips and the
                    // copy thread passes to the property unchanged.
                    boolean removeLog = intent.getBooleanExtra("removeLog", false);
                    if (removeLog) {
                        logPath = "drop";
                    }
                    // Handing off to the handler lets onStartCommand return at once; the handler
                    // then spawns its own thread for the blocking waits. A missing logPath extra
                    // leaves obj null, and the handler ignores the message, so no completion
                    // broadcast is sent.
                    Message msg = handler.obtainMessage(MSG_COPY_DIAG_LOG);
                    msg.obj = logPath;
                    msg.arg1 = CAUSE_OTHER;
                    handler.sendMessage(msg);
                } else if (ACTION_CUSTOMIZED_MODEM_LOG_STOP.equals(action)) {
                    String startExp = "ctl.start";
                    String mdlogStop = "oplus_diag_mdlog_stop";
                    // Starts the init service oplus_diag_mdlog_stop via ctl.start before queuing
                    // the copy; the copy thread later waits for the mdlog services to report
                    // stopped.
                    PropertyUtil.setProperty(startExp, mdlogStop);

                    String logPath = intent.getStringExtra(KEY_LOG_PATH);
                    // With a null or empty path the logger is still stopped, but nothing is copied
                    // and power monitor gets no callback.
                    if (logPath != null && logPath.length() > 0) {
                        debugWithTag(TAG, "logpath:" + logPath);
                        // The "orig:" prefix and CAUSE_PWR_OR_NET make the copy thread keep the
                        // full path as it is and send the callback to the power monitor package
                        // instead of the default one.
                        logPath = "orig:" + logPath;
                        Message msg = handler.obtainMessage(MSG_COPY_DIAG_LOG);
                        msg.arg1 = CAUSE_PWR_OR_NET;
                        msg.obj = logPath;
                        handler.sendMessage(msg);
                    }
                } else if (ACTION_START_LONG_TIME_MODEM_LOG.equals(action)) {
                    debugWithTag(TAG, "start customer log");
                    if (!PlatformDetector.getInstance().isMediaTek()) {
                        MilaTraSettings.getInstance().setPriority(0);
                        MilaTraSettings.getInstance().setBufferMode(10);
                        // Duration 3*100*1024*1024 = 314,572,800.
                        MilaTraSettings.getInstance().setDuration(3 * 100 * 1024 * 1024);

                        debugWithTag(TAG, "mSubType not config");
                        // A long-time log writes the default cfg and sets config 18 whatever sub
                        // type was last requested.
                        setDeviceType("default");
                        PostBackUtil.setMilaTraConfig(18);
                        mdmLogger.sendStartLogNow(false);
                    }
                } else if (ACTION_STOP_LONG_TIME_MODEM_LOG.equals(action)) {
                    debugWithTag(TAG, "stop customer log");
                    if (!PlatformDetector.getInstance().isMediaTek()) {
                        mdmLogger.sendStopLogEvent(false);
                    }
                } else if (ACTION_START_CUSTOMIZED_TYPE_LOG.equals(action)) {
                    debugWithTag(TAG, "start customer log");
                    // When network logging holds the property, it is dropped and cpdump stopped
                    // before power logging takes over.
                    if (PropertyUtil.getIntProperty(CUSTOMER_TYPE_LOG_PROP, CUSTOMER_LOG_TYPE_NULL) ==
                        CUSTOMER_LOG_TYPE_NETWORK_LOGGING) {
                        debugWithTag(TAG, "power need logging, close network modem logpostback");
                        mdmLogger.sendDropLogEvent(false);
                        MilaTraCoreService.stopCustCpdump();
                    }
                    // The property is set to power logging before the MediaTek checks, so the
                    // early returns below leave it at 1 until a copy-done or preemption clears it.
                    setCustomerTypeLogWorking(CUSTOMER_LOG_TYPE_POWER_LOGGING);
                    if (PlatformDetector.getInstance().isMediaTek()) {
                        // Refuses while the Logkit UI is logging, reporting result code 4 to
                        // CustomerLogManager.
                        if (LogWorkManager.getInstance().isAssertPanic()) {
                            errorWithTag(TAG, "Logkit UI is logging, do nothing");
                            CustomerLogManager.getInstance().reportResult(4,
                                "logkit ui is logging, do nothing");
                            return super.onStartCommand(intent, flags, startId);
                        }
                        int logType = intent.getIntExtra(KEY_CUSTOMER_TYPE_LOG_TYPE, -1);
                        // Only values below -1 are rejected; -1, the default when the extra is
                        // absent, is accepted and stored.
                        if (logType < -1) {
                            errorWithTag(TAG, "logtype is invalid");
                            CustomerLogManager.getInstance().reportResult(2,
                                "logtype is invalid");
                            return super.onStartCommand(intent, flags, startId);
                        }
                        setCustomerTypeLogType(logType);
                        if (mdmLogger != null) {
                            mdmLogger.sendStartLogNow(true);
                        } else {
                            CustomerLogManager.getInstance().reportResult(7,
                                "ModemLogService mMdmLogger is null!");
                        }
                    } else {
                        CustomerLogManager.getInstance().handleStartIntent(intent);
                    }
                } else if (ACTION_STOP_CUSTOMIZED_TYPE_LOG.equals(action)) {
                    debugWithTag(TAG, "stop customer log");
                    // Both flags are raised before the platform check, so a later MediaTek result
                    // or stop-done broadcast is forwarded only while power logging still holds the
                    // property.
                    stopDonePending = true;
                    resultPending = true;
                    if (PlatformDetector.getInstance().isMediaTek()) {
                        // Nothing is stopped unless the property says power logging is running;
                        // the flags stay raised.
                        if (!isPowerLogging()) {
                            errorWithTag(TAG, "power not logging,do nothing");
                            return super.onStartCommand(intent, flags, startId);
                        }
                        if (mdmLogger != null) {
                            mdmLogger.sendStopLogEvent(true);
                        } else {
                            CustomerLogManager.getInstance().reportResult(7,
                                "ModemLogService mMdmLogger is null!");
                        }
                    } else {
                        CustomerLogManager.getInstance().handleStopIntent(intent);
                    }
                } else if (ACTION_CUSTOMIZED_TYPE_LOG_COPY_DONE.equals(action)) {
                    debugWithTag(TAG, "clear power/network prop");
                    // Clearing sets the property back to 0, which also ends the busy state seen by
                    // isOtherLoggerBusy.
                    clearCustomerTypeProp();
                }
            } catch (Exception e) {
                // Any failure in a branch is logged and the command still returns the default
                // start mode.
                errorWithThrowable(TAG, e.getMessage(), e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Gates in order: the collector instance must exist; cause 800 is sent; state 0 sends 801 and
     * stops; the trigger policy must accept the type, synopsis and file id; the duplicate window
     * must have passed, else 802 is sent. Only then is the time recorded and the event passed on.
     * Synchronized on the service so two triggers cannot pass the duplicate check together.
     */
    private synchronized void handleNecTrigger(Intent intent) {
        long currTime = System.currentTimeMillis();
        String type = "unkown";
        String desc = "unkown";
        String syno = "unkown";
        String fileid = "unkown";
        if (MilaTraCoreService.getInstance() == null) {
            errorWithTag(TAG, "MilaTraCoreService is not started. Exit!");
            return;
        }
        if (MilaTraCoreService.getInstance() != null) {
            try {
                type = intent.getStringExtra(KEY_TRIGGER_TYPE);
                desc = intent.getStringExtra(KEY_TRIGGER_DESC);
                syno = intent.getStringExtra(KEY_TRIGGER_SYNO);
                fileid = intent.getStringExtra(KEY_TRIGGER_FILEID);
                // Absent extras become the placeholder string so the policy check and the event
                // always get non-null values.
                if (type == null) type = "unkown";
                if (syno == null) syno = "unkown";
                if (desc == null) desc = "unkown";
                if (fileid == null) fileid = "unkown";

            } catch (Exception e) {
                errorWithThrowable(TAG, e.getMessage(), e);
            }
            // Cause 800 goes out for every trigger that reaches this point, before any filtering.
            LogBroadcast.sendCause(fileid, 800);
            // 12:00AM~7:00AM not open log
            if (MilaTraConfig.getExpTime() == TIMEPERIOD_RUS_EXTIME) {
                LogBroadcast.sendCause(fileid, 801);
                debugWithTag(TAG, "ACTION_NEC_TRIGGER, 12:00-7:00 log closed");
                return;
            }

            if (!PostBackUtil.canTrigger(getApplicationContext(), type, syno, fileid)) {
                warnWithTag(TAG, type + "_" + syno + " verifyTriggerPolicy false ");
                return;
            }

            if (!shouldAcceptReport(currTime)) {
                LogBroadcast.sendCause(fileid, 802);
                warnWithTag(TAG, "Ignore duplicate report within " + TIME_REPORT_DUPLICATE_24HOUR + " mini-seconds");
                return;
            }
            synchronized (lock) {
                // Recorded only for accepted reports, so rejected ones do not extend the window.
                lastReportTime = currTime;
            }
            debugWithTag(TAG, "config:" + PropertyUtil.getPropertyOrEmpty("persist.sys.milatra.config"));

            if (mdmLogger != null) {
                mdmLogger.sendNecTriggerEvent(type, desc, syno, fileid);
            }
        }
    }

    /**
     * getLooper blocks until the new thread has prepared its looper; the handler is left null if
     * none comes back. The collector is created here as well, so it exists whenever the handler
     * does.
     */
    private void initWorkerThread() {
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        looper = workerThread.getLooper();
        if (looper != null) {
            handler = new ServiceHandler(looper);
        }
        initMilaTraCore();
    }

    /**
     * Marks network logging in the shared property first. With bootRusConfig 1, a saved state of 2
     * or 0 keeps the session closed; otherwise a fresh start with bootRusConfig 0 resets the
     * retention start to now and sends cause 900.
     */
    private void startMilatraRus() {
        PostBackUtil.setModemLogPostBack(postBack);
        setCustomerTypeLogWorking (CUSTOMER_LOG_TYPE_NETWORK_LOGGING);
        if (bootRusConfig == 1) {
            if (MilaTraConfig.getExpTime() == TIMEPERIOD_RUS_EXPDAY) {
                debugWithTag(TAG, "mMdlogBootRusConfig, TIMEPERIOD_RUS_EXPDAY,do nothing");
                canStartLog = false;
            } else if (MilaTraConfig.getExpTime() == TIMEPERIOD_RUS_EXTIME) {
                debugWithTag(TAG, "mMdlogBootRusConfig, TIMEPERIOD_RUS_EXTIME,do nothing");
                canStartLog = false;
            } else {
                canStartLog = true;
            }
        } else {
            canStartLog = true;
        }
        if (canStartLog) {
            if (bootRusConfig == 0) {
                // Start point of the retention window; the midnight alarm measures elapsed time
                // from this value.
                MilaTraConfig.saveCurrentExpDay(System.currentTimeMillis());
                LogBroadcast.sendCause("", 900);
            }
            if (BuildInfo.isPreBuild()) {
                initOpenAlarm(AppUtils.getAppContext());
                initCloseAlarm(AppUtils.getAppContext());
            }
            synchronized (lock) {
                // Resetting the report time to now means NEC triggers in the next two minutes are
                // rejected as duplicates.
                lastReportTime = System.currentTimeMillis();
            }
            // Outside 00:00-07:00 it saves state 1 and starts the collector only if it is idle and
            // neither the Logkit UI nor power logging is busy. Inside the window it saves state 0
            // and leaves the opening to the 07:00 alarm.
            if (isLogAllowedHour()) {
                MilaTraConfig.saveExpTime(1);
                if (!mdmLogger.isMdmLogging() && !isOtherLoggerBusy(postBack)) {
                    debugWithTag(TAG, "ACTION_START_STOP_MODEM_LOG, open logpostback");
                    MilaTraSettings.getInstance().setPriority(logMode);
                    MilaTraSettings.getInstance().setDuration(size);
                    if (!PlatformDetector.getInstance().isMediaTek()) {
                        // Non-MediaTek only: a known sub type writes its cfg and sets its config
                        // number; an unknown one, for example 18, falls back to modem_call_pb and
                        // config 12.
                        if (subTypeNames.containsKey(subType)) {
                            debugWithTag(TAG, "mSubType:" + subType);
                            setDeviceType(subTypeNames.get(subType));
                            PostBackUtil.setMilaTraConfig(subType);
                        } else {
                            debugWithTag(TAG, "mSubType not config");
                            setDeviceType("modem_call_pb");
                            PostBackUtil.setMilaTraConfig(12);
                        }
                    }
                    mdmLogger.sendStartLogNow(false);
                }
            } else {
                debugWithTag(TAG, "12:00-7:00,can not open log");
                MilaTraConfig.saveExpTime(TIMEPERIOD_RUS_EXTIME);
            }
        }
    }

    /**
     * The property is cleared before the busy check, so isPowerLogging is false at that point and
     * only a busy Logkit UI can keep the collector running. The alarms are cancelled only if this
     * instance created them.
     */
    private void stopMilatraRus() {
        PostBackUtil.setModemLogPostBack(false);
        clearCustomerTypeProp();
        cancelOpenAlarm(AppUtils.getAppContext());
        cancelCloseAlarm(AppUtils.getAppContext());
        // stop mdlog
        if (mdmLogger.isMdmLogging() && !isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            debugWithTag(TAG, "rus stop ACTION_START_STOP_MODEM_LOG, close logpostback");
            mdmLogger.sendDropLogEvent(false);
            if (PlatformDetector.getInstance().isMediaTek()) {
                if (!isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
                    // On MediaTek the limit is put back to the log mode saved from the last start
                    // or stop command.
                    MilaTraSettings.getInstance().setLimit(MilaTraConfig.getRusLogMode());
                }
            }
        }
    }

    private void uninitMilaTraCore() {
        debugWithTag(TAG, "uninitMilaTraCore");
        mdmLogger.stop();
    }

    private void initMilaTraCore() {
        debugWithTag(TAG, "initMilaTraCore");
        mdmLogger = MilaTraCoreService.create(getApplicationContext());
        mdmLogger.startThread();
    }

    /**
     * Copies the asset cfg/<type>.cfg into Diag.cfg and sets its permission bits with 660. An
     * empty type or "none" leaves the file untouched. A missing asset raises IOException before
     * anything is written, so the previous Diag.cfg stays as it was.
     */
    private void setDeviceType(String type) {
        debugWithTag(TAG, "setDeviceType: type =" + type);
        if (TextUtils.isEmpty(type) || "none".equals(type)) {
            debugWithTag(TAG, "setDeviceType: type is empty or none");
            return;
        }
        InputStream is = null;
        ByteArrayOutputStream bs = null;
        try {
            try {
                if ("wifi".equals(type)) {
                    // On the kona board, wifi uses the wifi_8250 asset instead.
                    if ("kona".equals(SystemPropertiesHelper.getString("ro.board.platform", ""))) {
                        type = "wifi_8250";
                    }
                }
            } catch (PropertyException e) {
                errorWithThrowable(TAG, e.getMessage(), e);
            }

            is = AppUtils.getAppContext().getAssets().open("cfg" + File.separator + String.format("%s.cfg", type));
            bs = new ByteArrayOutputStream();

            byte[] buff = new byte[1024];
            int count;

            // Reads in 1024-byte chunks until read returns -1, gathering the whole asset in memory
            // before a single write.
            while ((count = is.read(buff, 0, 1024)) != -1) {
                bs.write(buff, 0, count);
            }

            bs.flush();
            LogFileHelper.writeFile(bs.toByteArray(), "/data/persist_log/modem_log/config/Diag.cfg");
            FilePermissionUtil.setPermissionBits(new File("/data/persist_log/modem_log/config/Diag.cfg"), 660);
        } catch (IOException e) {
            errorWithTag(TAG, "setDeviceType error:" + e.getMessage());
        } finally {
            // bs is created right after the asset opens, so it is non-null whenever is is.
            if (is != null) {
                try {
                    is.close();
                    bs.close();
                } catch (IOException e) {
                    errorWithTag(TAG, "close error:" + e.getMessage());
                }
            }
        }

    }

    /**
     * The threshold is chosen before the flag changes, so the report that clears the first window
     * is judged against 2 minutes. Example: start sets lastReportTime to T; a trigger at T+90 s
     * gives 90,000 ≤ 120,000 and is rejected; one at T+3 min gives 180,000 > 120,000, is accepted
     * and switches to 15 minutes; the next at 10 minutes after that gives 600,000 ≤ 900,000 and is
     * rejected. The initial value 0 lets the first report through when no session has started.
     */
    private boolean shouldAcceptReport(long time) {
        synchronized (lock) {
            long threshold = (firstDuplicateCheck ? TIME_REPORT_DUPLICATE : TIME_REPORT_DUPLICATE_24HOUR);
            if (firstDuplicateCheck && ((time - lastReportTime) > threshold)) {
                firstDuplicateCheck = false;
            }

            if ((time - lastReportTime) > threshold) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Check milatra need open
     *
     * @return true,open;false,don't open
     */
    private boolean isLogAllowedHour() {
        // 12:00am-07:00am do nothing
        final Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is the local 0-23 hour, so 06:59 gives 6 and false, while 07:00 gives 7 and
        // true.
        int mMilatraTimeHour = calendar.get(Calendar.HOUR_OF_DAY);
        debugWithTag(TAG, " mMilatraTimeHour: "+ mMilatraTimeHour);
        if (mMilatraTimeHour >= 0 && mMilatraTimeHour < 7) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles two cases. A stop-done while the Logkit UI is logging means power or network logging
     * was preempted: result 6 is reported, the buffer flushed and the property cleared. Otherwise,
     * while power logging is active and a stop is pending, the MediaTek result and stop-done are
     * each forwarded once to the power monitor package, and each clears its own flag.
     */
    private class LogStopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            debugWithTag(TAG, "onReceive " + intent.getAction());
            if (ACTION_LOG_STOP_DONE.equals(intent.getAction()) &&
                 LogWorkManager.getInstance().isAssertPanic()) {
                debugWithTag(TAG, "logkit ui preempte network/power logging,clear network prop");
                CustomerLogManager.getInstance().reportResult(
                            6, "logkit ui force stop mtklogger");
                if (MilaTraCoreService.getInstance() != null) {
                    mdmLogger.flushLogBuffer();
                }
                clearCustomerTypeProp();
            } else if (isPowerLogging() &&
                (stopDonePending || resultPending)) {
                // Result name and value are copied unchanged into the forwarded broadcast, which
                // only receivers holding RECEIVER_PERMISSION get.
                if (intent.getAction().equals(ACTION_MTK_LOG_RESULT)) {
                    debugWithTag(TAG, "power logging get MTK_LOG_RESULT");
                    String result_name = intent.getStringExtra(KEY_RESULT_NAME);
                    String result_value = intent.getStringExtra(KEY_RESULT_VALUE);
                    Intent resultIntent = new Intent("oplus.intent.action.NETWORK_MDM_MTK_LOG_RESULT");
                    resultIntent.putExtra(KEY_RESULT_NAME, result_name);
                    resultIntent.putExtra(KEY_RESULT_VALUE, result_value);
                    resultIntent.setPackage(CUSTOMIZED_MODEM_LOG_PACKAGE_NAME);
                    AppUtils.getAppContext().sendBroadcast(resultIntent, RECEIVER_PERMISSION);
                    resultPending = false;
                }
                else if (ACTION_LOG_STOP_DONE.equals(intent.getAction())) {
                    debugWithTag(TAG, "power logging get MTK_LOG_STOP_DONE");
                    Intent resultIntent = new Intent("oplus.intent.action.NETWORK_MDM_MTK_STOP_DONE");
                    resultIntent.setPackage(CUSTOMIZED_MODEM_LOG_PACKAGE_NAME);
                    AppUtils.getAppContext().sendBroadcast(resultIntent, RECEIVER_PERMISSION);
                    stopDonePending = false;
                }
            }
        }
    }

    /**
     * Registered as exported because the stop-done and result broadcasts come from another app.
     */
    private void registerLogStopReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOG_STOP_DONE);
        intentFilter.addAction(ACTION_MTK_LOG_RESULT);
        context.registerReceiver(logStopReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    private void unregisterLogStopReceiver(Context context) {
        if (logStopReceiver != null) {
            context.unregisterReceiver(logStopReceiver);
        }
    }

    /**
     * Both alarms do nothing while the state is 3 (switched off) or 2 (expired). The 07:00 alarm
     * restarts logging and saves state 1 when the hour allows. The midnight alarm expires the
     * session once elapsed time exceeds the retention, otherwise it marks the night window.
     */
    private void registerAlarmReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ALARMOPENMDMLOG);
        filter.addAction(ACTION_ALARMCLOSEMDMLOG);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                debugWithTag(TAG, "onReceive " + action);
                if (action.equals(ACTION_ALARMOPENMDMLOG)) {
                    if (MilaTraConfig.getExpTime() == TIMEPERIOD_NOTINIT ||
                        MilaTraConfig.getExpTime() == TIMEPERIOD_RUS_EXPDAY) {
                        return;
                    }
                    if (isLogAllowedHour()) {
                        mdmLogger.checkAndRestartLogging();
                        MilaTraConfig.saveExpTime(1);
                    } else {
                        return;
                    }
                } else if (action.equals(ACTION_ALARMCLOSEMDMLOG)) {
                    if (MilaTraConfig.getExpTime() == TIMEPERIOD_NOTINIT ||
                        MilaTraConfig.getExpTime() == TIMEPERIOD_RUS_EXPDAY) {
                        return;
                    }
                    long milatraCurrentExpTime = System.currentTimeMillis();
                    long  milatraStartExpDay = MilaTraConfig.getCurrentExpDay();
                    long milatraRusExpDay = MilaTraConfig.getRusExpDay();
                    debugWithTag(TAG, "milatraCurrentExpTime: " + milatraCurrentExpTime +
                            "milatraStartExpDay: " + milatraStartExpDay + "milatraRusExpDay: " + milatraRusExpDay);
                    // Example: a start at 10:00 with 13 days of retention (1,123,200,000 ms) is
                    // still inside the window at the midnight 12 days and 14 hours later, and
                    // expired at the one a day after that, when 13 days and 14 hours have passed.
                    if ((milatraCurrentExpTime - milatraStartExpDay) > milatraRusExpDay) {
                        debugWithTag(TAG, "milatraRusExpDay ,stop milatra");
                        stopLogOnExpiry();
                        MilaTraConfig.saveExpTime(TIMEPERIOD_RUS_EXPDAY);
                        LogBroadcast.sendCause("", 902);
                    } else {
                        debugWithTag(TAG, "TimePeriodMilatra ,restop milatra");
                        // The hour is read when the alarm is delivered, so only a delivery before
                        // 07:00 records state 0 and checks the log path.
                        if(!isLogAllowedHour()) {
                            mdmLogger.checkLogPath();
                            MilaTraConfig.saveExpTime(TIMEPERIOD_RUS_EXTIME);
                        }
                    }
                }
            }
        };
        // Not exported: the alarm PendingIntents are created by this app itself.
        context.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Cancels only the PendingIntent stored by initOpenAlarm in this instance; if that never ran,
     * the field is null and nothing is cancelled.
     */
    private void cancelOpenAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null && openAlarmIntent != null) {
            alarmManager.cancel(openAlarmIntent);
            debugWithTag(TAG, " cancel cancelOpenAlarmMilatra");
        }
    }

    private void cancelCloseAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null && closeAlarmIntent != null) {
            alarmManager.cancel(closeAlarmIntent);
            debugWithTag(TAG, " cancel cancelCloseAlarmMilatra");
        }
    }

    /**
     * Schedules a wake-up at the next local 07:00, today if still ahead and otherwise tomorrow,
     * repeating every 86,400,000 ms. Request code 0 with FLAG_UPDATE_CURRENT replaces an earlier
     * alarm with the same action instead of adding one. setRepeating is inexact from API 19, so
     * delivery can drift.
     */
    private void initOpenAlarm(Context context) {
        debugWithTag(TAG, "initOpenAlarmMilatra, getPackageName: "+ context.getPackageName());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            openAlarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_ALARMOPENMDMLOG), 0 | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);;
            Calendar calendar7 = Calendar.getInstance();
            calendar7.setTimeInMillis(System.currentTimeMillis());
            //update to 24 hours
            calendar7.set(Calendar.HOUR_OF_DAY, 7);
            calendar7.set(Calendar.DATE, calendar7.get(Calendar.DATE));
            calendar7.set(Calendar.MINUTE, 0);
            calendar7.set(Calendar.SECOND, 0);
            calendar7.set(Calendar.MILLISECOND, 0);
            if (calendar7.getTimeInMillis() > System.currentTimeMillis()) {
                debugWithTag(TAG, "more than systemTime,this day alarm" );
            } else {
                debugWithTag(TAG, "less than systemTime,next day alarm");
                calendar7.add(Calendar.DAY_OF_MONTH, 1);
            }
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar7.getTimeInMillis(),
                    24 * 60 * 60 * 1000, openAlarmIntent);
        }
    }

    /**
     * Same as the open alarm but at 00:00. Midnight today is never later than now, so the first
     * firing is the coming midnight; for example at 15:30 it lands on 00:00 of the next day.
     */
    private void initCloseAlarm(Context context) {
        debugWithTag(TAG, "initCloseAlarmMilatra, getPackageName: "+ context.getPackageName());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            closeAlarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_ALARMCLOSEMDMLOG), 0 | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);;
            Calendar calendar7 = Calendar.getInstance();
            calendar7.setTimeInMillis(System.currentTimeMillis());
            //update to 24 hours
            calendar7.set(Calendar.HOUR_OF_DAY, 0);
            calendar7.set(Calendar.DATE, calendar7.get(Calendar.DATE));
            calendar7.set(Calendar.MINUTE, 0);
            calendar7.set(Calendar.SECOND, 0);
            calendar7.set(Calendar.MILLISECOND, 0);
            if (calendar7.getTimeInMillis() > System.currentTimeMillis()) {
                debugWithTag(TAG, "more than systemTime,this day alarm" );
            } else {
                debugWithTag(TAG, "less than systemTime,next day alarm");
                calendar7.add(Calendar.DAY_OF_MONTH, 1);
            }
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar7.getTimeInMillis(),
                    24 * 60 * 60 * 1000, closeAlarmIntent);
        }
    }

    /**
     * Writes 0, 1 or 2 as a decimal string into the shared property read by isPowerLogging and the
     * ACTION_START_CUSTOMIZED_TYPE_LOG branch.
     */
    public static void setCustomerTypeLogWorking (int type) {
        debugWithTag(TAG, "setCustomerTypeLogWorking :" + type);
        PropertyUtil.setProperty(CUSTOMER_TYPE_LOG_PROP, type+"");
    }

    /**
     * Persists the requested log type; getCustomerTypeLogType returns -1 when none was stored.
     */
    public static void setCustomerTypeLogType (int logType) {
        SettingsStore.getInstance().putInt(CUSTOMER_TYPE_LOG_LOGTYPE_NAME, logType);
    }

    public static int getCustomerTypeLogType() {
        return SettingsStore.getInstance().getInt(CUSTOMER_TYPE_LOG_LOGTYPE_NAME, -1);
    }

    public static void clearCustomerTypeProp() {
        PropertyUtil.setProperty(CUSTOMER_TYPE_LOG_PROP, CUSTOMER_LOG_TYPE_NULL+"");
    }

    /**
     * Busy means the Logkit UI is logging or power logging holds the property; network logging (2)
     * does not count. The argument only appears in the log message.
     */
    public static boolean isOtherLoggerBusy(boolean postback) {
        if(LogWorkManager.getInstance().isAssertPanic()) {
            errorWithTag(TAG, "Logkit UI is logging, can not startstop log: " + postback);
            return true;
        }
        if (isPowerLogging()) {
            errorWithTag(TAG, "Power is logging, can not can not startstop log: " + postback);
            return true;
        }
        return false;
    }

    /**
     * The property is read with 0 as its default, so an unset property counts as no power logging.
     */
    public static boolean isPowerLogging() {
        return PropertyUtil.getIntProperty(CUSTOMER_TYPE_LOG_PROP, CUSTOMER_LOG_TYPE_NULL) ==
                CUSTOMER_LOG_TYPE_POWER_LOGGING;
    }

    /**
     * Same steps as stopMilatraRus, plus stopping cpdump on non-MediaTek platforms. The property
     * is cleared first, so only a busy Logkit UI can keep the collector running through expiry.
     */
    private void stopLogOnExpiry() {
        PostBackUtil.setModemLogPostBack(false);
        clearCustomerTypeProp();
        cancelOpenAlarm(AppUtils.getAppContext());
        cancelCloseAlarm(AppUtils.getAppContext());
        // stop mdlog
        if (mdmLogger.isMdmLogging() && !isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            debugWithTag(TAG, "expday stop ACTION_START_STOP_MODEM_LOG, close logpostback");
            mdmLogger.sendDropLogEvent(false);
            if (!PlatformDetector.getInstance().isMediaTek()) {
                MilaTraCoreService.stopCustCpdump();
            }
            if (PlatformDetector.getInstance().isMediaTek()) {
                if (!isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
                    MilaTraSettings.getInstance().setLimit(MilaTraConfig.getRusLogMode());
                }
            }
        }
    }

    /**
     * Polls once a second for at most five tries, about 5 s, and then goes on whether or not the
     * path exists. A path carrying the "orig:" prefix is checked literally, prefix included.
     */
    private void waitForLogDirCreate(String fileNames) {
        debugWithTag(TAG, "waitForLogDirCreate  fileName=  " + fileNames);
        if (fileNames != null && !"drop".equals(fileNames)) {
            File file = new File(fileNames);
            int stillRunningCounter = 0;
            while (!file.exists() && stillRunningCounter < 5) {

                SystemClock.sleep(1000);
                debugWithTag(TAG, "Log dir not exist... counter =  " + stillRunningCounter);
                stillRunningCounter++;
            }
        }
    }

    /**
     * Polls once a second while sys.modemlog.started reads "1", for at most 80 checks, about 80 s;
     * the copy thread resets the flag afterwards even if the limit is reached.
     */
    public static void waitForVendorCopy() {
        int stillRunningCounter = 0;
        while (PropertyUtil.getPropertyOrDefault("sys.modemlog.started", "0").equals("1")
                && stillRunningCounter < 80) {
            SystemClock.sleep(1000);
            debugWithTag(TAG, "vendor copy still running... counter =  " + stillRunningCounter);
            stillRunningCounter++;
        }
    }

    /**
     * Polls once a second while any of the three mdlog init services reports running, for at most
     * 8 checks; after that the copy goes ahead anyway.
     */
    public static void waitForMdlogStop() {
        int stillRunningCounter = 0;
        while ((PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_start", "stopped").equals("running") ||
                PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_nrt", "stopped").equals("running") ||
                PropertyUtil.getPropertyOrDefault ("init.svc.oplus_diag_mdlog_buff_start", "stopped").equals ("running"))
                && stillRunningCounter < 8) {
            SystemClock.sleep(1000);
            debugWithTag(TAG, "mdlog still running... counter =  " + stillRunningCounter);
            stillRunningCounter++;
        }
    }


    /**
     * CAUSE_OTHER notifies com.oplus.olc, and CAUSE_PWR_OR_NET sends resCode 1 to
     * com.oplus.powermonitor; any other cause sends nothing.
     */
    private void broadcastVendorCopyDone(int stopCause) {
        debugWithTag(TAG, "broadcastVendorCopyDone :" + stopCause);
        if (stopCause == CAUSE_OTHER) {
            Intent intent = new Intent(ACTION_HANDLE_VENDOR_FILES_DONE);
            intent.setPackage("com.oplus.olc");
            AppUtils.getAppContext().sendBroadcast(intent, RECEIVER_PERMISSION);
        } else if (stopCause == CAUSE_PWR_OR_NET) {
            Intent intent = new Intent(ACTION_CUSTOMIZED_MODEM_LOG_CALLBACK);
            intent.putExtra("resCode", 1);
            intent.setPackage("com.oplus.powermonitor");
            AppUtils.getAppContext().sendBroadcast(intent, RECEIVER_PERMISSION);
        }
    }

    /**
     * Runs on the worker looper from initWorkerThread, so its messages are handled one at a time,
     * separate from the main thread.
     */
    private class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // A non-String obj, including null, is ignored, so neither the copy nor the completion
            // broadcast happens.
            case MSG_COPY_DIAG_LOG: {
                if (msg.obj instanceof String) {
                    final int stopCause = msg.arg1;
                    final String logPath = (String) msg.obj;
                    // The waits can take roughly 5 + 8 + 80 s, so they run on a new thread rather
                    // than on the handler's looper; the result is posted back as
                    // MSG_CLEAR_CUSTOMER_TYPE.
                    new Thread(()->{
                        waitForLogDirCreate(logPath);
                        String diagLogPath = null;
                        if (stopCause == CAUSE_OTHER) {
                            if (logPath != null && logPath.length() > 0 && !"drop".equals(logPath)) {
                                File file = new File(logPath);
                                // For CAUSE_OTHER only the last path component is kept, with
                                // diag_logs appended: "/sdcard/logs/run_a" becomes
                                // "run_a/diag_logs". "drop" and empty paths pass through
                                // unchanged.
                                diagLogPath = file.getName() + File.separator + "diag_logs";
                            } else {
                                diagLogPath = logPath;
                            }
                        } else {
                            diagLogPath = logPath;
                        }
                        debugWithTag(TAG, "diagLogPath :" + diagLogPath);
                        if (MilaTraHelper.isSpecialConfig()) {
                            debugWithTag(TAG, "isLongTimeDiag");
                            String ctl = "sys.oplus.milatra.logpath";
                            // With the special config the path gets the "cpAll:" prefix, for
                            // example "cpAll:run_a/diag_logs".
                            diagLogPath = "cpAll:" + diagLogPath;
                            PropertyUtil.setProperty(ctl, diagLogPath);
                        } else {
                            String ctl = "sys.oplus.milatra.logpath";
                            PropertyUtil.setProperty(ctl, diagLogPath);
                        }
                        // The path property is set before waiting, so it is in place by the time
                        // the mdlog services stop.
                        ModemLogService.waitForMdlogStop();

                        if(MilaTraHelper.hasVendorDiagFeature()) {
                            debugWithTag(TAG, "start copy qxdm log");
                            String sysProperties = "sys.modemlog.started";
                            String str = "1";
                            // Setting the flag to 1 starts the vendor copy; waitForVendorCopy then
                            // blocks until the flag changes or its limit runs out.
                            PropertyUtil.setProperty(sysProperties, str);
                            debugWithTag(TAG, "copy qxdm log from vendor and wait");
                            ModemLogService.waitForVendorCopy();
                            debugWithTag(TAG, "end copy");
                        }
                        // Reset on every path, including timeouts and builds without the vendor
                        // feature, so a later copy does not find the flag still set.
                        PropertyUtil.setProperty("sys.modemlog.started", "0");
                        handler.sendMessage(handler.obtainMessage(MSG_CLEAR_CUSTOMER_TYPE, stopCause, 0));
                    }).start();
                }
                break;
            }
            case MSG_CLEAR_CUSTOMER_TYPE:
                // The cause travels through arg1 from the copy thread and picks the completion
                // broadcast.
                int stopCause = msg.arg1;
                debugWithTag(TAG, "stopCause :" + stopCause);
                broadcastVendorCopyDone(stopCause);
                break;
            default:
                break;
            }
        }
    }
}
