/*
 * Keeps modem log bookkeeping in system properties and coordinates vendor log handling through
 * broadcasts. The static methods read and rewrite one property holding four comma-separated second
 * values: fields 0 and 1 are written by recordBootTime and settleBootTime, and fields 2 and 3 by
 * recordStartTime and accumulateRunTime. Each record method stamps a start, and its partner adds
 * the elapsed time to the running total and zeroes the stamp. The singleton sends a start
 * broadcast in handleModemLog and holds the caller's latch until DoneReceiver gets the done
 * broadcast or an 80-second timer fires, both under the instance lock.
 */
package milatra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.olc.dependence.corelog.LogModels;
import com.oplus.olc.dependence.logmodel.QXDMModel;

import app.diagnostics.MtkBroadcastUtil;

import app.log2.LogWorkManager;

import app.log2.LogModuleManager;

import system.util.BuildInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import app.logkit.util.PropertyUtil;

import app.logkit.util.AppUtils;

import app.log3.LogKit;

public class MilaTraHelper {
    private static final String TAG = "MilaTraHelper";
    private static final String MDLOG_TIME_PROP = "sys.modemlog.mdlogtime";
    private static final String MDLOGCFGTYPE_PROP = "persist.sys.mdlogCfgType";
    private static final int DISABLE_XLOG_DIAG_POWEROFF = 2;
    private static final String MDLOGTYPE_PROP = "persist.sys.mdlogtype";
    private static final String ACTION_HANDLE_VENDOR_FILES_START = "oplus.intent.action.HANDLE_VENDOR_FILES_START";
    private static final String ACTION_HANDLE_VENDOR_FILES_DONE = "oplus.intent.action.HANDLE_VENDOR_FILES_DONE";

    private static final String PERMISSION_HANDLE_VENDOR_FILES =
            "oplus.permission.OPLUS_COMPONENT_SAFE";

    private static final String SPECIAL_CONFIG = "persist.sys.milatra.config";
    /**
     * Default for the special config property; splitting it on colons yields six fields, and the
     * fourth is "1".
     */
    private static final String V7 = "#0:300:5:1:0:#";
    /**
     * The getRetryCount result that isSpecialConfig treats as the special case.
     */
    private static final int V7_BUT_H = 18;

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile MilaTraHelper sSingleInstance;

    private DoneReceiver receiver;
    private java.util.Timer timer;
    /**
     * Latch of the most recent handleModemLog call; set to null once the receiver or the timeout
     * releases it.
     */
    private CountDownLatch doneLatch;

    /**
     * Runs only for the singleton, so the done receiver is registered once per process.
     */
    private MilaTraHelper() {
        timer = new Timer("MilaTraHelper");
        registerDoneReceiver();
    }

    public static MilaTraHelper getInstance() {
        if (sSingleInstance == null) {
            synchronized (MilaTraHelper.class) {
                if (sSingleInstance == null) {
                    sSingleInstance = new MilaTraHelper();
                }
            }
        }
        return sSingleInstance;
    }

    /**
     * Returns the fourth colon-separated field of the special config property, or 1 when there are
     * fewer than five fields. With the default V7 the fields are "#0", "300", "5", "1", "0", "#",
     * so the result is 1. A non-numeric fourth field makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getRetryCount() {
        String config = PropertyUtil.getPropertyOrDefault(SPECIAL_CONFIG, V7);
        String[] params = config.split(":");
        if (params.length < 5) {
            return 1;
        } else {
            return Integer.parseInt(params[3]);
        }
    }

    public static String getModemLogTime() {
        // Four comma-separated second values; the all-zero default means no start stamps and no
        // accumulated time.
        return PropertyUtil.getPropertyOrDefault(MDLOG_TIME_PROP, "0,0,0,0");
    }

    public static int getModemLogCfgType() {
        LogKit.debugWithTag(TAG,
                "getModemLogCfgType:" + PropertyUtil.getIntProperty(MDLOGCFGTYPE_PROP, 1));
        return PropertyUtil.getIntProperty(MDLOGCFGTYPE_PROP, 1);
    }

    public static int getModemLogType() {
        LogKit.debugWithTag(TAG,
                "getModemLogType:" + PropertyUtil.getIntProperty(MDLOGTYPE_PROP, 0));
        return PropertyUtil.getIntProperty(MDLOGTYPE_PROP, 0);
    }

    public static boolean isSpecialConfig() {
        int config = getRetryCount();
        // True only when the fourth config field parses to 18.
        return config == V7_BUT_H;
    }

    public static boolean hasVendorDiagFeature() {
        return OplusFeatureConfigManager.getInstance().hasFeature(
                "oplus.software.radio.vendor_diag");
    }

    public static void setModemLogTime(String modemLogTime) {
        PropertyUtil.setProperty(MDLOG_TIME_PROP, modemLogTime);
    }

    /**
     * When enabling, a set bit for value 2 in the config type selects limit 0, otherwise 4; for
     * example type 3 gives 0 and type 1 gives 4. Disabling always restores limit 4 and flushes the
     * core service's log buffer.
     */
    public static void applyModemLogConfig(int mdlogCfgType, boolean enabled) {
        if (enabled) {
            if (BuildInfo.isPreBuild()) {
                MtkBroadcastUtil.setModemMuxzFileSize(2, 100);
            }
            if ((mdlogCfgType & DISABLE_XLOG_DIAG_POWEROFF) != 0) {
                MilaTraSettings.getInstance().setLimit(0);
            } else {
                MilaTraSettings.getInstance().setLimit(4);
            }
        } else {
            MilaTraSettings.getInstance().setLimit(4);
            MilaTraCoreService.getInstance().flushLogBuffer();
        }
    }

