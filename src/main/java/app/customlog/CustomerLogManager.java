/*
 * Runs customer-requested log capture. A start intent is checked, its request is saved, and a
 * message is posted to a background handler thread. That thread starts the system services picked
 * by each bit of a log-type mask. A stop intent, from the same package, posts a message that stops
 * those services, waits for wifi capture, clears the running flag and zips the collected folder
 * into the requester's directory. State lives in two places: system properties hold the running
 * flag and log path, and the settings store holds the type, request id and package.
 * handleStopIntent therefore depends on a request saved earlier by handleStartIntent, and results
 * go out as permission-restricted broadcasts.
 */
package app.customlog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.diagnostics.LogFileHelper;
import app.diagnostics.WifiLogCompatHelper;

import app.log2.LogWorkManager;

import app.log3.LogKit;

import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;
import app.logkit.util.ZipUtil;

import settings.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CustomerLogManager {
    private static final String TAG = "CustomerLogManager";
    /**
     * The two message codes CustomerLogHandler switches on; both kinds of message carry the log
     * type and log path in their bundle under KEY_LOG_TYPE and KEY_LOG_PATH.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final String KEY_LOG_TYPE = "logType";
    private static final String KEY_LOG_PATH = "logPath";
    private static final String CHMOD_CUSTOMPATH = "chmod_customer_path";
    private static final String KEY_REQ_ID = "customer_log_requestId";
    private static final String KEY_LOG_TYPE_ID = "customer_log_logtype";
    private static final String KEY_LOG_PACKAGE_NAME = "customer_log_packageName";
    /**
     * Service names handed to init through the ctl.start and ctl.stop properties by
     * startSystemService and stopSystemService; the other service-name constants below are used
     * the same way.
     */
    private static final String CUSTOMER_NORMAL = "customer_main";
    private static final String CUSTOMER_EVENT = "customer_event";
    private static final String CUSTOMER_RADIO = "customer_radio";
    // log type bits carried in the "logType" extra
    private static final int LOG_MAIN = 1;
    /**
     * Bits combine, so a logType of 3 (LOG_MAIN | LOG_EVENT) starts both the main and event
     * services in startCatchLog, and 65 (LOG_MAIN | LOG_MODEM) starts main logging plus the modem
     * path.
     */
    private static final int LOG_EVENT = 1 << 1;
    private static final int LOG_RADIO = 1 << 2;
    private static final int LOG_TCPDUMP = 1 << 3;
    private static final int LOG_KERNEL = 1 << 4;
    private static final int LOG_WIFI = 1 << 5;
    private static final int LOG_MODEM = 1 << 6;
    private static final int LOG_DEVICE_INFO = 1 << 7;
    private static final int LOG_WIFI_DYNAMIC = 1 << 8;
    private static final String CUSTOMER_KERNEL = "customer_kernel";
    private static final String CUSTOMER_TCPDUMP = "customer_tcpdump";
    private static final String CUSTOMER_WIFI = "prepacketlog";
    private static final String CUSTOMER_WIFI_MIDDLEWARE = "wifidriverlog_on";
    /**
     * stopCatchLog sets this property to false before stopping wifi capture, then polls it; a
     * value of true is taken as the signal that wifi capture finished.
     */
    private static final String WIFI_START = "sys.oplus.log.customer.wifi";
    private static final String CUSTOMER_MODEM_START = "oplus_diag_mdlog_start";
    private static final String CUSTOMER_MODEM_STOP = "oplus_diag_mdlog_stop";
    private static final String CUSTOMER_MODEM_CUSTOMDIAGLOG = "customdiaglog";
    private static final String CUSTOMER_DEVICE_INFO_START = "logcusqmistart";
    private static final String CUSTOMER_DEVICE_INFO_STOP = "logcusqmistop";
    /**
     * Running flag shared by every path: isCustomLogRunning reads it, setLogEnabled writes it as
     * the text "true" or "false".
     */
    private static final String KEY_LOG_START = "sys.log.customer";
    /**
     * Set in the static block below to "/data/persist_log/TMP/customerlog"; it is the fallback for
     * getLogPath and the folder that packCustomerLog zips.
     */
    private static final String DEFAULT_CUSTOM_PATH;
    private static final String DEFAULT_TMP_PATH = "/data/persist_log/TMP";
    private static final String DEFAULT_DEBUG_LOG_DIR = "/data/debuglogger";
    private static final String DEFAULT_DEBUGGING_LOG_DIR = "/data/debugging";
    private static final String ZIP_EXTENSION = ".zip";
    /**
     * Relative path inside the app's assets, copied by copyPowerConfig to MODEN_SAVE_CFG_NAME
     * before modem logging starts.
     */
    private static final String MODEM_CFG_NAME = "cfg" + File.separator + "custom_power.cfg";
    private static final String MODEN_SAVE_CFG_NAME = "/data/persist_log/modem_log/config/Diag.cfg";
    private static final String DEVICE_CONFIG_FILE = "/data/persist_log/modem_log/config/log_config.xml";
    private static final int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * Bound to the CustomerLog thread made in the constructor, so start and stop work, with its
     * long sleeps, runs off the caller's thread and in the order messages were posted.
     */
    public Handler mHandler;

    static {
        DEFAULT_CUSTOM_PATH = DEFAULT_TMP_PATH.concat("/customerlog");
    }

    /**
     * volatile pairs with the double-checked locking in getInstance so other threads never see a
     * half-built instance.
     */
    public volatile static CustomerLogManager instance;

    public static HashMap<Integer, String> resultMessages = new HashMap<>();

    static {
        resultMessages.put(2, "");
    }

    /**
     * Starts a dedicated HandlerThread; getLooper blocks until that thread's looper exists, and
     * mHandler is only created when the looper is non-null.
     */
    public CustomerLogManager() {
        super();
        HandlerThread t = new HandlerThread("CustomerLog");
        t.start();
        Looper looper = t.getLooper();
        if (null != looper) {
            mHandler = new CustomerLogHandler(looper);
        }
    }

    /**
     * Depth-first delete: files are removed, subfolders recurse, then the folder itself goes. It
     * returns at once for null, missing, non-directory or already-empty input, so an empty folder
     * passed in is left as it is; failed deletes are ignored.
     */
    public static void deleteDirectory(File dir) {
        if (null == dir || !dir.exists() || !dir.isDirectory()
                || (null == dir.listFiles() || dir.listFiles().length == 0)) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirectory(file);
            }
        }
        dir.delete();
    }

    /**
     * Empties /data/debuglogger but keeps the folder itself, unlike deleteDirectory, which also
     * removes the folder it is given.
     */
    public static void deleteDebugLogDir() {
        LogKit.debugWithTag(TAG, "delete " + DEFAULT_DEBUG_LOG_DIR);
        File debugLogDir = new File(DEFAULT_DEBUG_LOG_DIR);
        if (debugLogDir.exists()) {
            if ((debugLogDir.listFiles() == null) || (debugLogDir.listFiles().length == 0)) {
                return;
            }
            for (File file : debugLogDir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirectory(file);
                }
            }
        } else {
            LogKit.debugWithTag(TAG, DEFAULT_DEBUG_LOG_DIR + " not exist");
        }
    }

    /**
     * Lazy singleton; the inner null check stops two threads that both passed the outer check from
     * building two managers.
     */
    public static CustomerLogManager getInstance() {
        if (null == instance) {
            synchronized (CustomerLogManager.class) {
                if (null == instance) {
                    instance = new CustomerLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Modem log start, run on the handler thread from startCatchLog. When sys.modemlog.postback is
     * 1 it returns without starting anything. Otherwise both config files are written first so
     * they exist when the service reads them, and the two sleeps block this thread about seven
     * seconds in all.
     */
    public final void startDeviceLog() {
        if (PropertyUtil.getIntProperty("sys.modemlog.postback", 0) == 1) {
            LogKit.errorWithTag(TAG, "startCustomDeviceLog, doing save buff log,so return...");
            return;
        }

        copyPowerConfig();
        writeDeviceConfig();

        LogKit.verboseWithTag(TAG, "start device log normal");
        SystemClock.sleep(2000);
        startSystemService(CUSTOMER_MODEM_START);

        SystemClock.sleep(5000);
    }

    /**
     * Only sets ctl.start so init launches the named service; it returns without waiting for the
     * service to run, which is why callers sleep afterwards.
     */
    public final void startSystemService(String service) {
        LogKit.debugWithTag(TAG, "start " + service);
        PropertyUtil.setProperty("ctl.start", service);
    }

    /**
     * Runs on the CustomerLog thread and unpacks the bundle with defaults of -1 and the empty
     * string; a type of -1 is rejected by both startCatchLog and stopCatchLog.
     */
    public class CustomerLogHandler extends Handler {

        public CustomerLogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data;
            switch (msg.what) {
                case MSG_START:
                    data = msg.getData();
                    dispatchStart(CustomerLogManager.this, data.getInt(KEY_LOG_TYPE, -1), data.getString(KEY_LOG_PATH, ""));
                    break;
                case MSG_STOP:
                    data = msg.getData();
                    dispatchStop(CustomerLogManager.this, data.getInt(KEY_LOG_TYPE, -1), data.getString(KEY_LOG_PATH, ""));
                default:
                    break;
            }
        }
    }

    /**
     * synchronized so two start intents are checked and saved one at a time. The running flag is
     * set here, before the handler runs, so a second request arriving before capture starts
     * already sees the flag and gets code 3.
     */
    public synchronized void handleStartIntent(Intent intent) {
        if (null == intent) {
            return;
        }

        // These defaults stay in place if reading the extras throws, so the checks below still
        // reject the request.
        int logType = -1;
        String requestId = "";
        String logPath = "";
        String packageName = "";
        try {
            logType = intent.getIntExtra("logType", -1);
            logPath = intent.getStringExtra("logPath");
            requestId = intent.getStringExtra("requestId");
            packageName = intent.getStringExtra("packageName");
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "get logType error:" + e.getMessage());
        }

        // check the log state
        if (LogWorkManager.getInstance().isAssertPanic()) {
            LogKit.errorWithTag(TAG, "It is logging, do nothing");
            // reportResult goes through broadcastResult, which addresses the reply with the saved
            // requestId and package rather than this intent's. With no capture running it then
            // clears the saved request.
            reportResult(4, "It is logging, do nothing");
            return;
        }

        // check params
        if (logType < 0) {
            LogKit.errorWithTag(TAG, "logtype is invalid");
            reportResult(2, "logtype is invalid");
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            LogKit.errorWithTag(TAG, "packageName is invalid");
            reportResult(2, "packageName is invalid");
            return;
        }

        if (TextUtils.isEmpty(logPath)) {
            LogKit.errorWithTag(TAG, "logPath is invalid");
            reportResult(2, "logPath is empty");
            return;
        }

        File logDir = new File(logPath);
        if (!Boolean.valueOf(logDir.exists())) {
            reportResult(2, "logPath don't exist");
            return;
        }

        // Builds "<requestId>.zip" inside logPath and requires its canonical parent to equal
        // logPath. A requestId of "../x" resolves to logPath's parent and is refused, and so is
        // one like "a/b", whose parent is a subfolder.
        if (!isDirectChild(logDir, new File(logDir, String.format("%s" + ZIP_EXTENSION, requestId)))) {
            LogKit.errorWithTag(TAG, "requestId is invalid");
            reportResult(2, "requestId is invalid");
            return;
        }

        // check if it can start log
        if (isCustomLogRunning()) {
            LogKit.errorWithTag(TAG, "it is working for custom log");
            // reportRequester answers this caller with its own requestId and leaves the saved
            // request of the running session untouched.
            reportRequester(packageName, requestId, 3, "It is working for custom log");
            return;
        }

        // start to collect the log
        LogKit.debugWithTag(TAG, "startRequest: logtype=" + logType +
                ";requestId=" + requestId +
                ";packageName=" + packageName +
                ";logPath=" + logPath);
        // Saved before the flag and the message, so the stop path and broadcastResult later find
        // this request's type, id and package.
        saveRequest(logType, requestId, packageName);
        setLogEnabled(true);
        Message msg = mHandler.obtainMessage(MSG_START);
        Bundle data = new Bundle();
        data.putInt(KEY_LOG_TYPE, logType);
        data.putString(KEY_LOG_PATH, logPath);
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    public static void dispatchStart(CustomerLogManager _this, int logType, String logPath) {
        _this.startCatchLog(logType, logPath);
    }

    public static void dispatchStop(CustomerLogManager _this, int logType, String logPath) {
        _this.stopCatchLog(logType, logPath);
    }

    /**
     * Runs on the handler thread. It stores logPath in a persist property, which handleStopIntent
     * reads back through getLogPath, then starts one service per set bit in fixed order. Bits with
     * no matching check, such as 1 << 9, are ignored.
     */
    public final void startCatchLog(int logType, String logPath) {
        // check params
        if (logType < 0) {
            LogKit.errorWithTag(TAG, "logtype is invalid");
            return;
        }

        LogKit.debugWithTag(TAG, "startCatchLog");
        setLogEnabled(true);
        setLogPath(logPath);
        // checkLogCapacity currently only writes a debug line.
        checkLogCapacity();

        if ((logType & LOG_MAIN) != 0) {
            startSystemService(CUSTOMER_NORMAL);
        }
        if ((logType & LOG_EVENT) != 0) {
            startSystemService(CUSTOMER_EVENT);
        }
        if ((logType & LOG_RADIO) != 0) {
            startSystemService(CUSTOMER_RADIO);
        }
        if ((logType & LOG_TCPDUMP) != 0) {
            startSystemService(CUSTOMER_TCPDUMP);
        }
        if ((logType & LOG_KERNEL) != 0) {
            startSystemService(CUSTOMER_KERNEL);
        }
        // The wifi bit needs two services, packet capture and the driver-log switch, both stopped
        // together in stopCatchLog.
        if ((logType & LOG_WIFI) != 0) {
            startSystemService(CUSTOMER_WIFI);
            startSystemService(CUSTOMER_WIFI_MIDDLEWARE);
        }
        // Goes through startDeviceLog rather than a single service, so it may be skipped and it
        // blocks this thread for several seconds.
        if ((logType & LOG_MODEM) != 0) {
            startDeviceLog();
        }
        if ((logType & LOG_DEVICE_INFO) != 0) {
            startSystemService(CUSTOMER_DEVICE_INFO_START);
        }
        // Dynamic wifi logging toggles verbose logging through WifiLogCompatHelper instead of
        // starting a service.
        if ((logType & LOG_WIFI_DYNAMIC) != 0) {
            LogKit.verboseWithTag(TAG, "start WIFI dynamic log");
            setWifiLog(true);
        }
    }

    /**
     * Only packageName is read from the intent; the log type comes from the settings store and the
     * path from the persist property. The request must match a running session from the same
     * package.
     */
    public void handleStopIntent(Intent intent) {
        if (null == intent) {
            return;
        }

        String packageName = "";
        try {
            packageName = intent.getStringExtra("packageName");
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "get request info error:" + e.getMessage());
        }

        if (TextUtils.isEmpty(packageName)) {
            LogKit.errorWithTag(TAG, "packageName is invalid");
            return;
        }

        // check if a custom log is running
        if (!isCustomLogRunning()) {
            LogKit.errorWithTag(TAG, "It is not working for custom log");
            // Nothing is running, so broadcastResult sends this reply to any saved package and
            // then clears the saved request.
            reportResult(3, "It is not working for custom log");
            return;
        }

        // A mismatch replies only to the asking package with an empty requestId; the running
        // session carries on untouched.
        if (!getPackageName().equals(packageName)) {
            LogKit.errorWithTag(TAG, "The packageName is not equal: current working pkg=" + getPackageName() + ";request pkg=" + packageName);
            reportRequester(packageName, "", 2, "The packageName is not equal");
            return;
        }

        Message msg = mHandler.obtainMessage(MSG_STOP);
        Bundle data = new Bundle();
        // getLogType falls back to -1 and getLogPath to DEFAULT_CUSTOM_PATH when nothing was
        // saved; a -1 type makes stopCatchLog return without clearing the flag or reporting.
        data.putInt(KEY_LOG_TYPE, getLogType());
        data.putString(KEY_LOG_PATH, getLogPath());
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public final void stopSystemService(String service) {
        LogKit.debugWithTag(TAG, "stop " + service);
        PropertyUtil.setProperty("ctl.stop", service);
    }

    /**
     * Each handled group clears its bits from logType, so the debug line after the normal group
     * shows only what is left. Order: modem, device info, dynamic wifi, the five normal services,
     * then the wifi wait. Only after all of these is the flag cleared and success reported, which
     * triggers packing.
     */
    public final void stopCatchLog(int logType, String logPath) {
        LogKit.debugWithTag(TAG, "stopCatchLog " + logType + ";logPath:" + logPath);
        // check params
        if (logType < 0) {
            LogKit.errorWithTag(TAG, "logtype is invalid");
            return;
        }

        // Modem stop starts two more services in turn, with two-second pauses, before packing
        // later copies the diag folder.
        if ((logType & LOG_MODEM) != 0) {
            startSystemService(CUSTOMER_MODEM_STOP);
            SystemClock.sleep(2000);
            startSystemService(CUSTOMER_MODEM_CUSTOMDIAGLOG);
            SystemClock.sleep(2000);
            logType &= ~LOG_MODEM;
            LogKit.verboseWithTag(TAG, "stop qxdm log ");
        }
        if ((logType & LOG_DEVICE_INFO) != 0) {
            startSystemService(CUSTOMER_DEVICE_INFO_STOP);
            logType &= ~LOG_DEVICE_INFO;
            LogKit.verboseWithTag(TAG, "stop qmi log ");
        }
        if ((logType & LOG_WIFI_DYNAMIC) != 0) {
            setWifiLog(false);
            logType &= ~LOG_WIFI_DYNAMIC;
            LogKit.verboseWithTag(TAG, "stop wifi dynamic log ");
        }

        // Any one of the five bits stops all five services. For example, logType 1 (main only)
        // still sends ctl.stop for event, radio, kernel and tcpdump.
        if ((logType & (LOG_MAIN |
                LOG_EVENT |
                LOG_RADIO |
                LOG_KERNEL |
                LOG_TCPDUMP)) != 0) {
            stopSystemService(CUSTOMER_NORMAL);
            stopSystemService(CUSTOMER_EVENT);
            stopSystemService(CUSTOMER_RADIO);
            stopSystemService(CUSTOMER_KERNEL);
            stopSystemService(CUSTOMER_TCPDUMP);
            logType &= ~(LOG_MAIN |
                    LOG_EVENT |
                    LOG_RADIO |
                    LOG_KERNEL |
                    LOG_TCPDUMP);
            LogKit.verboseWithTag(TAG, "stop all customer normal log ");
        }

        LogKit.debugWithTag(TAG, "get the log which after normal log ,logType = " + logType);

        // Clears the done property and stops both wifi services. It then polls up to 30 times at
        // one-second gaps, about 30 seconds at most, for the property to turn true, and resets it
        // to false once seen. If it never turns true, the loop just ends and stopping carries on.
        if ((logType & LOG_WIFI) != 0) {

            PropertyUtil.setProperty(WIFI_START, "false");
            stopSystemService(CUSTOMER_WIFI);
            stopSystemService(CUSTOMER_WIFI_MIDDLEWARE);

            //wait for wifi
            int trying = 0;
            int TIME_DELAY = 1000;
            int WAITING_COUNT = 30;
            while (trying < WAITING_COUNT) {
                trying++;
                if (!PropertyUtil.getBooleanProperty(WIFI_START, false)) {
                    LogKit.debugWithTag(TAG, "wait for wifi log " + trying);
                    try {
                        SystemClock.sleep(TIME_DELAY);
                    } catch (Exception e) {
                        LogKit.verboseWithTag(TAG, "wait wifi log error : " + e.getMessage());
                    }
                } else {
                    LogKit.verboseWithTag(TAG, "get wifi Log success");
                    PropertyUtil.setProperty(WIFI_START, "false");
                    break;
                }
            }

            logType &= ~LOG_WIFI;
            LogKit.debugWithTag(TAG, "wifi log done logtype = " + logType);
        }

        // The flag is cleared before reporting so that broadcastResult, seeing nothing running,
        // resets the saved request after its broadcast.
        setLogEnabled(false);

        // An OK code makes broadcastResult pack the logs and attach the zip path.
        reportResult(CallbackResult.OK, "");
    }

    public final boolean isCustomLogRunning() {
        return PropertyUtil.getBooleanProperty(KEY_LOG_START, false);
    }

    public final void setLogEnabled(boolean enable) {
        // Concatenation yields "true" or "false", the text isCustomLogRunning parses back.
        PropertyUtil.setProperty(KEY_LOG_START, "" + enable);
    }

    /**
     * Type, request id and package are kept in the settings store; the getters below return -1 or
     * the empty string when nothing is saved, the same values resetRequestState writes.
     */
    public final void setLogType(int logType) {
        SettingsStore.getInstance().set(KEY_LOG_TYPE_ID, logType);
    }

    public final int getLogType() {
        return SettingsStore.getInstance().get(KEY_LOG_TYPE_ID, -1);
    }

    public final void setRequestId(String requestId) {
        SettingsStore.getInstance().set(KEY_REQ_ID, requestId);
    }

    public final String getRequestId() {
        return SettingsStore.getInstance().get(KEY_REQ_ID, "");
    }

    public final void setPackageName(String packageName) {
        SettingsStore.getInstance().set(KEY_LOG_PACKAGE_NAME, packageName);
    }

    public final String getPackageName() {
        return SettingsStore.getInstance().get(KEY_LOG_PACKAGE_NAME, "");
    }

    public final void saveRequest(int logType, String requestId, String packageName) {
        setLogType(logType);
        setRequestId(requestId);
        setPackageName(packageName);
    }

    /**
     * The persist prefix makes init keep this property across reboots, so a stop can still find
     * the path later.
     */
    public final void setLogPath(String path) {
        PropertyUtil.setProperty("persist.sys.log.customer_path", path);
    }

    public final String getLogPath() {
        return PropertyUtil.getPropertyOrDefault("persist.sys.log.customer_path", DEFAULT_CUSTOM_PATH);
    }

    public final void resetRequestState() {
        setLogType(-1);
        setRequestId("");
        setPackageName("");
    }

    /**
     * Pair of result code and message sent in callbacks. OK is 1; the other codes used in this
     * class are 2 to 5. After a successful pack the message holds the zip's absolute path.
     */
    public static class CallbackResult {
        public static final int OK = 1;

        public int code;
        public String message;

        public CallbackResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
        public static int getCode(CallbackResult cr) {
            return cr.code;
        }
        public static String getMessage(CallbackResult cr) {
            return cr.message;
        }
        public static void setCode(CallbackResult cr, int code) {
            cr.code = code;
        }
        public static void setMessage(CallbackResult cr, String message) {
            cr.message = message;
        }
    }

    public void reportResult(int resCode, String resMsg) {
        CallbackResult cr = new CallbackResult(resCode, resMsg);
        broadcastResult(cr);
    }

    /**
     * Direct reply to one package: it uses the given requestId, never packs logs and never touches
     * the saved request.
     */
    private void reportRequester(String packageName, String requestId, int resCode, String resMsg) {
        Intent callback = new Intent("oplus.intent.action.CustomizedLogCallback");
        callback.putExtra("requestId", requestId);
        callback.setPackage(packageName);
        callback.putExtra("resCode", resCode);
        callback.putExtra("resMsg", resMsg);
        AppUtils.getAppContext().sendBroadcast(callback, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }

    /**
     * Reply for the saved request. The package is set only when one is saved; otherwise the intent
     * is not limited to a package, and only the permission narrows the receivers.
     */
    public final void broadcastResult(CallbackResult cr) {
        LogKit.debugWithTag(TAG, "handleCustomLogDone, result=" + CallbackResult.getCode(cr) + ", msg=" + CallbackResult.getMessage(cr));

        final String GET_CUSTOMIZED_LOG_CALLBACK = "oplus.intent.action.CustomizedLogCallback";

        Intent callback = new Intent(GET_CUSTOMIZED_LOG_CALLBACK);
        callback.putExtra("requestId", getRequestId());

        if (!TextUtils.isEmpty(getPackageName())) {
            callback.setPackage(getPackageName());
        }

        //pack debug log info
        if (CallbackResult.getCode(cr) == CallbackResult.OK) {
            // Packing runs right here on the calling thread, including about three seconds of
            // sleeps. A failed pack replaces cr, so the caller gets code 5 with the pack error
            // instead of OK.
            CallbackResult tmpcr = packCustomerLog();
            if (CallbackResult.OK == CallbackResult.getCode(tmpcr)) {
                callback.putExtra("logPath", CallbackResult.getMessage(tmpcr));
            } else {
                // if errors occur, give the error message
                cr = tmpcr;
            }
        }

        callback.putExtra("resCode", CallbackResult.getCode(cr));
        callback.putExtra("resMsg", CallbackResult.getMessage(cr));
        AppUtils.getAppContext().sendBroadcast(callback, "oplus.permission.OPLUS_COMPONENT_SAFE");

        // The request is cleared only when nothing is running, so replies sent during an active
        // session keep its saved state.
        if (!isCustomLogRunning()) {
            resetRequestState();
        }
    }

    /**
     * Zips DEFAULT_CUSTOM_PATH into "<requestId>.zip" under the saved log path. It refuses a
     * target outside that folder or one that already exists, creates the folder if missing, and
     * moves any diag logs into the temp folder first. Every failure gives code 5.
     */
    public final CallbackResult packCustomerLog() {
        LogKit.debugWithTag(TAG, "packCustomerLog");

        File targetFolder = new File(getLogPath());
        File targetFile = new File(getLogPath(), String.format("%s" + ZIP_EXTENSION, getRequestId()));
        CallbackResult result = new CallbackResult(CallbackResult.OK, targetFile.getAbsolutePath());
        if (!isDirectChild(targetFolder, targetFile)) {
            LogKit.errorWithTag(TAG, "packCustomerLog, the target zip file is outside the log path");
            CallbackResult.setCode(result, 5);
            CallbackResult.setMessage(result, "Pack failed, invalid requestId");
            return result;
        }
        if (targetFile.exists()) {
            LogKit.errorWithTag(TAG, "packCustomerLog, the target zip file exist and return");
            CallbackResult.setCode(result, 5);
            CallbackResult.setMessage(result, "Pack failed, the zip file exist");
            return result;
        }

        boolean ret = targetFolder.exists() ? true : targetFolder.mkdirs();
        if (!ret) {
            LogKit.errorWithTag(TAG, "packCustomerLog, could not create target folder");
            CallbackResult.setCode(result, 5);
            CallbackResult.setMessage(result, "Pack failed, could not create target folder");
            return result;
        }

        // ctl.start returns at once, so the one-second sleep gives the chmod service time to run
        // before the folder is used.
        startSystemService(CHMOD_CUSTOMPATH);

        SystemClock.sleep(1000);

        File diagLogs = new File(DEFAULT_DEBUGGING_LOG_DIR + "/diag_logs");
        File[] diagFiles = diagLogs.listFiles();
        // diag_logs is copied into the temp folder and then removed, and only when it holds at
        // least one entry.
        if (diagLogs.exists() && diagFiles != null && diagFiles.length > 0) {
            LogKit.debugWithTag(TAG, "copy diag path " + DEFAULT_DEBUGGING_LOG_DIR + "/diag_logs");
            FileUtils2.copyFileOrDir(diagLogs, new File(DEFAULT_CUSTOM_PATH), true);
            FileUtils2.deleteDirectory(diagLogs);
        }

        // Another pause before zipping; ZipUtil then reads whatever DEFAULT_CUSTOM_PATH holds at
        // that moment.
        SystemClock.sleep(2000);

        boolean zipStatus = ZipUtil.zipFolder(DEFAULT_CUSTOM_PATH, targetFile.getAbsolutePath());
        LogKit.debugWithTag(TAG, "zipStatus=" + zipStatus);
        if (zipStatus) {
            // Permissions are applied only after a good zip, and the temp folder is deleted only
            // then. A failed zip leaves the collected files in place for a later attempt.
            applyOpenPermissions(targetFile);

            FileUtils2.deleteDirectory(new File(DEFAULT_CUSTOM_PATH));
            LogKit.debugWithTag(TAG, "zipStatus=" + zipStatus + ";targetFile=" + targetFile.getAbsolutePath());
        } else {
            CallbackResult.setCode(result, 5);
            CallbackResult.setMessage(result, "Pack failed");
        }
        return result;
    }

    /**
     * Canonical paths resolve "." and "..", so "<logPath>/abc.zip" passes while
     * "<logPath>/sub/abc.zip" or "<logPath>/../abc.zip" fail. An IOException while resolving
     * counts as not a child.
     */
    private static boolean isDirectChild(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String parent = file.getCanonicalFile().getParent();
            return base.equals(parent);
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "resolve path error:" + e.getMessage());
            return false;
        }
    }

    /**
     * Gives the zip owner read/write and group and others read, the same as mode 0644; failures
     * are only logged.
     */
    public final void applyOpenPermissions(File targetFile) {
        Set<PosixFilePermission> permissions = new HashSet<>();
        permissions.add(PosixFilePermission.OWNER_READ);
        permissions.add(PosixFilePermission.OWNER_WRITE);
        permissions.add(PosixFilePermission.GROUP_READ);
        permissions.add(PosixFilePermission.OTHERS_READ);

        try {
            Files.setPosixFilePermissions(Paths.get(targetFile.getAbsolutePath()), permissions);
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "changeFilePermission failed! " + e.getMessage());
        }
    }

    public final void checkLogCapacity() {
        LogKit.debugWithTag(TAG, "checkLogCapacity");
    }

    /**
     * Both start and stop use this for the dynamic wifi bit; verbose logging is switched on or off
     * through the helper.
     */
    public final void setWifiLog(boolean enable) {
        WifiLogCompatHelper.enableVerboseLogging(enable);
        LogKit.verboseWithTag(TAG, "set wifi log " + enable);
    }

    /**
     * Reads the asset fully in 1024-byte chunks into memory, then writes it in one call.
     * IOExceptions are logged, and the method returns true on every path; startDeviceLog ignores
     * the result.
     */
    public final boolean copyPowerConfig() {
        LogKit.debugWithTag(TAG, "copyLogMask...");

        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            inputStream = AppUtils.getAppContext().getAssets().open(MODEM_CFG_NAME);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
            int size;
            while ((size = inputStream.read(buf, 0, DEFAULT_BUFFER_SIZE)) != -1) {
                baos.write(buf, 0, size);
            }
            baos.flush();
            byte[] buffer = baos.toByteArray();

            LogFileHelper.writeFile(buffer, MODEN_SAVE_CFG_NAME);
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "setDeviceType error:" + e.getMessage());
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                    baos.close();
                }
            } catch (IOException e) {
                LogKit.errorWithTag(TAG, "close error:" + e.getMessage());
            }
        }
        return true;
    }
    /**
     * Writes a fixed XML map with one string entry named MSG to DEVICE_CONFIG_FILE as UTF-8, just
     * before the modem start service is launched.
     */
    public final void writeDeviceConfig() {
        LogKit.debugWithTag(TAG, "createDeviceConfig");
        String iDiag_config = String.format("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map>\n" +
                "<string name=\"MSG\">%s</string>\n" +
                "</map>\n", "#1:300:5:1:0:#");
        LogFileHelper.writeFile(iDiag_config.getBytes(StandardCharsets.UTF_8), DEVICE_CONFIG_FILE);
    }
}
