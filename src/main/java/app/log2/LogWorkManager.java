/*
 * Coordinates a log capture session from start to packaged output. accept dispatches each incoming
 * action by name to the start, stop, give-up, transfer or type-loading methods and replies with
 * their integer code. Starting loads the type, writes the target-path property, records a start
 * time and logging token, and starts the watcher, notifications, controller and always-on service.
 * Stopping advances the status, then dealLogTogether runs transferAndHandleLog on the background
 * executor and blocks on a CountDownLatch until the TransferCallback's onFinish renames or zips
 * the origin folder, records a stamp and counts down, after which finishLog moves files and clears
 * state. The singleton shares catchStampData, stampList, giveUp, loggingToken and transferLatch
 * across the main handler, executor tasks and EventBus events, and persists the request, start
 * time and pending stamps in SettingsStore so startLogFromTempIfNeed can resume after a restart.
 */
package app.log2;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oplus.olc.commonapi.stub.ILogAlwaysOnService;
import com.oplus.olc.coreservice.data.LogInfoWrapper;
import com.oplus.olc.dependence.R;
import com.oplus.olc.dependence.corelog.LogCatchStampData;
import com.oplus.olc.uploader.event.UploadMessageEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.LogActionItem;
import app.log.LogActionParam;
import app.log.control.LogCallback;
import app.log.control.LogController;
import app.diagnostics.AlarmManagerWrapper;
import app.diagnostics.CameraMonkeyConfig;
import app.diagnostics.ConfigCheckHelper;
import app.diagnostics.LogFileHelper;
import app.diagnostics.LogNotificationHelper;
import app.diagnostics.OneTraceLogHelper;
import app.diagnostics.OplusServiceWrapper;
import app.diagnostics.ServiceDebugCommands;
import app.diagnostics.SystraceHelper;
import app.diagnostics.ThirdPartLogHelper;
import system.util.BackgroundExecutor;
import app.log3.LogKit;
import app.screenrecord.ScreenRecordUtil;
import service.ServiceManager;
import system.util.SystemSettingUtil;
import stats.BusinessStatsReporter;
import stats.ExceptionReporter;
import stats.HistoryStatsStore;
import settings.SettingsStore;
import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.LogExporter;
import app.logkit.util.LogPathUtil;
import app.logkit.util.MtkLogHelper;
import app.logkit.util.PropertyUtil;
import function.ActionConsumer;
import android.util.Pair;
import org.greenrobot.eventbus.EventBus;

public class LogWorkManager implements ActionConsumer<LogActionItem> {

    private static final String TAG = "LogWorkManager";

    /**
     * SettingsStore key holding stampList as Gson JSON records, each followed by '|', written by
     * saveStampList and split back by restoreStampList.
     */
    private final String STAMP_DATA_KEY = "STAMP_DATA_LIST";
    /**
     * SettingsStore key for the wall-clock millis of the last startLog; startLogFromTempIfNeed
     * subtracts the time elapsed since then from the saved timeout.
     */
    private final String START_TIME_STAMP = "Start_Time_Stamp";
    /**
     * SettingsStore key mirroring requestFromBroadcast so the flag survives a process restart; the
     * constructor reads it and sendTransferFinishedBroadcast writes false.
     */
    private final String KEY_BROADCAST = "log_request_from_broadcast";

    /**
     * Its "transfer_state" boolean is set true in TransferCallback.onStart and false in onFinish,
     * so a true value seen during restart recovery means a transfer was cut off.
     */
    public static SharedPreferences transferPrefs = AppUtils.getSharedPreferences("transfer_running");

    /**
     * Package credited as requester: set by startLog, derived from the target-path property by
     * getRequesterPackage when empty, and emptied by resetTargetPath.
     */
    public String targetPackage;
    /**
     * Set by giveUpLog while a capture is being abandoned; renameLogFile and handleLogFile delete
     * their output and reset it when they find it true.
     */
    public boolean giveUp = false;
    /**
     * Elapsed-realtime start stamp of the current capture, or -1 after a give-up; each
     * TransferCallback snapshots it so its results carry the token of the run they belong to.
     */
    public long loggingToken;
    /**
     * Count-1 latch shared between the thread waiting for a transfer and the callback's onFinish;
     * giveUpLog nulls it, and waitAndTransfer starts a full transfer when it finds null.
     */
    public CountDownLatch transferLatch;
    /**
     * Default request filled by initLogConfig; its JSON is the fallback whenever SettingsStore
     * holds no Key_LogActionParam.
     */
    public LogActionParam actionParam = new LogActionParam();
    /**
     * Stamps of zipped user-mode captures waiting for an upload result. Compound steps still lock
     * on the list itself, because the synchronized wrapper only guards single calls, not iteration
     * or add-then-save.
     */
    public List<LogCatchStampData> stampList = Collections.synchronizedList(new ArrayList<>());
    // Lao
    public ILogAlwaysOnService laoService = null;

    /**
     * When true, isUserModeCatch returns false, so handleLogFile renames the origin folder instead
     * of zipping it and stamps it at once.
     */
    public boolean requestFromBroadcast = false;

