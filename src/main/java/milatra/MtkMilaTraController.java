/*
 * Drives a modem logger by sending command strings through MtkBroadcastUtil, implementing
 * LogController. The bLogging flag records whether logging is believed active. initialize seeds it
 * from the vendor.mdlogger.Running property, start sets it only in pre-build branches, stop and
 * reset clear it, and flushLogs acts only while it is set. start and stop each choose between a
 * power path and a normal path; the normal path of stop requires other loggers to be idle, and
 * start also requires bLogging to be clear. Several steps sleep between commands, blocking the
 * calling thread.
 */
package milatra;

import android.app.usage.StorageStatsManager;
import android.os.SystemClock;
import android.os.storage.StorageManager;

import com.oplus.olc.coreservice.ModemLogService;

import app.diagnostics.MtkBroadcastUtil;
import app.log3.LogKit;
import app.logging.DebugLogController;
import app.logkit.util.AlwaysOnUtil;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import stats.PlatformDetector;
import system.util.BuildInfo;

import java.io.File;
import java.io.IOException;

public class MtkMilaTraController implements LogController {
    private static final String TAG = "MTKMilaTraController";
    /**
     * Stored by setMode and initialize and returned by getMode; start and stop log the mode from
     * MilaTraSettings instead.
     */
    public int logMode = 0;
    public boolean bLogging = false;

    public void setMode(int mode) {
        logMode = mode;
    }

    public void flushLogs() {
        if (bLogging) {
            cacheMilaTraSvc();
        }
    }

    public void initialize(MilaTraConfig milaTraConfig) {
        logMode = milaTraConfig.getCurrentMode();
        milaTraConfig.getSize();
        milaTraConfig.getNum();
        milaTraConfig.getLogPath();

        final String PROP_BUFFER_RUNNING = "vendor.mdlogger.Running";
        // Only the exact value "1" marks the logger as already running.
        bLogging = PropertyUtil.getPropertyOrDefault(PROP_BUFFER_RUNNING, "0").equals("1");
        LogKit.debugWithTag(TAG, "bLogging:" + this.bLogging);
    }

    /**
     * The power path ignores bLogging and the busy check and leaves bLogging unchanged. Otherwise
     * the rule type decides. Type 1 sets priority and limit to 2, starts the service and, on
     * pre-builds, starts the buffer log with mask 1. Type 3 sets them to 0, configures the log
     * and, on pre-builds, starts the buffer log with mask 7. Any other type only logs.
     */
    public void start(boolean bPower) {
        LogKit.debugWithTag(TAG, "MTK startMilaTraSvc " + MilaTraSettings.getInstance().getLogMode());

        if (bPower) {
            startModemLog(ModemLogService.getCustomerTypeLogType());
        } else if (!bLogging && !ModemLogService.isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            int type = MilaTraHelper.getModemLogType();
            switch (type) {
                case 1:
                    MilaTraSettings.getInstance().setPriority(2);
                    LogKit.debugWithTag(TAG,"rus buffer StartMtkLog");
                    MilaTraSettings.getInstance().setLimit(2);
                    startMilaTraService();
                    if (BuildInfo.isPreBuild()) {
                        startBufferLog(1);
                        // Set even when startBufferLog skipped the start for lack of free space.
                        bLogging = true;
                    }
                    break;
                case 3:
                    MilaTraSettings.getInstance().setPriority(0);
                    LogKit.debugWithTag(TAG,"rus realtime StartMtkLog");
                    MilaTraSettings.getInstance().setLimit(0);
                    MtkBroadcastUtil.configureLog(2, 100);
                    if (BuildInfo.isPreBuild()) {
                        startBufferLog(7);
                        bLogging = true;
                    }
                    break;
                default:
                    LogKit.debugWithTag(TAG,"no rt and buffer rus StartMtkLog");
                    break;
            }
        }
    }