    /**
     * Adds the time since the stamp in field 2 to the total in field 3 and clears the stamp. For
     * example, "0,0,100,50" at 400 seconds of elapsed realtime gives a difference of 300 and
     * writes "0,0,0,350". A zero stamp leaves the values as they are but still rewrites them, and
     * fewer than four fields skips the write.
     */
    public static void accumulateRunTime() {
        String modemLogTimeProp = getModemLogTime();
        String[] modemLogTimeArray = modemLogTimeProp.split(",");
        if (modemLogTimeArray.length >= 4) {
            long modemPowerPopenValue = Long.parseLong(modemLogTimeArray[2]);
            if (modemPowerPopenValue != 0) {
                long timeDiff = SystemClock.elapsedRealtime() / 1000 - modemPowerPopenValue;
                modemLogTimeArray[2] = "0";
                long modemDuraValue = Long.parseLong(modemLogTimeArray[3]) + timeDiff;
                modemLogTimeArray[3] = "" + modemDuraValue;
            }
            setModemLogTime(modemLogTimeArray[0] + "," + modemLogTimeArray[1] + "," +
                    modemLogTimeArray[2] + "," + modemLogTimeArray[3]);
        }
    }

    /**
     * Stamps field 2 with the current elapsed realtime in whole seconds for accumulateRunTime to
     * measure from; elapsedRealtime counts from device boot and includes deep sleep.
     */
    public static void recordStartTime() {
        String modemLogTimeProp = getModemLogTime();
        String[] modemLogTimeArray = modemLogTimeProp.split(",");
        if (modemLogTimeArray.length >= 4) {
            // ap power con time
            modemLogTimeArray[2] = "" + SystemClock.elapsedRealtime() / 1000;
            setModemLogTime(modemLogTimeArray[0] + "," + modemLogTimeArray[1] + "," +
                    modemLogTimeArray[2] + "," + modemLogTimeArray[3]);
        }
    }

    /**
     * Same step as accumulateRunTime, applied to the stamp in field 0 and the total in field 1.
     */
    public static void settleBootTime() {
        String modemLogTimeProp = getModemLogTime();
        String[] modemLogTimeArray = modemLogTimeProp.split(",");
        if (modemLogTimeArray.length >= 4) {
            long bootPowerPopenValue = Long.parseLong(modemLogTimeArray[0]);
            if (bootPowerPopenValue != 0) {
                long bootTimeDiff = SystemClock.elapsedRealtime() / 1000 - bootPowerPopenValue;
                modemLogTimeArray[0] = "0";
                long bootDuraValue = Long.parseLong(modemLogTimeArray[1]) + bootTimeDiff;
                modemLogTimeArray[1] = "" + bootDuraValue;
            }
            setModemLogTime(modemLogTimeArray[0] + "," + modemLogTimeArray[1] + "," +
                    modemLogTimeArray[2] + "," + modemLogTimeArray[3]);
        }
    }

    /**
     * Stamps field 0 with elapsed seconds; settleBootTime later turns that stamp into added
     * duration.
     */
    public static void recordBootTime() {
        String modemLogTimeProp = getModemLogTime();
        String[] modemLogTimeArray = modemLogTimeProp.split(",");
        if (modemLogTimeArray.length >= 4) {
            // ap boot con time
            modemLogTimeArray[0] = "" + SystemClock.elapsedRealtime() / 1000;
            setModemLogTime(modemLogTimeArray[0] + "," + modemLogTimeArray[1] + "," +
                    modemLogTimeArray[2] + "," + modemLogTimeArray[3]);
        }
    }