    /**
     * Main-looper handler. Message 100 ends the current capture, through the always-on transfer
     * when the current type supports it or stopLog otherwise, and then starts the business service
     * from the saved request.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    String type = LogStateManager.getInstance().getCurrentLogType();
                    if (isSupportAlwaysOn(type)) {
                        transferLogLAO(null);
                    } else {
                        stopLog();
                    }
                    // Runs after either stop path, so the requester's service is started even when
                    // the stop itself returned 3.
                    startLogFromPending();
                    break;
                default:
                    break;
            }
        }
    };
    public LogCatchStampData catchStampData = new LogCatchStampData();
    public HistoryStatsStore logState = new HistoryStatsStore();

    public TransferCallback transferCallback;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    public static volatile LogWorkManager instance;

    /**
     * The second null check inside the lock keeps two racing callers from each building a manager,
     * which would also register two EventBus subscribers.
     */
    public static LogWorkManager getInstance() {
        if (instance == null) {
            synchronized (LogWorkManager.class) {
                if (instance == null) {
                    instance = new LogWorkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the default request, restores the broadcast flag from SettingsStore and subscribes to
     * EventBus for upload results.
     */
    public LogWorkManager() {
        initLogConfig();
        requestFromBroadcast = SettingsStore.getInstance().get(KEY_BROADCAST, false);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the background executor: starts a transfer with a new latch, then blocks until
     * onFinish counts it down and finishes the session. The field is re-read into a local because
     * giveUpLog may null it meanwhile; a null latch skips finishLog entirely.
     */
    private void startAndWaitLog(String type, boolean auto) {
        transferLatch = new CountDownLatch(1);
        transferAndHandleLog(type, auto, transferLatch);
        CountDownLatch latch = transferLatch;
        if (latch != null) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                LogKit.errorWithTag(TAG, "InterruptedException when deal log together");
            }
            // finishLog still runs after an interrupt, so the session is closed even if the
            // transfer has not counted down yet.
            finishLog();
            transferLatch = null;
        } else {
            LogKit.errorWithTag(TAG, "mLogCountDownLatch is null when deal log together");
        }
    }

    /**
     * Closes a finished transfer: on the system user the moveLog init service copies files first,
     * then the finished broadcast is sent, state cleared and the target path emptied. The
     * always-on service is restarted last when its property is set.
     */
    public final void finishLog() {
        LogKit.debugWithTag(TAG, "finish log");
        // Sub-user origin folders live under /data/persist_log (see getOriginLogFile) and are not
        // moved here.
        if (isSystemUser3()) {
            moveLogFiles();
        }
        sendTransferFinishedBroadcast();
        LogStateManager.getInstance().clearState(false);
        resetTargetPath();
        if (isAlwaysOnEnabled() && laoService != null) {
            LogKit.warnWithTag(TAG, "alwayson enabled, start LAO again");
            laoService.onStart();
        }
    }

    public final void sendTransferFinishedBroadcast() {
        // Clearing the flag and its stored copy first means the next capture is no longer treated
        // as broadcast-requested by isUserModeCatch.
        requestFromBroadcast = false;
        SettingsStore.getInstance().put(KEY_BROADCAST, Boolean.FALSE);
        LogKit.debugWithTag(TAG, "sendBroadcastForTransferFinished");
        Intent intent = new Intent("oplus.intent.action.LOGKIT_TRANSFER_FINISHED");
        // Delivered to all users, but only to receivers that hold the named permission.
        AppUtils.getAppContext().sendBroadcastAsUser(intent, UserHandle.ALL, "com.oplus.permission.safe.LOG");
    }

    /**
     * clear copy data
     */
    private void deleteLogFile(File file) {
        // delete copy data
        if (file != null && file.exists()) {
            // Deletes the packed copy recursively; a null or missing file only skips this step,
            // and the origin folder and system log data are still cleared below.
            boolean delete = FileUtils2.deleteDirectory(file);
            LogKit.infoWithTag(TAG, "delete log file(" + file.getName() + "): " + delete);
        }
        deleteOriginLog();
        deleteLogData();
    }

    /**
     * delete logfile
     */
    public static void deleteFile(File file) {
        // Recursive delete used from executor tasks; its boolean result is not checked.
        FileUtils2.deleteDirectory(file);
    }

    /**
     * Asks init to run the deleteLog service and polls its init.svc state once per second for up
     * to 20 s. sys.clear.finished is held at 0 while waiting and set to 1 afterwards, even after a
     * timeout.
     */
    public final void deleteLogData() {
        final int waitTime = 1000;
        // do system log data
        PropertyUtil.setProperty("sys.clear.finished", "0");
        PropertyUtil.setProperty("ctl.start", "deleteLog");
        LogKit.verboseWithTag(TAG, "start service: deleteLog");
        // If the service is not yet reported running on this first read, the loop is skipped and
        // the method returns at once.
        boolean isRunning = PropertyUtil.getPropertyOrDefault("init.svc.deleteLog", "stopped").equals("running");
        final long max = 20000;
        long spendTime = 0;
        // With waitTime 1000 and max 20000 the loop sleeps at most 20 times, so the wait is
        // bounded at about 20 s.
        while (isRunning && spendTime < max) {
            SystemClock.sleep(waitTime);
            spendTime += waitTime;
            isRunning = PropertyUtil.getPropertyOrDefault("init.svc.deleteLog", "stopped").equals("running");
            LogKit.verboseWithTag(TAG, "waiting for service(deleteLog) done");
        }
        PropertyUtil.setProperty("sys.clear.finished", "1");
        LogKit.infoWithTag(TAG, "delete data log done");
    }

    /**
     * Executor task after a give-up: stops the trace, runs the service debug commands and waits a
     * fixed 5 s, then restarts the always-on service, which resetLogState(false) had stopped
     * through stopLaoOnly.
     */
    private void stopTraceForGiveUp() {
        LogKit.debugWithTag(TAG, " stop OneTraceLog when give up catch log");
        OneTraceLogHelper.stopOneTraceLog();
        ServiceDebugCommands.runServiceCommands();
        try {
            TimeUnit.SECONDS.sleep(5);
        } catch (InterruptedException e) {
            LogKit.errorWithTag(TAG, "interrupted exception when handle give up state");
        }
        if (isAlwaysOnEnabled() && laoService != null) {
            LogKit.warnWithTag(TAG, "alwayson enabled, start LAO again");
            laoService.onStart();
        }
    }

    /**
     * Reads the field once into a local so a change between the null check and the call cannot
     * lead to a null dereference.
     */
    private void stopLao() {
        ILogAlwaysOnService laoService = this.laoService;
        if (laoService != null) {
            laoService.onStop();
        }
    }

    /**
     * Toasts need a looper thread, so callers on worker threads post this through mainHandler, as
     * notifyAbnormalState does.
     */
    public static void showToast(final String msg) {
        Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards the logging flag to the core service manager; notifyLogStateChange calls it after a
     * delay on the main thread.
     */
    public static void postLogState(boolean isLogging) {
        LogCoreServiceManager.getInstance().notifyLogStateChanged(isLogging);
    }

    /**
     * Looks up the packed file for the configured type, folder form first, then .zip, and deletes
     * it on the executor; a null lookup still lets deleteLogFile clear the origin folder and
     * system log data.
     */
    public final void deletePackedLog() {
        File packTargetFile = getPackedTargetLogFile(PropertyUtil.getPropertyOrDefault("persist.sys.debuglog.config", ""));
        LogKit.debugWithTag(TAG, "deleteLogFile packedTargetFile:" + packTargetFile);
        BackgroundExecutor.getInstance().execute(() -> deleteLogFile(packTargetFile));
    }

    public final void notifyLogStateChange(boolean isLogging) {
        // The 200 ms delay defers the core-service notification, and posting through mainHandler
        // runs it on the main thread.
        LogKit.debugWithTag(TAG, "notifyLogStateChange");
        // notify state change
        mainHandler.postDelayed(() -> postLogState(isLogging), 200);
    }

    public static void showNoSpaceToast() {
        // Shown through mainHandler by canStartLog when free space is at or below 2 GiB.
        Toast.makeText(AppUtils.getAppContext(), R.string.no_enough_space, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posted to the main thread by prepareStartUp: stops the trace, runs debug commands and, when
     * always-on is enabled and bound, asks that service to dump before the transfer proceeds.
     */
    private void prepareOneTraceLog() {
        LogKit.debugWithTag(TAG, "preparation for OneTraceLog");
        // stop and dump traces
        OneTraceLogHelper.stopOneTraceLog();
        ServiceDebugCommands.runServiceCommands();
        if (isAlwaysOnEnabled()) {
            LogKit.debugWithTag(TAG, "preparation for LAO service dump");
            ILogAlwaysOnService laoService = this.laoService;
            if (laoService != null) {
                laoService.onDump();
            }
        }
    }

    /**
     * Recovery for the init_state_for_reboot action. After restoring stamp data it takes one of
     * three routes: redo an interrupted packing, return for a capture owned by this app, or
     * restart capture from the saved request with its remaining timeout.
     */
    public final void startLogFromTempIfNeed() {
        LogKit.debugWithTag(TAG, "start log from temp data ");
        // restore catchStampInfo
        restoreCatchStampInfo();
        // restore StampList
        restoreStampList();
        LogStateManager.getInstance().saveStopTime();
        // handle state of packing
        if (LogStateManager.getInstance().isPacking()) {
            LogKit.debugWithTag(TAG, "start log, current state is packing");
            LogInfoWrapper info = LogInfoManager.getInstance().getLogInfoWrapper(PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config"));
            LogStateManager.getInstance().setLogFileState(2, "", "", 0L);
            if (info != null) {
                LogKit.debugWithTag(TAG, "start log from temp data, packing type=" + PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config"));
                LogStateManager.getInstance().setCurrentLogInfo(info.getInfo());
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A transfer counts as running if either init service is running or the
                    // persisted flag from the last onStart was never cleared by onFinish.
                    boolean transfer = isTransferRunning() || transferPrefs.getBoolean("transfer_state", false);
                    LogKit.debugWithTag(TAG, "It is packing, adn is transfer running: " + transfer);
                    try {
                        // Only when the origin folder still exists and no transfer is pending is
                        // the log packed here directly; otherwise the whole transfer is restarted
                        // with auto=true, which skips the 5 s preparation in onPrepare.
                        if (AppUtils.getAppContext() != null
                                && getExternalLogDir(null) != null
                                && getOriginLogFile().exists() && !transfer) {
                            packAndHandle(PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config"));
                            moveLogFiles();
                            sendTransferFinishedBroadcast();
                            LogStateManager.getInstance().clearState(false);
                            resetTargetPath();
                        } else {
                            LogKit.debugWithTag(TAG, "The origin log file is not exist or still in transfer,restart onStopLog");
                            String type = PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config");
                            dealLogTogether(type, true);
                        }
                    } catch (Exception e) {
                        LogKit.errorWithThrowable(TAG, "pack file failed!!", e);
                        LogStateManager.getInstance().clearState(false);
                    }
                }
            }).start();
            return;
        }
        // A capture owned by this app is abandoned here unless an assert-panic property is still
        // set.
        if (isLogkitTarget() && !isAssertPanic()) {
            return;
        }
        // Even with a panic property set, a logged capture owned by this app waits for packing
        // instead of being restarted.
        if (isLogkitTarget() && LogStateManager.getInstance().isLogged()) {
            LogKit.debugWithTag(TAG, "logkit, log has been logged, wait for packing,nothing to do now");
            return;
        }
        // On SDK 31 and lower a pending type stored in the .update property replaces the
        // configured type once and is then cleared.
        if (Build.VERSION.SDK_INT <= 31) {
            String update = PropertyUtil.getPropertyOrDefault("persist.sys.debuglog.config.update", "");
            if (!TextUtils.isEmpty(update)) {
                PropertyUtil.setProperty("persist.sys.debuglog.config", update);
                PropertyUtil.setProperty("persist.sys.debuglog.config.update", "");
            }
        }
        // restart
        Gson gson = new Gson();
        // Falls back to the default actionParam JSON when no request was saved.
        String key = SettingsStore.getInstance().get("Key_LogActionParam", gson.toJson(actionParam));
        LogActionParam logActionParam = gson.fromJson(key, LogActionParam.class);
        // A saved request without a category takes the configured type property.
        if (logActionParam.getLogCategory() == null || logActionParam.getLogCategory().isEmpty()) {
            logActionParam.setLogCategory(PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config"));
        }
        // Start log from temp
        String startType = LogStateManager.getInstance().getCurrentLogType();
        // When a current type is recorded, the log starter is re-run from its temp data before the
        // normal startLog call below.
        if (!TextUtils.isEmpty(startType)) {
            try {
                //Start log from temp
                LogInfoWrapper info = LogInfoManager.getInstance().getLogInfoWrapper(startType);
                // Unknown type: returns here, so startLog below is never reached.
                if (info == null) {
                    LogKit.debugWithTag(TAG, "start log from temp data, info = null");
                    return;
                }
                // set log flag
                if (LogStateManager.getInstance().getStatus() == 1) {
                    LogStateManager.getInstance().setWillStartLog(true);
                }
                LogKit.debugWithTag(TAG, "start log from temp data: type = " + startType);
                LogStarter.getInstance().startFromTemp(info);
                LogStateManager.getInstance().setCurrentLogInfo(info.getInfo());
            } catch (Exception e) {
                LogKit.errorWithTag(TAG, "startLogFromTempIfNeed start log from temp data error:" + e.getMessage());
            }
        }
        // reduce the timeout by the time already spent since the last start
        long lastStartTime = SettingsStore.getInstance().get(START_TIME_STAMP, 0L);
        long now = System.currentTimeMillis();
        // Example: saved timeout 600000 ms and last start 200000 ms ago give 400000 ms. A timeout
        // of -1 only gets more negative, and handleCollectTimeOut schedules nothing for values at
        // or below zero.
        logActionParam.setTimeout(logActionParam.getTimeout() - (now - lastStartTime));
        // start log
        startLog(gson.toJson(logActionParam));
    }

    /**
     * Parses the request, loads its type and records where and for whom to collect, then either
     * marks an always-on capture as logging or starts the log starter, watcher, notification and
     * controller. Returns 3 when refused, 1 for the always-on or no-request path, otherwise the
     * starter's check state.
     */
    public final int startLog(String type) {
        LogKit.debugWithTag(TAG, "startLog: " + type);
        int result = 1;
        if (!canStartLog()) {
            // Refusals are still stamped with state -1 and recorded, then the shared stamp is
            // cleaned.
            fillStampData(type);
            LogKit.debugWithTag(TAG, "Start Fail: " + catchStampData.toString());
            MtkLogHelper.recordStamp(AppUtils.getAppContext(), catchStampData);
            catchStampData.clean();
            return 3;
        }
        String path = getLogPath();
        boolean isLao = false;
        int loadResult;
        // Defaults used when no request JSON is given: this app's log path, collect activity and
        // package.
        String activity = "com.oplus.logkit.collect.activity.CollectActivity";
        String service = "com.oplus.logkit";
        targetPackage = service;
        catchStampData.setLogRequester(service);
        // start from action
        if (type != null && !type.isEmpty()) {
            Gson gson = new Gson();
            // The type string is a Gson-serialized LogActionParam, not a bare category name.
            LogActionParam logActionParam = gson.fromJson(type, LogActionParam.class);
            String category = logActionParam.getLogCategory();
            if (category == null) {
                LogKit.debugWithTag(TAG, "type is null");
                return 3;
            }
            String requester = logActionParam.getBusinessType();
            if (requester != null && !TextUtils.isEmpty(requester)) {
                catchStampData.setLogRequester(requester);
            }
            // The requested path with one trailing slash removed, e.g. "/a/b/" becomes "/a/b".
            path = LogWorkManager.this.stripTrailingSlash(logActionParam.getLogPath());
            activity = logActionParam.getActivity();
            service = logActionParam.getPackageName();
            long timeout = logActionParam.getTimeout();
            // loadLogType also sets the type properties and current info; for non-always-on
            // captures its result is only logged.
            loadResult = loadLogType(category);
            isLao = isSupportAlwaysOn(category);
            // The raw JSON is saved so startLogFromPending and restart recovery can re-read this
            // request.
            SettingsStore.getInstance().put("Key_LogActionParam", type);
            // Only requesters whose package does not contain "logkit" become targetPackage and get
            // a collect-timeout alarm.
            if (!service.contains("logkit")) {
                targetPackage = service;
                this.handleCollectTimeOut(timeout);
            }
        } else {
            // Without a request, the default param carrying the current log path is saved and
            // loadResult is treated as 1 without loading a type.
            actionParam.setLogPath(path);
            String param = new Gson().toJson(actionParam);
            SettingsStore.getInstance().put("Key_LogActionParam", param);
            loadResult = 1;
        }
        setupOlcLogPath();
        // write file
        PropertyUtil.setProperty("persist.sys.olc.target_path", path);
        SettingsStore.getInstance().put(START_TIME_STAMP, System.currentTimeMillis());
        if (isLao) {
            final long realtime = SystemClock.elapsedRealtime();
            long startTime = LogStateManager.getInstance().getStartTime();
            // A stored start time that is nonzero and not later than elapsedRealtime is kept, so a
            // restarted process resumes the same token; a larger value means elapsedRealtime
            // restarted from zero after a reboot.
            if (startTime != 0L && startTime <= realtime) {
                // Reboot or kill logkit: keep the recorded start time
            } else {
                LogKit.debugWithTag(TAG, "First start or Reboot");
                LogStateManager.getInstance().updateStartTime2(realtime);
                startTime = realtime;
            }
            setLoggingToken(startTime);
            LogNotificationHelper.getInstance().startNotifyLogging(startTime, service, activity);
            LogStateManager.getInstance().updateLogStatus(1);
        } else {
            // log info
            LogKit.debugWithTag(TAG, "load config result : " + loadResult);
            // Only check state 1 counts as started; any other value becomes the method's return
            // code.
            int startState = LogStarter.getInstance().checkStartState();
            boolean isStart = true;
            if (startState != 1) {
                isStart = false;
            }
            if (isStart) {
                final long realtime = SystemClock.elapsedRealtime();
                long startTime = LogStateManager.getInstance().getStartTime();
                LogKit.debugWithTag(TAG, "now :" + realtime + "; startTime :" + startTime);
                LogWatcherManager.getInstance().startWatcher();
                if (startTime != 0L && startTime <= realtime) {
                    // Reboot or kill logkit: keep the recorded start time
                } else {
                    LogKit.debugWithTag(TAG, "First start or Reboot");
                    LogStateManager.getInstance().updateStartTime2(realtime);
                    startTime = realtime;
                }
                setLoggingToken(startTime);
                // A new capture drops the previous callback and resets the give-up flag, so a
                // stale give-up cannot delete this capture's output.
                transferCallback = null;
                setGiveUp(false);
                LogNotificationHelper.getInstance().startNotifyLogging(startTime, service, activity);
            }
            // update file state
            LogStateManager.getInstance().resetLogStateForAbnormal();
            // update state by the start result
            LogStateManager.getInstance().updateLogStatus(isStart ? 1 : 0);
            // start olc service
            LogController.getInstance().startLog();
            // start lao
            if (isAlwaysOnEnabled() && laoService != null) {
                laoService.onStart();
            }
            result = startState;
            this.onStartLogResult(isStart, LogStateManager.getInstance().getCurrentLogType());
        }
        return result;
    }

    /**
     * Picks the log directory property by user: sub users get a directory under /data/persist_log
     * that is created and chmodded here, the system user gets the external path.
     */
    public final void setupOlcLogPath() {
        if (!isSystemUser3()) {
            LogKit.verboseWithTag(TAG, "it is sub user space, set olc log path");
            LogKit.debugWithTag(TAG, "create /data/persist_log/com.oplus.olc/files/Log : "
                    + LogFileHelper.ensureDirectory("/data/persist_log/com.oplus.olc/files/Log"));
            LogFileHelper.chmodPath("/data/persist_log/com.oplus.olc/files/Log");
            PropertyUtil.setProperty("persist.sys.olc.log.path", "/data/persist_log/com.oplus.olc/files/Log");
        } else {
            LogKit.verboseWithTag(TAG, "it is main user space, set olc log path");
            PropertyUtil.setProperty("persist.sys.olc.log.path", "/sdcard/Android/data/com.oplus.olc/files/Log");
        }
    }

    /**
     * Starts the requester's service in the foreground from the saved request; nothing happens
     * when the request names no package or service, as with the default param, which sets no
     * service.
     */
    public final void startLogFromPending() {
        final Gson gson = new Gson();
        final LogActionParam param = gson.fromJson(SettingsStore.getInstance().get("Key_LogActionParam", gson.toJson(actionParam)), LogActionParam.class);
        String pkg = param.getPackageName();
        String cls = param.getService();
        LogKit.debugWithTag(TAG, "catch log timeout, pull up business service : " + pkg + "/" + cls);
        if (cls != null && pkg != null) {
            Intent intent = new Intent();
            intent.setClassName(pkg, cls);
            AppUtils.getAppContext().startForegroundService(intent);
        }
    }

    /**
     * Marks a refused start with state -1 and mode LC, taking type and requester from the request
     * JSON; the requester falls back to this app's package.
     */
    public final void fillStampData(String type) {
        catchStampData.setLogCatchState(-1);
        catchStampData.setLogMode("LC");
        if (type != null && !type.isEmpty()) {
            Gson gson = new Gson();
            LogActionParam logActionParam = gson.fromJson(type, LogActionParam.class);
            catchStampData.setLogType(logActionParam.getLogCategory());
            if (logActionParam.getBusinessType() != null) {
                catchStampData.setLogRequester(logActionParam.getBusinessType());
            } else {
                catchStampData.setLogRequester("com.oplus.logkit");
            }
        } else {
            catchStampData.setLogRequester("com.oplus.logkit");
        }

    }

    /**
     * Checks in order: controller busy, free space, then status. The busy case calls Toast
     * directly, so it depends on the calling thread having a looper, while the space toast is
     * posted to mainHandler.
     */
    public final boolean canStartLog() {
        // other
        if (LogController.getInstance().isRunning()) {
            Toast.makeText(AppUtils.getAppContext(), R.string.log_is_being_processed_commit_later, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // enough space
            long size = getFreeSpace();
            LogKit.debugWithTag(TAG, "available size = " + size);
            // 2147483648 bytes is 2 GiB; a device reporting exactly that much free space is
            // refused.
            if (size <= 2147483648L) {
                mainHandler.post(() -> showNoSpaceToast());
                LogKit.debugWithTag(TAG, "start log cancel, insufficient space (min = 2147483648B)");
                return false;
            } else {
                // status not doing or not catch
                if (LogStateManager.getInstance().isWillStartLog()) {
                    LogStateManager.getInstance().setWillStartLog(false);
                } else if (LogStateManager.getInstance().isLogging()) {
                    LogKit.debugWithTag(TAG, "start log cancel, it is logging");
                    return false;
                } else if (LogStateManager.getInstance().isLogged()) {
                    LogKit.debugWithTag(TAG, "start log cancel, it is logged, wait for packing, reset state to none");
                    LogStateManager.getInstance().updateLogStatus(0);
                    ExceptionReporter.getInstance().reportException(268591110, 32L);
                    return false;
                }
                // Statuses 2 and 3 block the start; 0, 4 and any other value pass, including 1
                // after a consumed will-start.
                if (LogStateManager.getInstance().getStatus() != 2
                        && LogStateManager.getInstance().getStatus() != 3) {
                    return true;
                } else {
                    LogKit.debugWithTag(TAG, "start log cancel, it is packing");
                    return false;
                }
            }
        }
    }

    /**
     * True for the system user; other users keep origin and packed logs under /data/persist_log.
     */
    public boolean isSystemUser3() {
        UserManager userManager = (UserManager) AppUtils.getAppContext().getSystemService(Context.USER_SERVICE);
        return userManager.isSystemUser();
    }

    public final long getFreeSpace() {
        // The fallback is one byte over canStartLog's threshold, so a missing stats service or an
        // IOException never blocks a start on space alone.
        long result = 2147483649L;
        try {
            StorageStatsManager mStorageStatsManager = (StorageStatsManager) AppUtils.getAppContext().getSystemService(Context.STORAGE_STATS_SERVICE);
            if (mStorageStatsManager != null) {
                result = mStorageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
            }
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "getAvailableSize error:" + e.getMessage());
        }
        return result;
    }

    /**
     * Example: stop time T gives <external files>/Log/log@stop@T on the system user and
     * /data/persist_log/com.oplus.olc/files/Log/log@stop@T on sub users.
     */
    public File getOriginLogFile() {
        if (isSystemUser3()) {
            return new File(getExternalLogDir(null), "Log" + File.separator + getOriginLogFolderName());
        } else {
            LogKit.infoWithTag(TAG, "get origin log file under sub user space");
            return new File("/data/persist_log/com.oplus.olc/files/Log" + File.separator + getOriginLogFolderName());
        }
    }

    /**
     * The stop time recorded by LogStateManager ties the origin folder name to the packed name
     * built by getTargetLogFolderName.
     */
    public final String getOriginLogFolderName() {
        String getStopTime = LogStateManager.getInstance().getStopTime();
        LogKit.debugWithTag(TAG, "getOriginLogFolderName getStopTime : " + getStopTime);
        return String.format("log@stop@%s", getStopTime);
    }

    /**
     * Called from onPrepare for non-auto transfers: posts trace and dump preparation to the main
     * thread, then blocks the calling thread for 5 s.
     */
    public final void prepareStartUp() {
        mainHandler.post(() -> prepareOneTraceLog());
        try {
            LogKit.debugWithTag(TAG, "start up preparation tasks, and wait for 5s");
            TimeUnit.SECONDS.sleep(5);
        } catch (InterruptedException e) {
            LogKit.errorWithTag(TAG, "preparation for transfer interrupted exception");
        }
    }

    /**
     * After a successful start, sets an assert-panic property (the camera one during camera monkey
     * tests) and announces logging only when neither was already set, then starts the trace,
     * systrace prep, log switch setting and core service.
     */
    public final void onStartLogResult(boolean success, String type) {
        LogKit.debugWithTag(TAG, "onStartLog success=" + success + ", type=" + type);
        if (!success) {
            LogKit.errorWithTag(TAG, "start log success is false, return");
            return;
        }
        final boolean rom = isAssertPanic();
        if (!rom) {
            if (CameraMonkeyConfig.isCameraMonkeyTest()) {
                PropertyUtil.setProperty("persist.sys.assert.panic.camera", "true");
            } else {
                PropertyUtil.setProperty("persist.sys.assert.panic", "true");
            }
            notifyLogStateChange(true);
        }
        OneTraceLogHelper.startOneTraceLog(type);
        SystraceHelper.getInstance().preStart();
        LogKit.verboseWithTag(TAG, "put log switch type to 1");
        SystemSettingUtil.putSystemSetting("log_switch_type", 1);
        OplusServiceWrapper.getInstance().startLogCoreService();
    }

    /**
     * Returns 2 for an empty or unknown type and 3 when status is 1, 2 or 4; otherwise the
     * starter's load result. A loaded type is recorded in actionParam, the stamp and the config
     * property, and the cross-type property is cleared.
     */
    public final int loadLogType(String type) {
        int result = 2;
        if (TextUtils.isEmpty(type)) {
            LogKit.errorWithTag(TAG, "load log failed, type is empty");
        } else {
            int status = LogStateManager.getInstance().getStatus();
            if (status != 1 && status != 2 && status != 4) {
                // state at allowable
                LogInfoWrapper logInfo = LogInfoManager.getInstance().getLogInfoWrapper(type);
                if (logInfo == null) {
                    LogKit.errorWithTag(TAG, "load log info is null");
                    return result;
                } else {
                    result = LogStarter.getInstance().loadLog(logInfo, false);
                    // Status is set to 0 after loading regardless of the load result.
                    LogStateManager.getInstance().updateLogStatus(0);
                    LogStateManager.getInstance().setCurrentLogInfo(logInfo.getInfo());
                    actionParam.setLogCategory(type);
                    catchStampData.setLogType(type);
                    PropertyUtil.setProperty("persist.sys.debuglog.config", type);
                    PropertyUtil.setProperty("persist.sys.debuglog.config_cross", "");
                }
            } else {
                LogKit.errorWithTag(TAG, "load log canceled, under logging(1 or packing(2)! status = " + status);
                result = 3;
            }
        }
        return result;
    }

    /**
     * With reserveService true, used by the always-on transfer, notifications, watcher, always-on
     * capture and controller keep running; only duration, switches and the abnormal snapshot are
     * handled.
     */
    public final void resetLogState(boolean reserveService) {
        // update log state
        LogStateManager.getInstance().updateDuration();
        if (!reserveService) {
            // notify done
            LogNotificationHelper.getInstance().stopNotifyLogging();
            // stop watcher
            LogWatcherManager.getInstance().stopWatcher();
            // Replaces the logging notification with the always-on one.
            LogNotificationHelper.getInstance().startLaoNotification();
            // stop lao
            LogStarter.getInstance().stopLaoOnly();
            // stop service
            LogController.getInstance().stopLog();
        }
        resetLogSwitch();
        saveAbnormalCaseIfNeed();
    }

    /**
     * Undoes onStartLogResult: the log switch setting goes back to 0, both assert-panic properties
     * to false, and a delayed not-logging notice is sent.
     */
    public final void resetLogSwitch() {
        final int dirSeverityUser = 0;
        SystraceHelper.getInstance().preStop();
        // reset
        LogKit.verboseWithTag(TAG, "put log switch type to " + dirSeverityUser);
        SystemSettingUtil.putSystemSetting("log_switch_type", dirSeverityUser);
        PropertyUtil.setProperty("persist.sys.assert.panic", "false");
        PropertyUtil.setProperty("persist.sys.assert.panic.camera", "false");
        notifyLogStateChange(false);
    }

    /**
     * Exports the origin folder as a zip; when the external Log directory is unavailable the
     * exporter receives null.
     */
    public final void saveLogPath() {
        String savePath = null;
        if (getExternalLogDir("Log") != null) {
            savePath = getExternalLogDir("Log") + File.separator + getOriginLogFolderName();
        }
        LogExporter.getInstance().exportLogsZip(savePath);
    }

    /**
     * Writes a fixed link text into the origin folder, so it is included in the renamed or zipped
     * output built afterwards by handleLogFile.
     */
    public final void qaLinkInit() {
        String info = "https://docs.example/logkit/qa";
        File qaLink = new File(getExternalLogDir("Log") + File.separator +
                getOriginLogFolderName(), "日志工具_Q&A");
        LogFileHelper.writeFile(info.getBytes(StandardCharsets.UTF_8), qaLink.getAbsolutePath());
    }

    /**
     * Copies logkit_transfer.log from the origin folder to Documents/OlcLog in external files,
     * replacing an older copy; the source falls back to the export directory when the external Log
     * directory is null.
     */
    public final void moveTransferFile() {
        File src;
        String transferFile = "logkit_transfer.log";
        File dir = getExternalLogDir("Log");
        if (dir == null) {
            src = FileUtils2.getExportDir("Log");
        } else {
            src = dir;
        }
        File originFile = new File(src + File.separator + getOriginLogFolderName(), transferFile);
        if (originFile.exists()) {
            File targetFile = new File(getExternalLogDir("Documents/OlcLog") + File.separator + transferFile);
            if (targetFile.exists()) {
                // delete target
                targetFile.delete();
            }
            LogKit.debugWithTag(TAG, "targetFile: " + targetFile.getName());
            FileUtils2.copyFileByChannel(originFile.getAbsolutePath(), targetFile.getAbsolutePath(), false);
        }
    }

    /**
     * Runs in onFinish before handleLogFile, so the transfer log copy, export zip, link file and
     * screen recordings are produced while the origin folder still exists.
     */
    public final void finalizeLogFiles() {
        moveTransferFile();
        saveLogPath();
        qaLinkInit();
        ScreenRecordUtil.copyRecordsTo(new File(getExternalLogDir("Log"), getOriginLogFolderName()).getAbsolutePath());
    }

    /**
     * If the recursive delete fails, the path is handed to the clear_debuglog_originlog init
     * service through a property, without waiting for it; screen recordings are removed in every
     * case.
     */
    public final void deleteOriginLog() {
        File originFile = getOriginLogFile();
        if (originFile.exists()) {
            boolean delete = FileUtils2.deleteDirectory(originFile);
            LogKit.infoWithTag(TAG, "delete origin log files(" + originFile.getName() + "): " + delete);
            if (!delete) {
                // try to delete origin log under shell
                LogKit.debugWithTag(TAG, "delete origin log files via sh");
                PropertyUtil.setProperty("sys.debuglog.originfile", originFile.getAbsolutePath());
                PropertyUtil.setProperty("ctl.start", "clear_debuglog_originlog");
            }
        }
        ScreenRecordUtil.deleteAllRecords();
    }

    /**
     * Abandons the current capture: flags give-up on the manager and the active callback, drops
     * the latch, stamps state 0, deletes packed output, stops capture if logging, and clears state
     * and target path. Returns 1 on every path; saveStamp is only logged.
     */
    public final int giveUpLog(boolean saveStamp) {
        LogKit.debugWithTag(TAG, "give up log, keep commitInfo: " + saveStamp);
        // Set first so a concurrent renameLogFile or handleLogFile discards its output.
        setGiveUp(true);
        if (transferCallback != null) {
            // cancel transfer
            transferCallback.setGiveUp(true);
        }
        // Nulling the field does not release a thread already blocked in await; it only makes a
        // later startAndWaitLog or waitAndTransfer read null.
        if (transferLatch != null) {
            LogKit.debugWithTag(TAG, "clear mLogCountDownLatch when give up log");
            transferLatch = null;
        }
        // Duration is elapsed realtime since the stored start, consistent with the start times
        // kept by startLog.
        catchStampData.setDuration(SystemClock.elapsedRealtime() - LogStateManager.getInstance().getStartTime());
        catchStampData.setLogCatchState(0);
        catchStampData.setUserMode(LogStateManager.getInstance().isUserMode());
        LogKit.debugWithTag(TAG, "Cancel Catch: " + catchStampData.toString());
        MtkLogHelper.recordStamp(AppUtils.getAppContext(), catchStampData);
        catchStampData.clean();
        if (LogStateManager.getInstance().isPacking()) {
            LogKit.debugWithTag(TAG, "give up log, it is packing");
            // The packed file is kept while an init transfer service is still running.
            if (!isTransferRunning()) {
                File delFile = getPackedLogFile(PropertyUtil.getPropertyOrDefault("persist.sys.debuglog.config", ""));
                if (delFile != null && delFile.exists()) {
                    BackgroundExecutor.getInstance().execute(() -> deleteFile(delFile));
                }
            }
        }
        if (LogStateManager.getInstance().isLogging()) {
            LogKit.debugWithTag(TAG, "give up log, it is logging");
            resetLogState(false);
            giveUpCatchTask();
        }
        LogController.getInstance().giveUpLog();
        deletePackedLog();
        // The manager's flag is reset here, so afterwards only the callback's own giveUpFlag still
        // carries the give-up into onFinish.
        setLoggingToken(-1L);
        setGiveUp(false);
        LogStateManager.getInstance().clearState(true);
        resetTargetPath();
        return 1;
    }

    /**
     * Stopping always-on capture is skipped while its property is enabled; otherwise onStop is
     * posted to the main thread.
     */
    public final void stopLaoIfNeeded() {
        if (isAlwaysOnEnabled()) {
            LogKit.warnWithTag(TAG, "alwayson enabled, no need to stop LAO");
            return;
        }
        mainHandler.post(() -> stopLao());
    }

    public final void giveUpCatchTask() {
        BackgroundExecutor.getInstance().execute(() -> stopTraceForGiveUp());
    }

    /**
     * Stops capture without waiting for the transfer: status 4, the expected packed path is
     * recorded and transferLogLater starts the transfer with a new latch, which a later
     * transfer_only action waits on through waitAndTransfer. Returns 3 unless status is 1.
     */
    public int stopCatchOnly() {
        LogKit.debugWithTag(TAG, "stopCatchOnly");
        int status = LogStateManager.getInstance().getStatus();
        if (status != 1) {
            LogKit.errorWithTag(TAG, "stop log cancel, it is not logging! status = " + status);
            return 3;
        } else {
            LogStateManager.getInstance().updateStopTime();
            resetLogState(false);
            LogStateManager.getInstance().updateLogStatus(4);
            catchStampData.setLogMode("LC");
            catchStampData.setLogCatchState(1);
            catchStampData.setDuration(SystemClock.elapsedRealtime() - LogStateManager.getInstance().getStartTime());
            String logType = LogStateManager.getInstance().getCurrentLogType();
            File packFile = getPackedFileInDir(getLogPath(), logType);
            String value = packFile.getPath();
            LogKit.debugWithTag(TAG, "updateLogFileInfo in stopCatchOnly: " + value);
            LogStateManager.getInstance().setLogFile(new File(value));
            BackgroundExecutor.getInstance().execute(() -> transferLogLater(logType));
            return 1;
        }
    }

    /**
     * Starts the transfer without waiting; the latch stored here is what waitAndTransfer later
     * blocks on.
     */
    private void transferLogLater(String type) {
        transferLatch = new CountDownLatch(1);
        transferAndHandleLog(type, false, transferLatch);
    }

    /**
     * If a stop-only transfer left a latch, waits for it and finishes the session; if the field is
     * null, runs a full transfer through dealLogTogether instead.
     */
    private void waitAndTransfer(String type) {
        CountDownLatch latch = transferLatch;
        if (latch != null) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                LogKit.errorWithTag(TAG, "InterruptedException when transfer only");
            }
            finishLog();
            transferLatch = null;
        } else {
            LogKit.debugWithTag(TAG, "mLogSplitCountDownLatch is null when transfer only");
            dealLogTogether(type, false);
        }
    }

    /**
     * Full stop: returns 3 unless status is 1; otherwise stops capture, sets status 2, stamps LC
     * with its duration and hands off to the background transfer.
     */
    public int stopLog() {
        LogKit.debugWithTag(TAG, "stopLog");
        int status = LogStateManager.getInstance().getStatus();
        String type = LogStateManager.getInstance().getCurrentLogType();
        if (status != 1) {
            LogKit.errorWithTag(TAG, "stop log cancel, it is not logging! status = " + status);
            return 3;
        } else {
            LogStateManager.getInstance().updateStopTime();
            setupOlcLogPath();
            resetLogState(false);
            // Status 2 makes canStartLog and loadLogType refuse new starts while packing.
            LogStateManager.getInstance().updateLogStatus(2);
            catchStampData.setLogMode("LC");
            catchStampData.setLogCatchState(1);
            final long duration = SystemClock.elapsedRealtime() - LogStateManager.getInstance().getStartTime();
            catchStampData.setDuration(duration);
            dealLogTogether(type, false);
            stopLaoIfNeeded();
            return 1;
        }
    }

    /**
     * Records the expected packed path synchronously, then runs startAndWaitLog on the executor so
     * the caller does not block on the transfer.
     */
    public final void dealLogTogether(String type, boolean auto) {
        LogKit.verboseWithTag(TAG, "deal log together");
        updateFilePathForPacking(type);
        BackgroundExecutor.getInstance().execute(() -> startAndWaitLog(type, auto));
    }

    /**
     * Builds a TransferCallback with the give-up flag and token captured now, stores it for
     * giveUpLog to flag, and hands it to LogController. onFinish counts the latch down on both of
     * its branches.
     */
    public final void transferAndHandleLog(String type, boolean auto, CountDownLatch latch) {
        LogKit.debugWithTag(TAG, "transfer and handle log");
        long logToken = getLoggingToken();
        boolean giveUp = isGiveUp();
        this.transferCallback = new TransferCallback(giveUp, logToken) {
            @Override
            public void onStart() {
                // isGiveUp here resolves to the callback's own flag, not the manager's.
                if (!isGiveUp()) {
                    LogStateManager.getInstance().setPackingType(type);
                    SharedPreferences.Editor editor = transferPrefs.edit();
                    editor.putBoolean("transfer_state", true);
                    editor.apply();
                }
                // An abnormal stop is announced and stamped at transfer start, before any file
                // handling.
                if (LogStateManager.getInstance().isAbnormalWorking()) {
                    LogKit.verboseWithTag(TAG, "handle abnormal state");
                    handleAbnormalState();
                }
            }

            @Override
            public void onFinish(boolean timeout) {
                LogKit.debugWithTag(TAG, "onTransferFinish timeout=" + timeout
                        + ", isGiveUp : " + LogWorkManager.this.isGiveUp()
                        + ", isGiveUpLog : " + isGiveUp()
                        + ", mLoggingToken : " + getLoggingToken()
                        + ", stoppedToken : " + getToken());
                // The persisted flag is cleared before either branch, so recovery no longer treats
                // this transfer as running.
                SharedPreferences.Editor editor = transferPrefs.edit();
                editor.putBoolean("transfer_state", false);
                editor.apply();
                // On give-up the token stored in this callback selects which file state to reset.
                if (isGiveUp()) {
                    onTransferTimeout(getToken());
                    latch.countDown();
                    return;
                } else {
                    finalizeLogFiles();
                    handleLogFile(type, getToken());
                }
                latch.countDown();
            }

            @Override
            public void onPrepare() {
                // Auto transfers from restart recovery skip the trace preparation and its 5 s
                // wait.
                if (!auto) {
                    prepareStartUp();
                }
            }

            @Override
            public void onStopRequest() {
            }
        };
        LogController.getInstance().transferLog(type, transferCallback);
    }


    /**
     * Zero or negative timeouts, including the default -1, schedule no alarm.
     */
    public final void handleCollectTimeOut(final long timeout) {
        if (timeout > 0) {
            LogKit.debugWithTag(TAG, "handleCollectTimeOut, time value : " + timeout);
            AlarmManagerWrapper.getInstance().scheduleCollectTimeout(timeout);
        }
    }

    /**
     * Example: packed file .../Log/T@t and target path /p give file state 2 with name T@t and path
     * /p/T@t, keeping the current size.
     */
    public final void updateFilePathForPacking(String currentLogType) {
        File packedFile = getPackedLogFile(currentLogType);
        String value = packedFile.getPath();
        // The target-path property wins; getLogPath is only the default when it is unset.
        String targetPath = PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", getLogPath());
        LogKit.debugWithTag(TAG, "propPath when entry the packing state: " + targetPath + ";getDefaultTransferPath = " + getLogPath());
        String filename = value.split("/")[value.split("/").length - 1];
        value = targetPath + "/" + filename;
        LogKit.debugWithTag(TAG, "updateFilePath when entry the packing state: " + value);
        LogStateManager.getInstance().setLogFileState(2, filename, value, LogStateManager.getInstance().getLogFileSize());
    }

    /**
     * Used by restart recovery to handle the origin folder directly, with the current logging
     * token.
     */
    public final void packAndHandle(String type) {
        handleLogFile(type, getLoggingToken());
    }

    /**
     * Saves state only for an abnormal stop, so it can be restored later.
     */
    public final void saveAbnormalCaseIfNeed() {
        if (LogStateManager.getInstance().isAbnormalWorking()) {
            LogKit.debugWithTag(TAG, "saveAbnormalCaseIfNeed");
            LogStateManager.getInstance().saveLogState();
        }
    }

    public final void handleAbnormalCaseIfNeed() {
        LogKit.debugWithTag(TAG, "handleAbnormalCaseIfNeed");
        LogStateManager.getInstance().resetLogStateForAbnormal();
        LogNotificationHelper.getInstance().notifyAbnormalCase();
    }

    /**
     * Called from onStart on an abnormal stop: broadcasts and toasts the message, stamps -101 for
     * a too-large log or -102 otherwise, and starts the pending requester service unless this app
     * owns the capture.
     */
    public final void handleAbnormalState() {
        notifyAbnormalState();
        if ("log_too_large".equals(LogStateManager.getInstance().getAbnormalType())) {
            catchStampData.setLogCatchState(-101);
            LogKit.debugWithTag(TAG, "raise log too large exception");
            ExceptionReporter.getInstance().reportException(268591106, 68719476768L);
        } else {
            catchStampData.setLogCatchState(-102);
        }
        if (!isLogkitTarget()) {
            startLogFromPending();
        }
    }

    /**
     * Called by onFinish on give-up: resets file state for the given token, clears the flag,
     * deletes origin and system log data and restarts the always-on service when enabled.
     */
    public final void onTransferTimeout(long token) {
        LogKit.debugWithTag(TAG, "transfer time out and stop transfer give up");
        LogStateManager.getInstance().setLogFileStateWithToken(0, "", "", 0L, token);
        setGiveUp(false);
        deleteOriginLog();
        deleteLogData();
        if (isAlwaysOnEnabled() && laoService != null) {
            LogKit.warnWithTag(TAG, "alwayson enabled, start LAO again");
            this.laoService.onStart();
        }
    }

    public final void notifyAbnormalState() {
        LogKit.debugWithTag(TAG, "notifyAbnormalState");
        Intent intent = new Intent("oplus.intent.action.STOP_LOG_ABNORMAL");
        AppUtils.getAppContext().sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
        final String abnormalMsg = LogStateManager.getInstance().getAbnormalMessage();
        if (!TextUtils.isEmpty(abnormalMsg)) {
            mainHandler.post(() -> showToast(abnormalMsg));
        }
    }

    /**
     * User-mode captures owned by this app are zipped and queued in stampList until an upload
     * result arrives; all others are renamed and stamped at once. A set give-up flag deletes the
     * result and skips stamping.
     */
    public final void handleLogFile(String type, long token) {
        PackResult result = new PackResult(0, "", "");
        boolean fromOplus = false;
        if (isUserModeCatch()) {
            result = packLogFile(type);
            catchStampData.setUserMode(true);
            fromOplus = true;
        } else {
            result = renameLogFile(type, false);
        }
        BusinessStatsReporter.getInstance().recordModule(type);
        if (LogStateManager.getInstance().isUserMode()) {
            BusinessStatsReporter.getInstance().recordUserMode(1);
            BusinessStatsReporter.getInstance().reset();
        } else {
            // Stats are reset for user mode, or for a history record whose type is LAO; a null
            // store skips the second check.
            HistoryStatsStore logState = this.logState;
            if (logState != null && logState.getLogType().equals("LAO")) {
                BusinessStatsReporter.getInstance().reset();
            }
        }
        LogKit.infoWithTag(TAG, "handleLogFile: name: " + result.fileName + ", size:" + result.size);
        // renameLogFile already clears the flag on give-up, so for renamed logs this branch runs
        // only if give-up is set after that.
        if (isGiveUp()) {
            LogKit.debugWithTag(TAG, "packLogFile give up, delete=" + result.fileName);
            File giveUpFile = new File(result.filePath);
            if (giveUpFile.exists()) {
                giveUpFile.delete();
            }
            //reset mGiveUp
            setGiveUp(false);
            return;
        }
        catchStampData.setFileName(result.fileName);
        catchStampData.setFileSize(result.size);
        // The stamp is cloned before clean() below wipes the shared instance, and saved while
        // holding the list lock so the persisted copy matches the list.
        if (fromOplus) {
            catchStampData.setUploadResult(3);
            LogCatchStampData clone = (LogCatchStampData) catchStampData.clone();
            synchronized (stampList) {
                stampList.add(clone);
                LogKit.debugWithTag(TAG, "add " + catchStampData.toString() + " to wait list");
                saveStampList();
            }
        } else {
            catchStampData.setUploadResult(0);
            LogKit.debugWithTag(TAG, "no need upload, record stamp data");
            MtkLogHelper.recordStamp(AppUtils.getAppContext(), catchStampData);
        }
        LogKit.debugWithTag(TAG, "Catch Ending: " + catchStampData.toString());
        catchStampData.clean();
        if (LogStateManager.getInstance().isAbnormalWorking()) {
            handleAbnormalCaseIfNeed();
        }
        LogKit.debugWithTag(TAG, "handle log file finished");
    }

    /**
     * Read each time rather than cached, so a property change takes effect at the next check.
     */
    public final boolean isAlwaysOnEnabled() {
        return PropertyUtil.getBooleanProperty("persist.sys.alwayson.enable", false);
    }

    /**
     * Transfer after a stop-only: applies third-party paths, sets status 2, records the packed
     * path and waits for the earlier transfer's latch on the executor. Returns 1 on every path.
     */
    public final int transferOnly(String thirdPartApp) {
        ThirdPartLogHelper.applyThirdPartLogPaths(thirdPartApp);
        LogKit.debugWithTag(TAG, "transferOnly thirdPartApp:" + thirdPartApp);
        LogStateManager.getInstance().updateLogStatus(2);
        String type = LogStateManager.getInstance().getCurrentLogType();
        updateFilePathForPacking(type);
        BackgroundExecutor.getInstance().execute(() -> waitAndTransfer(type));
        stopLaoIfNeeded();
        return 1;
    }

    /**
     * Records the final upload result of a submitted log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadMessageEvent event) {
        // Only final SUCCESS or FAIL results of a first submit are used; matching stamps get
        // result 1 or 2, are recorded, removed and the list saved.
        LogKit.debugWithTag(TAG, "receive message: " + event.toString());
        if (event.getMResultType() != UploadMessageEvent.ResultType.SUCCESS
                && event.getMResultType() != UploadMessageEvent.ResultType.FAIL) {
            LogKit.debugWithTag(TAG, "event is not final result");
            return;
        } else if (event.getMType() != UploadMessageEvent.TaskType.FIRST_SUBMIT.getCode()) {
            LogKit.debugWithTag(TAG, "it is not normal submit");
            return;
        } else if (stampList.isEmpty()) {
            LogKit.warnWithTag(TAG, "stamp data list is empty");
            return;
        } else {
            String fileName = event.getMData().getMLogFile().getMFileName();
            LogKit.debugWithTag(TAG, "upload task file name is: " + fileName);
            synchronized (stampList) {
                // Walking backwards keeps indices valid after remove(i), so every stamp with the
                // same file name is handled in one pass.
                for (int i = stampList.size() - 1; i >= 0; --i) {
                    if (stampList.get(i).getFileName().equals(fileName)) {
                        UploadMessageEvent.ResultType judge = event.getMResultType();
                        if (judge == UploadMessageEvent.ResultType.SUCCESS) {
                            stampList.get(i).setUploadResult(1);
                        } else {
                            String reason = event.getMMsg();
                            // userCancel and networkError return from the method without
                            // recording, leaving the stamp queued for a later event.
                            if (!reason.equals("userCancel") && !reason.equals("networkError")) {
                                stampList.get(i).setUploadResult(2);
                            } else {
                                LogKit.debugWithTag(TAG, "fail reason is: " + reason + ", it is not really fail, NO record");
                                return;
                            }
                        }
                        LogKit.debugWithTag(TAG, "Upload Ending: " + stampList.get(i).toString());
                        MtkLogHelper.recordStamp(AppUtils.getAppContext(), stampList.get(i));
                        stampList.remove(i);
                        saveStampList();
                    }
                }
            }
        }
    }

    /**
     * Returns 3 when this app owns the capture and status is not 0, or when the controller is
     * busy. Otherwise keeps always-on capture running via resetLogState(true), sets status 2,
     * points the target path at the user or default directory and starts the transfer.
     */
    public int transferLogLAO(String thirdPartApp) {
        int status = LogStateManager.getInstance().getStatus();
        if (isLogkitTarget() && status != 0) {
            LogKit.debugWithTag(TAG, "transferLogLAO fail because current state is: " + status);
            return 3;
        } else {
            ThirdPartLogHelper.applyThirdPartLogPaths(thirdPartApp);
            LogKit.debugWithTag(TAG, "transferLogLAO thirdPartApp:" + thirdPartApp);
            if (LogController.getInstance().isRunning()) {
                Toast.makeText(AppUtils.getAppContext(), R.string.log_is_being_processed_commit_later, Toast.LENGTH_SHORT).show();
                return 3;
            } else {
                LogStateManager.getInstance().updateStopTime();
                resetLogState(true);
                LogStateManager.getInstance().updateDuration();
                LogStateManager.getInstance().updateLogStatus(2);
                updateTargetPath();
                catchStampData.setLogMode("LAO");
                catchStampData.setLogCatchState(1);
                String type = LogStateManager.getInstance().getCurrentLogType();
                dealLogTogether(type, false);
                stopLaoIfNeeded();
                return 1;
            }
        }
    }

    /**
     * Returns 2 for an empty or unknown type and 3 when status is not 0. The cross type is reset
     * to default before the status check, so it is reset even when the switch is refused.
     */
    public final int cancelCrossType(String type) {
        int result = 2;
        if (TextUtils.isEmpty(type)) {
            LogKit.errorWithTag(TAG, "load log failed, type is empty");
            return result;
        } else {
            LogStateManager.getInstance().setCurrentCrossLogType("default");
            if (LogStateManager.getInstance().getStatus() != 0) {
                LogKit.errorWithTag(TAG, "current is logger is working");
                return 3;
            } else {
                LogInfoWrapper logInfo = LogInfoManager.getInstance().getLogInfoWrapper(type);
                if (logInfo == null) {
                    LogKit.errorWithTag(TAG, "load log info is null");
                    return 2;
                } else {
                    String currentCross = PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config");
                    LogInfoWrapper currentInfo = LogInfoManager.getInstance().getLogInfoWrapper(currentCross);
                    // Passes the requested type's info and the currently configured type's info to
                    // the starter, then clears the cross-type property.
                    result = LogStarter.getInstance().switchCrossLog(logInfo, currentInfo);
                    PropertyUtil.setProperty("persist.sys.debuglog.config_cross", "");
                    return result;
                }
            }
        }
    }

    /**
     * Same checks as cancelCrossType; a loaded cross type is recorded both in LogStateManager and
     * the cross-type property.
     */
    public final int loadCrossType(String type) {
        int result = 2;
        if (TextUtils.isEmpty(type)) {
            LogKit.errorWithTag(TAG, "load log failed, type is empty");
            return result;
        } else if (LogStateManager.getInstance().getStatus() != 0) {
            LogKit.errorWithTag(TAG, "current is logger is working");
            return 3;
        } else {
            //load type
            LogInfoWrapper logInfo = LogInfoManager.getInstance().getLogInfoWrapper(type);
            if (logInfo == null) {
                LogKit.errorWithTag(TAG, "load cross log info is null");
                return 2;
            } else {
                LogStateManager.getInstance().setCurrentCrossLogType(type);
                result = LogStarter.getInstance().loadLog(logInfo, true);
                PropertyUtil.setProperty("persist.sys.debuglog.config_cross", type);
                return result;
            }
        }
    }

    /**
     * Default request: this app's log path, package and collect activity, with timeout -1, which
     * handleCollectTimeOut ignores.
     */
    public final void initLogConfig() {
        final String DEF_LOG_PATH = getLogPath();
        actionParam.setLogPath(DEF_LOG_PATH);
        actionParam.setPackageName("com.oplus.logkit");
        actionParam.setActivity("com.oplus.logkit.collect.activity.CollectActivity");
        actionParam.setTimeout(-1L);
        PropertyUtil.setProperty("persist.sys.olc.log.path", "/sdcard/Android/data/com.oplus.olc/files/Log");
    }

    /**
     * User mode selects the packLog directory, which isLogkitTarget also counts as owned by this
     * app.
     */
    public final String getLogPath() {
        String path;
        if (LogStateManager.getInstance().isUserMode()) {
            path = "/sdcard/Android/data/com.oplus.olc/files/packLog";
        } else {
            path = "/sdcard/Android/data/com.oplus.logkit/files/Log";
        }
        return path;
    }

    /**
     * Logged so token changes can be matched against the stopped token printed in onFinish.
     */
    public final void setLoggingToken(long token) {
        LogKit.debugWithTag(TAG, "setLoggingToken token : " + token);
        this.loggingToken = token;
    }

    public long getLoggingToken() {
        return loggingToken;
    }

    /**
     * Example: two stamps persist as "json1|json2|"; String.split drops the trailing empty piece
     * when restored. An empty list stores "".
     */
    public final void saveStampList() {
        StringBuilder temp = new StringBuilder();
        if (this.stampList.size() != 0) {
            for (int i = 0; i < this.stampList.size(); i++) {
                temp.append(new Gson().toJson(this.stampList.get(i)));
                temp.append("|");
            }
            LogKit.infoWithTag(TAG, "current stamp list: " + temp.toString());
            SettingsStore.getInstance().put(STAMP_DATA_KEY, temp.toString());
        } else {
            LogKit.debugWithTag(TAG, "freshStampListCache, but list is empty");
            SettingsStore.getInstance().put(STAMP_DATA_KEY, "");
        }
    }

    /**
     * Appends rather than replaces: entries already in the list stay, and a malformed entry is
     * logged and skipped.
     */
    public final void restoreStampList() {
        String listValue = SettingsStore.getInstance().get(STAMP_DATA_KEY, "");
        if (listValue.isEmpty()) {
            return;
        }
        List<String> stampDataJsonStringList = Arrays.asList(listValue.split("\\|"));
        Gson gson = new Gson();
        LogKit.debugWithTag(TAG, "stamp data list length: " + stampDataJsonStringList.size());
        for (int i = 0; i < stampDataJsonStringList.size(); i++) {
            if (stampDataJsonStringList.get(i).isEmpty()) {
                continue;
            }
            try {
                LogCatchStampData elem = gson.fromJson(stampDataJsonStringList.get(i), LogCatchStampData.class);
                this.stampList.add(elem);
            } catch (JsonSyntaxException e) {
                LogKit.errorWithTag(TAG, "stamp data parse error");
            }
        }
        LogKit.debugWithTag(TAG, "restore stamp list end, and stamp list final length is: " + this.stampList.size());
    }


    /**
     * Status 0 restores nothing. Status 1 restores only the type; any other status also restores
     * requester, catch state 1 and mode, with duration only for LC.
     */
    public final void restoreCatchStampInfo() {
        int state = LogStateManager.getInstance().getStatus();
        if (state == 0) {
            return;
        }
        String type = PropertyUtil.getPropertyOrDefault("persist.sys.debuglog.config", "default");
        this.catchStampData.setLogType(type);
        if (state != 1) {
            this.catchStampData.setLogRequester(getRequesterPackage());
            this.catchStampData.setLogCatchState(1);
            if (isSupportAlwaysOn(type)) {
                this.catchStampData.setLogMode("LAO");
            } else {
                this.catchStampData.setLogMode("LC");
                long duration = LogStateManager.getInstance().getDuration();
                this.catchStampData.setDuration(duration);
            }
        }
        LogKit.debugWithTag(TAG, "restoreCatchStampDataInfo in status: " + state);
    }

    /**
     * Cached after first derivation. An empty target path or one containing logkit or packLog maps
     * to this app's package, a healthcheck path to the health-check package, any other path to the
     * remaining fixed package.
     */
    public String getRequesterPackage() {
        String current = targetPackage;
        if (current == null || current.isEmpty()) {
            String targetPath = PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", "");
            if (!targetPath.isEmpty() && !targetPath.contains("logkit") && !targetPath.contains("packLog")) {
                if (targetPath.contains("healthcheck")) {
                    targetPackage = "com.coloros.healthcheck";
                } else {
                    targetPackage = "com.oplus.postmanservice";
                }
            } else {
                targetPackage = "com.oplus.logkit";
            }
        }
        return targetPackage;
    }

    /**
     * False while laoService is unbound, so every always-on branch falls back to the normal
     * capture path.
     */
    public boolean isSupportAlwaysOn(String type) {
        ILogAlwaysOnService laoService = this.laoService;
        if (laoService == null) {
            LogKit.warnWithTag(TAG, "Lao service init failed!!!");
            return false;
        }
        return laoService.isSupportAlwaysOn(type);
    }


    /**
     * Dispatches by action name and responds once after the switch; unknown actions respond with
     * 2.
     */
    @Override
    public void accept(LogActionItem action) {
        LogKit.infoWithTag(TAG, "accept action: " + action.getAction().toString());
        int sticky = 2;
        String s = action.getAction().getAction();
        switch (s) {
            case "load_log_type"://load config
                sticky = loadLogType(action.getAction().getParams());
                break;
            case "init_state_for_reboot"://abnormal reboot
                startLogFromTempIfNeed();
                break;
            case "stop_catch_log"://stop catch log
                // In user mode, deletes historical logs with a 24-hour window (86400000 ms) and
                // records stats before stopping.
                if (LogStateManager.getInstance().isUserMode()) {
                    BusinessStatsReporter.getInstance().startRecord();
                    final long max = 24 * 3600 * 1000L;
                    LogPathUtil.deleteHistoricalLogs(max);
                    BusinessStatsReporter.getInstance().recordBusiness("logkit");
                    if (this.isHealthcheckTarget()) {
                        BusinessStatsReporter.getInstance().recordBusiness("remote_diagnose");
                    }
                    BusinessStatsReporter.getInstance().recordCatchType("LC");
                    LogKit.debugWithTag(TAG, "lc delete historical log");
                }
                String type = LogStateManager.getInstance().getCurrentLogType();
                // Always-on types requested by another app go through transferLogLAO; param "true"
                // stops capture only, anything else does a full stop.
                if (!isLogkitTarget() && isSupportAlwaysOn(type)) {
                    sticky = transferLogLAO(null);
                } else if ("true".equals(action.getAction().getParams())) {
                    sticky = stopCatchOnly();
                } else {
                    sticky = stopLog();
                }
                AlarmManagerWrapper.getInstance().cancelCollectTimeoutTask();
                break;
            case "give_up_catch_log":// give up catch
                sticky = giveUpLog("true".equals(action.getAction().getParams()));
                AlarmManagerWrapper.getInstance().cancelCollectTimeoutTask();
                break;
            case "transfer_log"://lao service
                catchStampData.setLogRequester("com.oplus.logkit");
                BusinessStatsReporter.getInstance().startRecord();
                // Passes a 30-minute window (1800000 ms), where the user-mode stop path passes 24
                // hours.
                LogPathUtil.deleteHistoricalLogs(30 * 60 * 1000L);
                BusinessStatsReporter.getInstance().recordBusiness("logkit");
                BusinessStatsReporter.getInstance().recordCatchType("LAO");
                LogKit.debugWithTag(TAG, "lao delete historical log");
                sticky = transferLogLAO(action.getAction().getParams());
                break;
            case "transfer_only"://log data transfer
                LogStateManager.getInstance().updateDuration();
                // Points the target path at the user or default directory before the stop-only
                // transfer resumes.
                updateTargetPath();
                sticky = transferOnly(action.getAction().getParams());
                break;
            case "start_catch_log"://deal action and start catch
                sticky = startLog(action.getAction().getParams());
                break;
            case "load_cross_type":
                sticky = loadCrossType(action.getAction().getParams());
                break;
            case "cancel_cross_type":
                sticky = cancelCrossType(action.getAction().getParams());
                break;
            default:
                break;
        }

        action.respond(sticky);
    }

    /** get transfer running state
     * @return true if transfer running;
     */
    public boolean isTransferRunning() {
        // Either init transfer service reported running counts as a transfer in progress.
        boolean transferState = PropertyUtil.getPropertyOrDefault("init.svc.transfer3", "stopped").equals("running");
        boolean mtkState = PropertyUtil.getPropertyOrDefault("init.svc.copy_mtklog", "stopped").equals("running");
        return (transferState || mtkState);
    }

    /**
     * An empty path is never a healthcheck target.
     */
    public final boolean isHealthcheckTarget() {
        String targetPath = PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", "");
        return !targetPath.isEmpty() && targetPath.contains("healthcheck");
    }

    /**
     * An empty target path counts as owned by this app, so after resetTargetPath every ownership
     * check treats the next capture as this app's.
     */
    public final boolean isLogkitTarget() {
        String targetPath = PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", "");
        return targetPath.isEmpty() || targetPath.contains("logkit") || targetPath.contains("packLog");
    }

    /**
     * Zipping applies only in user mode, for captures owned by this app and not requested by
     * broadcast.
     */
    public final boolean isUserModeCatch() {
        if (!LogStateManager.getInstance().isUserMode()) {
            return false;
        }
        return isLogkitTarget() && !requestFromBroadcast;
    }

    public void updateTargetPath() {
        if (LogStateManager.getInstance().isUserMode()) {
            PropertyUtil.setProperty("persist.sys.olc.target_path", "/sdcard/Android/data/com.oplus.olc/files/packLog");
        } else {
            PropertyUtil.setProperty("persist.sys.olc.target_path", "/sdcard/Android/data/com.oplus.logkit/files/Log");
        }
    }

    /**
     * Also empties targetPackage, so getRequesterPackage derives it again from the property next
     * time.
     */
    public void resetTargetPath() {
        PropertyUtil.setProperty("persist.sys.olc.target_path", "");
        targetPackage = "";
    }

    /**
     * Removes one trailing slash only: "/a//" becomes "/a/".
     */
    public final String stripTrailingSlash(String path) {
        return path.charAt(path.length() - 1) == '/' ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * A null dir yields the app's root external files directory; the platform returns null when
     * shared storage is not available.
     */
    public final File getExternalLogDir(String dir) {
        return AppUtils.getAppContext().getExternalFilesDir(dir);
    }

    /**
     * System user: <external files>/Log/<stop>@<type>, with .zip for user-mode captures; sub
     * users: the same name under /data/persist_log, without extension.
     */
    public final File getPackedLogFile(String type) {
        String end = "";
        StringBuffer name;

        LogStateManager.getInstance().isUserMode();
        if (isSystemUser3()) {
            name = new StringBuffer("Log")
                    .append(File.separator)
                    .append(getTargetLogFolderName(type));
            if (isUserModeCatch()) {
                end = ".zip";
            }
            name.append(end);
            return new File(getExternalLogDir(null), name.toString());
        } else {
            return new File("/data/persist_log/com.oplus.olc/files/Log" + File.separator + getTargetLogFolderName(type));
        }
    }

    /**
     * Prefers the folder form, then the .zip form, and returns null when neither exists; unlike
     * getPackedLogFile it does not check the user.
     */
    public final File getPackedTargetLogFile(String type) {
        File target = null;
        StringBuffer name = new StringBuffer("Log")
                .append(File.separator)
                .append(getTargetLogFolderName(type));
        target = new File(getExternalLogDir(null), name.toString());
        if (!target.exists()) {
            name.append(".zip");
            target = new File(getExternalLogDir(null), name.toString());
        }
        if (!target.exists()) {
            LogKit.errorWithTag(TAG, "PackedTargetLogFile not exists");
            return null;
        }
        return target;
    }

    /**
     * Same name rule as getPackedLogFile but placed in an arbitrary directory.
     */
    public final File getPackedFileInDir(String dir, String type) {
        String end = "";
        StringBuffer name = new StringBuffer()
                .append(getTargetLogFolderName(type));
        if (isUserModeCatch()) {
            end = ".zip";
        }
        name.append(end);
        return new File(dir, name.toString());
    }

    /**
     * Example: stop time T and an empty type give "T@Log"; type t gives "T@t".
     */
    public final String getTargetLogFolderName(String type) {
        String targetLogName = LogStateManager.getInstance().getStopTime();
        LogKit.debugWithTag(TAG, "getTargetLogFolderName getStopTime : " + targetLogName);
        if (TextUtils.isEmpty(type)) {
            type = "Log";
        }
        return String.format("%s@%s", targetLogName, type);
    }

    /**
     * Moves the origin folder to the packed name with File.renameTo; end=true forces type
     * autoPack. A failed rename in a sub user reports the origin size instead, and give-up clears
     * the result and deletes the target.
     */
    public PackResult renameLogFile(String type, boolean end) {
        LogKit.debugWithTag(TAG, "renameLogFile, title=" + type + " ifAutoPack:" + end);
        File originFile = getOriginLogFile();
        recordTopSizeDir(originFile);
        if (end) {
            type = "autoPack";
        }
        File copyFile = getPackedLogFile(type);
        // init result
        PackResult result = new PackResult(0L, "", "");
        if (originFile.exists()) {
            boolean flag = originFile.renameTo(copyFile);
            LogKit.debugWithTag(TAG, "rename log file(" + copyFile.getName() + "): " + flag);
            result.fileName = copyFile.getName();
            result.filePath = copyFile.getAbsolutePath();
            // Size is measured at the target path, so it is read after the rename.
            result.size = FileUtils2.getSize(copyFile);

            if (!flag && !isSystemUser3()) {
                LogKit.debugWithTag(TAG, "record file size under sub user space");
                result.size = FileUtils2.getSize(originFile);
            }
        }
        BusinessStatsReporter.getInstance().recordTotalLogSize(result.size);
        // reset mGiveUp & delete log when give up
        if (this.isGiveUp()) {
            LogKit.debugWithTag(TAG, "renameLogFile give up, delete=" + copyFile.getAbsolutePath());
            result.clear();
            copyFile.delete();
            setGiveUp(false);
        }
        return result;
    }

    /**
     * Compresses the origin log into the packed log file.
     */
    public final PackResult packLogFile(String type) {
        // Compression runs through ConfigCheckHelper.isAllowed; its duration is compared with
        // sys.debug.log.compress.time, where 0 or unset means 120000 ms, and a longer run is
        // reported. The origin folder is deleted afterwards whether packing succeeded or not.
        File originFile = getOriginLogFile();
        final long originSize = FileUtils2.getSize(originFile);
        recordTopSizeDir(originFile);
        BusinessStatsReporter.getInstance().recordTotalLogSize(originSize);
        File copyFile = getPackedLogFile(type);
        LogKit.debugWithTag(TAG, "packlog log file from " + originFile.getName() + " to " + copyFile.getName());
        boolean result = false;
        if (originFile.exists()) {
            final long startTime = System.currentTimeMillis();
            result = ConfigCheckHelper.isAllowed(originFile.getAbsolutePath(), copyFile.getAbsolutePath());
            final long finishTime = System.currentTimeMillis();
            final int timeoutDefault = 120000;
            int timeoutConfig = PropertyUtil.getIntProperty("sys.debug.log.compress.time", 0);
            if (timeoutConfig == 0) timeoutConfig = timeoutDefault;
            final long spend = finishTime - startTime;
            LogKit.debugWithTag(TAG, "cost " + spend + " to compress the log");
            if (spend > (long) timeoutConfig) {
                ExceptionReporter.getInstance().reportException(268591107, 2080L);
            }
        } else {
            LogKit.errorWithTag(TAG, "packLogFile originFolder is not exist");
        }
        PackResult ret = new PackResult(0L, "", "");
        // A failed call or a missing output file leaves the result empty with size 0.
        if (!result || !copyFile.getAbsoluteFile().exists()) {
            LogKit.errorWithTag(TAG, "packLogFile failed, result=" + result);
        } else {
            LogKit.debugWithTag(TAG, "packLogFile end: zipFile=" + copyFile.getName());
            if (result) {
                ret.fileName = copyFile.getName();
                ret.filePath = copyFile.getAbsolutePath();
                ret.size = copyFile.length();
            }
        }
        deleteOriginLog();
        return ret;
    }

    /**
     * An empty list is returned while laoService is unbound.
     */
    public ArrayList<String> getSupportLaoList() {
        ArrayList<String> laoList = new ArrayList<>();
        ILogAlwaysOnService laoService = this.laoService;
        if (laoService == null) {
            LogKit.warnWithTag(TAG, "Lao service init failed!!!");
        } else {
            laoList = laoService.getSupportLaoList();
        }
        return laoList;
    }

    /**
     * Holds its own give-up flag and token captured at creation, so giveUpLog can cancel one
     * transfer even after the manager's flag is reset.
     */
    public abstract static class TransferCallback implements LogCallback {
        public boolean giveUpFlag;
        public final long token;

        @Override
        public long getToken() {
            return token;
        }

        public TransferCallback(boolean isGiveUp, long token) {
            this.giveUpFlag = isGiveUp;
            this.token = token;
        }

        @Override
        public boolean isGiveUp() {
            return giveUpFlag;
        }

        public void setGiveUp(boolean isGiveUp) {
            this.giveUpFlag = isGiveUp;
        }

    }

    /**
     * Either panic property counts; onStartLogResult uses this to avoid announcing logging twice.
     */
    public boolean isAssertPanic() {
        return PropertyUtil.getBooleanProperty("persist.sys.assert.panic", false)
                || PropertyUtil.getBooleanProperty("persist.sys.assert.panic.camera", false);
    }

    /**
     * Runs the moveLog init service and polls once per second for up to 120 s, after setting an
     * empty target path to this app's default directory; sys.olc.move.finished is 0 during the
     * wait and 1 afterwards.
     */
    public void moveLogFiles() {
        if (PropertyUtil.getPropertyOrEmpty("persist.sys.olc.target_path").isEmpty()) {
            LogKit.debugWithTag(TAG, "olc target path is null when move, set it as logkit default");
            PropertyUtil.setProperty("persist.sys.olc.target_path", "/sdcard/Android/data/com.oplus.logkit/files/Log");
        }
        PropertyUtil.setProperty("sys.olc.move.finished", "0");
        PropertyUtil.setProperty("ctl.start", "moveLog");
        boolean isRunning = PropertyUtil.getPropertyOrDefault("init.svc.moveLog",
                "stopped").equals("running");
        final long max = 120 * 1000;
        long spendTime = 0;
        while (isRunning && (spendTime < max)) {
            // wait for script finished
            SystemClock.sleep(1000);
            spendTime += 1000;
            isRunning = PropertyUtil.getPropertyOrDefault("init.svc.moveLog", "stopped").equals("running");
            LogKit.verboseWithTag(TAG, "waiting for log moving finished: spendTime = " + spendTime);
        }
        PropertyUtil.setProperty("sys.olc.move.finished", "1");
        // spendTime reaches max only after all 120 polls, which is logged as a timeout.
        if (spendTime < max) {
            LogKit.infoWithTag(TAG, "move log to " + PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", "") + " done");
        } else {
            LogKit.errorWithTag(TAG, "move log timeout!!");
        }
    }

    public void setGiveUp(boolean only) {
        this.giveUp = only;
    }

    public boolean isGiveUp() {
        return giveUp;
    }

    /**
     * Up to three lookups 100 ms apart; if all fail, laoService stays null and isSupportAlwaysOn
     * returns false.
     */
    public void initLaoService() {
        if (laoService == null) {
            int tryTimes = 3;
            // With tryTimes starting at 3, the post-decrement test runs the body for 3, 2 and 1.
            while (tryTimes-- > 0) {
                laoService = ServiceManager.getInstance().getService(ILogAlwaysOnService.class);
                if (laoService != null) {
                    LogKit.infoWithTag(TAG, "LAO Service init success!!!");
                    return;
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        LogKit.errorWithTag(TAG, "LAO Service init sleep error, times: " + tryTimes);
                    }
                    LogKit.warnWithTag(TAG, "LAO Service init times: " + tryTimes);
                }
            }
        }
    }

    public void setRequestFromBroadcast(boolean fromBroadcast) {
        this.requestFromBroadcast = fromBroadcast;
    }

    public LogCatchStampData getCatchStampData() {
        return this.catchStampData;
    }

    public Handler getHandler() {
        return this.mainHandler;
    }

    /**
     * Result of a rename or pack; empty name and path with size 0 mean no file was produced.
     */
    public class PackResult {
        public String fileName;
        public String filePath;
        public long size;

        public PackResult(long size, String fileName, String filePath) {
            this.size = size;
            this.fileName = fileName;
            this.filePath = filePath;
        }

        public void clear() {
            this.fileName = "";
            this.filePath = "";
            this.size = 0;
        }
    }

    /**
     * Sorts direct subdirectories by recursive size, largest first, and stores up to the five
     * largest name/size pairs as text in the stamp; plain files directly in the folder are
     * ignored.
     */
    public final void recordTopSizeDir(File file) {
        LogKit.debugWithTag(TAG, "dealTopSizeDir");
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        List<Pair<String, Long>> sizeList = new ArrayList<>();
        File[] originFileArray = file.listFiles();
        if (originFileArray == null) {
            catchStampData.setTopSizeDir("file returns null");
            LogKit.errorWithTag(TAG, "file returns null while dealTopSizeDir");
            return;
        }
        for (int i = 0; i < originFileArray.length; ++i) {
            if (originFileArray[i].isDirectory()) {
                Pair<String, Long> fileAndSize = new Pair<>(originFileArray[i].getName(), FileUtils2.getSize(originFileArray[i]));
                sizeList.add(fileAndSize);
            }
        }
        Collections.sort(sizeList, new Comparator<Pair<String, Long>>() {
            @Override
            public int compare(Pair<String, Long> t1, Pair<String, Long> t2) {
                return t2.second.compareTo(t1.second);
            }
        });
        final int fileSize = 5;
        // Example: 3 subdirectories give subList(0, 3); 8 give subList(0, 5).
        List<Pair<String, Long>> topSizeFileList = sizeList.subList(0, sizeList.size() < fileSize ? sizeList.size() : fileSize);
        catchStampData.setTopSizeDir(topSizeFileList.toString());
    }

    /**
     * Clears the origin folder, then runs the deleteLog service and waits for it.
     */
    public void clearLogs() {
        deleteOriginLog();
        deleteLogData();
    }

}