    /**
     * The power path leaves bLogging as it was. The normal path stops logging and clears the flag
     * only when no other logger is busy; otherwise nothing happens.
     */
    public void stop(boolean bPower, boolean status) {
        LogKit.debugWithTag(TAG, "MTK stopMilaTraSvc " + MilaTraSettings.getInstance().getLogMode());

        if (bPower) {
            stopPowerLog();
        } else if (!ModemLogService.isOtherLoggerBusy(PostBackUtil.isPostBackEnabled())) {
            stopModemLog();
            bLogging = false;
        }
    }

    public void reset() {
        bLogging = false;
    }

    public int getMode() {
        return logMode;
    }

    public boolean isRunning() {
        return this.bLogging;
    }

    /**
     * Points the flush at /data/debuglogger/flush_mdlog before asking for it, then waits 100 and
     * 500 ms, so the call blocks for at least 600 ms.
     */
    public final void cacheMilaTraSvc() {
        LogKit.debugWithTag(TAG, "cacheMilaTraSvc");
        MtkBroadcastUtil.sendCommand("silent_log_path,/data/debuglogger/flush_mdlog", 2);
        SystemClock.sleep(100);
        MtkBroadcastUtil.sendCommand("log_flush", 2);
        SystemClock.sleep(500);
    }

    /**
     * Sends a fixed size configuration, then one start for each set bit among 1, 2, 4, 16, 32 and
     * 64; type 5 sends start 1 and start 4. For -1 every one of those bits is set, so all six
     * starts go out followed by start -1, seven in total.
     */
    public final void startModemLog(int type) {
        MtkBroadcastUtil.sendCommand("switch_modem_log_mode_2", 1);
        MtkBroadcastUtil.sendCommand("log_save_path_1", 16);
        MtkBroadcastUtil.sendCommand("set_sublog_1_2_3_4_5_6_7_1", 1);
        MtkBroadcastUtil.sendCommand("set_log_size_3500", 1);
        MtkBroadcastUtil.sendCommand("set_log_size_2000", 2);
        MtkBroadcastUtil.sendCommand("set_log_size_3500", 4);
        MtkBroadcastUtil.sendCommand("set_total_log_size_totalLogSize_7000", 1);

        if ((type & 1) > 0) {
            MtkBroadcastUtil.sendCommand("start", 1);
        }
        if ((type & 2) > 0) {
            MtkBroadcastUtil.sendCommand("start", 2);
        }
        if ((type & 4) > 0) {
            MtkBroadcastUtil.sendCommand("start", 4);
        }
        if ((type & 16) > 0) {
            MtkBroadcastUtil.sendCommand("start", 16);
        }
        if ((type & 32) > 0) {
            MtkBroadcastUtil.sendCommand("start", 32);
        }
        if ((type & 64) > 0) {
            MtkBroadcastUtil.sendCommand("start", 64);
        }
        if (type == -1) {
            MtkBroadcastUtil.sendCommand("start", -1);
        }
        LogKit.debugWithTag(TAG, "Power MTKModemLog startLog, logtype: " + type);
    }

    /**
     * Creates the directory and opens it to all users only when it is absent. mkdir creates just
     * the last path element, and an existing directory keeps its permissions.
     */
    public final void createFlushDir() {
        File dir = new File("/data/debuglogger/flush_mdlog");
        if (!dir.exists()) {
            dir.mkdir();
            dir.setReadable(true, false);
            dir.setWritable(true, false);
            dir.setExecutable(true, false);
        }
    }

    public final void startMilaTraService() {
        LogKit.debugWithTag(TAG, "startMilaTraSvc ");
        MtkBroadcastUtil.switchMode(3);

        // Runs before silent_start so the flush directory used by cacheMilaTraSvc exists.
        createFlushDir();

        android.os.SystemClock.sleep(100);
        MtkBroadcastUtil.sendCommand("silent_start", 2);
    }