    /**
     * Asks the handler to drop logs, using path "drop" with removeLog true. No latch or timeout is
     * set up, so nothing waits for completion.
     */
    public void sendRemoveLogBroadcast() {
        Intent intent = new Intent(ACTION_HANDLE_VENDOR_FILES_START);
        intent.addFlags(1048576);
        intent.putExtra("logPath", "drop");
        intent.putExtra("removeLog", true);
        AppUtils.getAppContext().sendBroadcast(intent, PERMISSION_HANDLE_VENDOR_FILES);
    }

    /**
     * Releases the given latch at once when no QXDM device is configured or when the work manager
     * has given up. Otherwise the done broadcast or the 80-second timeout releases it, so callers
     * waiting on the latch block for at most about that long.
     */
    public synchronized void handleModemLog(CountDownLatch doneLatch) {
        LogKit.debugWithTag(TAG, "handleModemLog");
        if(!hasQxdmDevice()){
            doneLatch.countDown();
            return;
        }

        LogKit.debugWithTag(TAG, "handleModemLog send handle action");
        // Stored so the receiver and timer can release it. A later call releases and replaces any
        // latch still pending.
        if (this.doneLatch != null) {
            this.doneLatch.countDown();
        }
        this.doneLatch = doneLatch;
        Intent intent = new Intent(ACTION_HANDLE_VENDOR_FILES_START);
        intent.addFlags(1048576);

        intent.putExtra("logPath",
                LogWorkManager.getInstance().getOriginLogFile().getAbsolutePath());
        intent.putExtra("removeLog",
                LogWorkManager.getInstance().isGiveUp());
        AppUtils.getAppContext().sendBroadcast(intent, PERMISSION_HANDLE_VENDOR_FILES);

        // When giving up, the latch is counted down here but stays stored; once its count reaches
        // zero, the receiver and the timer skip it.
        if (LogWorkManager.getInstance().isGiveUp()) {
            doneLatch.countDown();
        } else {
            scheduleTimeout();
        }
    }

    /**
     * True only when the QXDM model exists and reports a device type that is neither empty nor
     * "none".
     */
    private boolean hasQxdmDevice(){
        Set<String> models = new HashSet<String>();
        models.add(QXDMModel.class.getSimpleName());
        LogModels logModels = LogModuleManager.getInstance().getModels(models);
        if (logModels != null) {
            QXDMModel qxdmModel = logModels.getModel(QXDMModel.class);
            if (qxdmModel != null) {
                String type = qxdmModel.getDeviceType();
                if (!TextUtils.isEmpty(type) && !"none".equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void registerDoneReceiver() {
        if (receiver == null) {
            receiver = new DoneReceiver();
        }
        IntentFilter filter = new IntentFilter(ACTION_HANDLE_VENDOR_FILES_DONE);
        AppUtils.getAppContext().registerReceiver(receiver,
                filter);
    }

    /**
     * A timer cancelled by releaseTimer accepts no new tasks, so it is recreated here when null.
     */
    private void scheduleTimeout() {
        if (timer == null) {
            timer = new Timer("MilaTraHelper");
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Takes the same instance lock as handleModemLog and the receiver, so only one of
                // the timeout and the done broadcast releases the latch, and the other finds it
                // null.
                synchronized (MilaTraHelper.this) {
                    if (doneLatch != null && doneLatch.getCount() > 0) {
                        doneLatch.countDown();
                        doneLatch = null;
                        releaseTimer();
                    }
                }
            }
        }, 80 * 1000);
    }

    /**
     * Cancelling drops every pending timeout task on this timer, so a stale timeout cannot fire
     * after the done broadcast.
     */
    private void releaseTimer(){
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private class DoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Releases the latch and cancels the timer the same way as the timeout task does, so
            // whichever arrives first wins.
            if (ACTION_HANDLE_VENDOR_FILES_DONE.equals(intent.getAction())) {
                LogKit.debugWithTag(TAG, "ACTION_HANDLE_VENDOR_FILES_DONE.");
                synchronized (MilaTraHelper.this) {
                    if (doneLatch != null && doneLatch.getCount() > 0) {
                        doneLatch.countDown();
                        doneLatch = null;
                        releaseTimer();
                    }
                }
            }
        }
    }
}
