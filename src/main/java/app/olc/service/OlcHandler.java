/*
 * Runs the exception pipeline on one looper thread, with each message's bundle carrying an
 * ExceptionInfo. handleException queues exceptions by arrival time and hands the oldest to the
 * dispatcher, and collectLogs starts a LogCollector. That collector's completion or timeout then
 * leads either to compression or to moving on to the next exception. applyServiceState turns
 * monitoring on or off from config and, when off, quits the looper and clears the singleton.
 * checkLogSwitches starts the log core service when any logging switch is set, and otherwise may
 * schedule a vendor logger error report.
 */
package app.olc.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.OplusAssertTip;
import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import com.oplus.olc.OlcApplication;
import com.oplus.olc.service.OlcService;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.config.ConfigHelper;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.LoggerCommands;
import app.logkit.util.MtkLogHelper;
import app.logkit.util.PropertyUtil;
import app.olc.collect.LogCollector;
import app.olc.exception.ExceptionDispatcher;
import app.olc.exception.ExceptionStateManager;
import welravex.LogCompressor;
import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.FileUtils2;
import olc.LogUtil;
import olc.OlcHidlManager;
import stats.ExceptionReporter;
import system.util.BuildInfo;

/**
 * Queues incoming exceptions and drives log collection, log compression and the OLC service state.
 */
public class OlcHandler extends Handler
{
    public static final int MSG_BASE = 100;
    public static final int MSG_EXCEPTION_COMMON = MSG_BASE;
    public static final int MSG_ENABLE_OLC_SERVICE = MSG_BASE + 1;
    public static final int MSG_COLLECT_ALL_LOGS = MSG_BASE + 2;
    public static final int MSG_EXCEPTION_TIMEOUT = MSG_BASE + 3;
    public static final int MSG_COMPRESS_LOG = MSG_BASE + 4;
    public static final int MSG_DISPATCH_EXCEPTION = MSG_BASE + 5;
    public static final int MSG_MTK_LOG_ERROR_STATE = MSG_BASE + 6;

    /**
     * Static lock guarding the queue and lastExceptionId across handleException and
     * peekNextException.
     */
    public static final Object LOCK = new Object();
    /**
     * Keyed by arrival time in milliseconds; insertion order makes the first key the oldest entry.
     * Two exceptions in the same millisecond share a key, so the later replaces the earlier value.
     */
    public LinkedHashMap<Long, ExceptionInfo> exceptionQueue = new LinkedHashMap<Long, ExceptionInfo>();
    public long lastExceptionId = 0L;
    /**
     * Cleared when handleException dispatches and set again only when an exception arrives to an
     * empty queue, so later arrivals wait while the queue is non-empty.
     */
    public boolean canDispatch = true;
    public HashMap<String, Boolean> logSwitchStates = new HashMap<>();
    /**
     * Set by initInstance and cleared when the service is disabled; getInstance returns null
     * before init and after disable.
     */
    public static volatile OlcHandler instance;

    public OlcHandler(Looper loop) {
        super(loop);
    }

    public synchronized static OlcHandler getInstance() {
        return instance;
    }

    /**
     * Creates the handler on the first call only; later calls return the existing instance and
     * ignore their looper.
     */
    public synchronized static OlcHandler initInstance(Looper looper) {
        if (instance == null) {
            instance = new OlcHandler(looper);
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.info("OlcHandler", "handleMessage msg: " + msg.what);
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_COLLECT_ALL_LOGS: {
                collectLogs(msg);
                break;
            }
            case MSG_ENABLE_OLC_SERVICE: {
                applyServiceState();
                break;
            }
            case MSG_DISPATCH_EXCEPTION: {
                dispatchPendingException();
                break;
            }
            case MSG_COMPRESS_LOG: {
                LogUtil.error("OlcHandler", "MSG_COMPRESS_LOG");
                compressLogs(msg);
                break;
            }
            case MSG_EXCEPTION_COMMON: {
                handleException(msg);
                break;
            }
            case MSG_EXCEPTION_TIMEOUT: {
                handleLogTimeout2(msg);
                break;
            }
            case MSG_MTK_LOG_ERROR_STATE: {
                raiseMtkLogErrorState();
                break;
            }
            default: {
                LogUtil.warn("OlcHandler", "not handled command");
            }
        }
    }

    public final void applyServiceState() {
        // Disabling quits the looper, so no further message is handled, and clears the singleton;
        // checkLogSwitches then sees no instance and schedules nothing.
        boolean enabled = ConfigHelper.getInstance().isEnabled();
        OlcHidlManager.setExceptionMonitor(enabled);
        if (enabled) {
            OplusTrack.init(OlcApplication.getAppContext());
            OplusTrack.setDebug(false);
            Context context = OlcApplication.getAppContext();
            Intent intent = new Intent(context, OlcService.class);
            context.startService(intent);
            SystemProperties.set("sys.olc.service.on", "true");
            SystemProperties.set("sys.olc.common.log.path", "/data/persist_log/olc/exception_log/");
        } else {
            LogUtil.info("OlcHandler", "OLC is not in service");
            SystemProperties.set("sys.olc.service.on", "false");
            if (instance != null) {
                instance.getLooper().quit();
                instance = null;
            }
        }
        checkLogSwitches();
        checkRedScreenProp();
    }