    /**
     * Needs strictly more than 2147483648 free bytes, so exactly that amount skips the start. Both
     * branches send the same size configuration. Pre-builds then start masks 1, 2 and 4 as set,
     * while other builds start only 2, so type 7 starts three targets on a pre-build and one
     * elsewhere.
     */
    public final void startBufferLog(int type) {
        long availableSize = getAvailableSize();
        LogKit.debugWithTag(TAG, "getAvailableSize" + availableSize);
        long minStorageThreshold = 2147483648L;

        if (BuildInfo.isPreBuild()) {
            if (availableSize > minStorageThreshold) {
                MtkBroadcastUtil.sendCommand("switch_modem_log_mode_2", 1);
                MtkBroadcastUtil.sendCommand("log_save_path_1", 16);
                MtkBroadcastUtil.sendCommand("set_sublog_1_2_3_4_5_6_7_1", 1);
                MtkBroadcastUtil.sendCommand("set_log_size_100", 1);
                MtkBroadcastUtil.sendCommand("set_log_size_600", 2);
                MtkBroadcastUtil.sendCommand("set_log_size_100", 4);
                MtkBroadcastUtil.sendCommand("set_total_log_size_totalLogSize_4000", 1);

                if ((type & 1) > 0) {
                    MtkBroadcastUtil.sendCommand("start", 1);
                }
                if ((type & 2) > 0) {
                    MtkBroadcastUtil.sendCommand("start", 2);
                }
                if ((type & 4) > 0) {
                    MtkBroadcastUtil.sendCommand("start", 4);
                }
            } else {
                LogKit.debugWithTag(TAG, "no AvailableSize" + availableSize);
            }
        } else {
            if (availableSize > minStorageThreshold) {
                MtkBroadcastUtil.sendCommand("switch_modem_log_mode_2", 1);
                MtkBroadcastUtil.sendCommand("log_save_path_1", 16);
                MtkBroadcastUtil.sendCommand("set_sublog_1_2_3_4_5_6_7_1", 1);
                MtkBroadcastUtil.sendCommand("set_log_size_100", 1);
                MtkBroadcastUtil.sendCommand("set_log_size_600", 2);
                MtkBroadcastUtil.sendCommand("set_log_size_100", 4);
                MtkBroadcastUtil.sendCommand("set_total_log_size_totalLogSize_4000", 1);

                if ((type & 2) > 0) {
                    MtkBroadcastUtil.sendCommand("start", 2);
                }
            } else {
                LogKit.debugWithTag(TAG, "no AvailableSize" + availableSize);
            }
        }
    }

    public final void stopModemLog() {
        MtkBroadcastUtil.sendCommand("stop", -1);
        LogKit.debugWithTag(TAG, "MTKModemLog stopLog");
        MtkBroadcastUtil.sendCommand("get_mtklog_path", 1);
    }

    /**
     * Sends the same commands as stopModemLog. Then, when PlatformDetector reports isMediaTek and
     * always-on is enabled, it waits 100 ms and starts DebugLogController again.
     */
    public final void stopPowerLog() {
        MtkBroadcastUtil.sendCommand("stop", -1);
        LogKit.debugWithTag(TAG, "Power MTKModemLog stopLog");
        MtkBroadcastUtil.sendCommand("get_mtklog_path", 1);

        if (PlatformDetector.getInstance().isMediaTek()) {
            if (AlwaysOnUtil.isAlwaysOn()) {
                SystemClock.sleep(100);
                DebugLogController.getInstance(AppUtils.getAppContext()).start();
            }
        }
    }

    /**
     * Returns the free bytes on the default storage volume. When the stats service is missing or
     * the query throws IOException it returns 2147483649, one above startBufferLog's threshold, so
     * the start still proceeds.
     */
    public final long getAvailableSize() {
        StorageStatsManager statsManager;
        try {
            statsManager = (StorageStatsManager) AppUtils.getAppContext().getSystemService("storagestats");
            if (statsManager != null) {
                return statsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
            } else {
                return 2147483649L;
            }
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "getAvailableSize error:" + e.getMessage());
            return 2147483649L;
        }
    }

    @Override
    public void handleEvent(String path) {}
}