    public final void checkRedScreenProp() {
        LogUtil.info("OlcHandler", "checkRedScreenProp start");
        // Only alpha or pre-OTA builds reset a stored assert state: when the persisted flag is
        // true, the on-screen message is hidden and the flag is set back to false.
        if (AppUtils.isAlphaVersion() || AppUtils.isPreOtaVersion()) {
            boolean isRed = PropertyUtil.getBooleanProperty("persist.sys.assert.state", false);
            if (isRed) {
                LogUtil.info("OlcHandler", "checkRedScreenProp is pre version, red state error so reset");
                OplusAssertTip.getInstance().hideAssertMessage();
                PropertyUtil.setProperty("persist.sys.assert.state", "false");
            }
        }
    }

    public final void collectLogs(Message message) {
        // The state is set to collecting before the bundle is checked, so a message without
        // exception data still leaves that state set.
        ExceptionStateManager.getInstance().setState("collecting");
        ExceptionInfo exceptionInfo = extractExceptionInfo(message);
        if (exceptionInfo == null) {
            LogUtil.warn("OlcHandler", "collectLogs exceptionInfo null");
            return;
        }
        LogCollector collector = new LogCollector(exceptionInfo);
        collector.collectAll();
    }

    public final void compressLogs(Message message) {
        LogUtil.info("OlcHandler", "compressLogs msg : " + message.what);
        ExceptionInfo exceptionInfo = extractExceptionInfo(message);
        if (exceptionInfo == null) {
            LogUtil.warn("OlcHandler", "collectLogs exceptionInfo null");
            return;
        }
        LogCompressor.getInstance().processException(exceptionInfo);
    }

    /**
     * Returns null for a missing bundle and, since getParcelable returns null for an absent key,
     * for a bundle without exception_data; every caller checks for null.
     */
    public final ExceptionInfo extractExceptionInfo(Message msg) {
        Bundle data = msg.getData();
        if (data == null) {
            LogUtil.error("OlcHandler", "bundle is null");
            return null;
        }
        return (ExceptionInfo) data.getParcelable("exception_data");
    }

    /**
     * Returns the oldest queued exception, dropping entries that have waited two minutes or longer.
     */
    public final ExceptionInfo peekNextException() {
        synchronized (LOCK) {
            ExceptionInfo exceptionInfo = null;
            if(exceptionQueue != null && !exceptionQueue.isEmpty()) {
                boolean hasValid = true;

                while (hasValid) {
                    if (exceptionQueue == null || exceptionQueue.isEmpty()) {
                        return null;
                    }

                    // First key of the insertion-ordered map, i.e. the oldest arrival; it is also
                    // stored in lastExceptionId, which the final get uses.
                    lastExceptionId = (Long) exceptionQueue.keySet().toArray()[0];
                    // Entries aged 120000 ms or more are dropped and the next oldest is tried: a
                    // head queued 130000 ms ago is removed, one queued 60000 ms ago is returned.
                    // The returned entry stays in the queue.
                    if (System.currentTimeMillis() - lastExceptionId >= 2*60*1000) {
                        LogUtil.debug("OlcHandler", "timeout remove exceptionId : " + DeviceUtils.toHex(exceptionQueue.get(lastExceptionId).getId()));
                        exceptionQueue.remove(lastExceptionId);
                    } else {
                        hasValid = false;
                    }
                }

                exceptionInfo = exceptionQueue.get(lastExceptionId);
            }

            return exceptionInfo;
        }
    }

    private static final int MAX_EXCEPTION_NUM = 5;
    public final void handleException(Message msg) {
        LogUtil.debug("OlcHandler", "handle exception");
        ExceptionInfo exceptionInfo = extractExceptionInfo(msg);
        if (exceptionInfo == null) {
            LogUtil.error("OlcHandler", "exceptionInfo is null");
            return;
        }
        synchronized (LOCK) {
            if (exceptionQueue.size() == 0) {
                canDispatch = true;
            }
            // The check runs before the put, so sizes 0 to 5 accept and the queue holds at most
            // six; a seventh arrival is logged and dropped.
            if (exceptionQueue.size() > MAX_EXCEPTION_NUM) {
                LogUtil.debug("OlcHandler", "abort exceptionId : " + DeviceUtils.toHex(exceptionInfo.getId()));
                return;
            }
            long timeStamp = System.currentTimeMillis();
            exceptionQueue.put(timeStamp, exceptionInfo);
        }
        // Dispatch happens outside the lock, and expired entries may be pruned first, so the
        // dispatched entry can differ from the one just queued.
        ExceptionInfo nextInfo = peekNextException();
        if ((nextInfo != null) && canDispatch) {
            ExceptionDispatcher.getInstance().dispatch(nextInfo);
            canDispatch = false;
        }
    }

    public final void handleLogTimeout2(Message msg) {
        // On timeout the pipeline moves to the next exception and the whole exception log
        // directory is deleted; the bundle is read only for a warning.
        ExceptionUtils.continueNextException();
        FileUtils2.deleteFile("/data/persist_log/olc/exception_log/");
        ExceptionInfo exceptionInfo = extractExceptionInfo(msg);
        if (exceptionInfo == null) {
            LogUtil.warn("OlcHandler", "handleLogTimeout() exceptionInfo is null");
        }
    }

    public final void raiseMtkLogErrorState() {
        // Records the switch states gathered by the last running check, reports a fixed exception
        // code, then stops vendor logging.
        MtkLogHelper.recordMtkLogState(OlcApplication.getInstance().getApplicationContext(), logSwitchStates.toString());
        LogKit.debugWithTag("OlcHandler", "raise mtk log error state exception");
        ExceptionReporter.getInstance().reportException(268591108, 68719476776L);
        LogKit.debugWithTag("OlcHandler", "stop all MTK Log");
        LoggerCommands.stopLogging(OlcApplication.getInstance().getApplicationContext());
    }

    public final void dispatchPendingException() {
        ExceptionStateManager manager = ExceptionStateManager.getInstance();
        // Dispatches only when no exception is being handled; in any other state the message does
        // nothing and the queue is left as it is.
        if (manager.getState().equals("idle")) {
            ExceptionInfo exceptionInfo = peekNextException();
            if (exceptionInfo != null) {
                ExceptionDispatcher.getInstance().dispatch(exceptionInfo);
            }
        }
    }

    public final void checkLogSwitches() {
        boolean panic = SystemProperties.getBoolean("persist.sys.assert.panic", false);
        boolean customer = SystemProperties.getBoolean("persist.sys.log.customer", false);
        boolean lao = SystemProperties.getBoolean("persist.sys.alwayson.enable", false);

        LogKit.debugWithTag("OlcHandler", "panic = " + panic + ", customer = " + customer + ", lao = " + lao);
        // Any one of the panic, customer or always-on switches starts the log core service.
        if (panic || customer || lao) {
            startLogCoreService();
        } else {
            LogKit.warnWithTag("OlcHandler", "return! all switches are disabled");
            // With all switches off, a release build with any vendor logger still running gets the
            // error-state message 10000 ms later; the instance check skips this once the handler
            // has been cleared.
            if (BuildInfo.isReleaseBuild() && checkMtkLogRunning() && instance != null) {
                instance.sendEmptyMessageDelayed(MSG_MTK_LOG_ERROR_STATE, 10 * 1000);
            }
        }
    }

    public final boolean checkMtkLogRunning() {
        // Each property reads "1" when that logger runs; an absent property defaults to "0" and
        // counts as stopped. The map is updated as a side effect.
        boolean mbRunning = PropertyUtil.getPropertyOrDefault("vendor.MB.running", "0").equals("1");
        boolean modemRunning = PropertyUtil.getPropertyOrDefault("vendor.mdlogger.Running", "0").equals("1");
        boolean netRunning = PropertyUtil.getPropertyOrDefault("vendor.mtklog.netlog.Running", "0").equals("1");
        boolean connsysRunning = PropertyUtil.getPropertyOrDefault("vendor.connsysfw.running", "0").equals("1");

        logSwitchStates.put("MobileLog", mbRunning);
        logSwitchStates.put("ModemLog", modemRunning);
        logSwitchStates.put("NetWorkLog", netRunning);
        logSwitchStates.put("ConnsysFwLog", connsysRunning);

        LogKit.debugWithTag("OlcHandler", logSwitchStates.toString());
        return mbRunning || modemRunning || netRunning || connsysRunning;
    }

    /**
     * Posts through the singleton rather than this handler, so initInstance must have run and the
     * service must not have been disabled. exceptionInfo must be non-null, since it is logged via
     * toString first. The ExceptionInfo travels under exception_data in the message bundle.
     */
    public void enqueueException(int cmd, ExceptionInfo exceptionInfo, long delay) {
        LogUtil.debug("OlcHandler", "sendMessage what = " + cmd + ", msg: " + exceptionInfo.toString());
        Message msg = Message.obtain();

        msg.what = cmd;
        Bundle bundle = new Bundle();
        bundle.putParcelable("exception_data", exceptionInfo);
        msg.setData(bundle);
        /** Looper轮询器线程 指定线程调度任务 */
        getInstance().sendMessageDelayed(msg, delay);
    }

    public void postException(int code, ExceptionInfo exceptionInfo) {
        if (exceptionInfo == null) {
            LogKit.errorWithTag("OlcHandler", "exception info is null!");
            return;
        }
        enqueueException(code, exceptionInfo, 0);
    }

    public final void startLogCoreService() {
        LogUtil.verbose("OlcHandler", "startLogCoreService");
        Context context = OlcApplication.getAppContext();
        Intent intent = new Intent();
        // An explicit component is given by package and class name, so the service starts without
        // intent resolution.
        intent.setClassName("com.oplus.olc", "com.oplus.olc.coreservice.LogCoreService");
        context.startService(intent);
    }

}
