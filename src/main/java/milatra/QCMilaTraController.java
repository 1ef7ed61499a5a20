/*
 * Drives a diagnostic logging service through Android init. It starts and stops the service by
 * setting ctl.start to a service chosen by the mode, and reads the service state back from
 * init.svc properties. initialize should run first: it takes the mode from MilaTraConfig and sets
 * logging when any of the three logging services already runs. startLogSvc saves the mode to
 * MilaTraConfig and stopLogSvc reloads it, so a stop targets the service set that matches the last
 * start.
 */
package milatra;

import android.os.SystemClock;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

/**
 * Controls logging for QC MDM.
 */
public class QCMilaTraController implements LogController {
    public boolean logging;
    /**
     * Any value other than 0, 1 or 2 starts the mode-0 service and stops through the general stop
     * service.
     */
    public int level = 0;

    public QCMilaTraController() {
        logging = false;
    }

    @Override
    public boolean isRunning() {
        return logging;
    }

    @Override
    public void setMode(int mode) {
        level = mode;
    }

    @Override
    public void stop(boolean remote, boolean shouldWait) {
        stopLogSvc();
        if (shouldWait) {
            // Waits up to ten one-second polls and ends early once none of the three services
            // reports running; logging is cleared afterwards either way.
            for (int counter = 0; counter < 10; counter++) {
                if (PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_start",
                        "stopped").equals("running")
                        || PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_nrt",
                        "stopped").equals("running")
                        || PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_buff_start",
                        "stopped").equals("running")) {
                    SystemClock.sleep(1000);
                    LogKit.debugWithTag("QCMilaTraController",
                            "diag_mdlog_start still running... counter =  " + counter);
                } else {
                    break;
                }
            }
        }
        logging = false;
    }

    @Override
    public void reset() {
        logging = false;
    }


    @Override
    public int getMode() {
        return level;
    }

    @Override
    public void handleEvent(String eventName) {

    }

    @Override
    public void initialize(MilaTraConfig config) {
        level = config.getCurrentMode();
        // Mode 3 runs as mode 1, so getMode then returns 1 rather than 3.
        if (config.getCurrentMode() == 3) {
            level = 1;
        }
        config.getSize();
        config.getNum();
        config.getLogPath();
        logging = PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_start",
                "stopped").equals("running")
                || PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_nrt",
                "stopped").equals("running")
                || PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_buff_start",
                "stopped").equals("running");
        LogKit.debugWithTag("QCMilaTraController", "bLogging:" + logging);
    }

    @Override
    public void flushLogs() {
        cacheLogSvc();
    }

    @Override
    public void start(boolean remote) {
        // If initialize already saw a service running, start sends nothing.
        if (!logging) {
            startLogSvc();
            logging = true;
        }
    }

    public final void cacheLogSvc() {
        // Only mode 2 drains. The 500 ms sleep gives the drain service time to run before callers
        // such as stopLogSvc send the buffer stop.
        if (level == 2) {
            LogKit.debugWithTag("QCMilaTraController", "cacheMilaTraSvc");
            PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_buff_drain");
            SystemClock.sleep(500);
        } else {
            LogKit.debugWithTag("QCMilaTraController", "cacheMilaTraSvc none");
        }
    }

    public final void startLogSvc() {
        LogKit.debugWithTag("QCMilaTraController", "startMilaTraSvc " + level);
        // Saved before starting because stopLogSvc reloads the mode from MilaTraConfig instead of
        // trusting level.
        MilaTraConfig.saveCurrentLogMode(level);
        switch (level) {
            case 1:
                // Modes 0 and 1 record a boot time and mode 2 records a start time; stopLogSvc
                // pairs these with settleBootTime and accumulateRunTime for the same modes.
                MilaTraHelper.recordBootTime();
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_nrt");
                break;
            case 0:
                MilaTraHelper.recordBootTime();
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_start");
                break;
            case 2:
                MilaTraHelper.recordStartTime();
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_buff_start");
                break;
            default:
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_start");
                break;
        }
    }

    public final void stopLogSvc() {
        level = MilaTraConfig.loadCurrentMode();
        // A running buffer service forces mode 2 whatever the saved mode is, so the buffer is
        // drained and then stopped by the buffer stop service.
        if (PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_buff_start", "stopped").equals("running")) {
            level = 2;
        }
        LogKit.debugWithTag("QCMilaTraController", "stopMilaTraSvc " + level);
        switch (level) {
            case 1:
            case 0:
                MilaTraHelper.settleBootTime();
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_stop");
                break;
            case 2:
                MilaTraHelper.accumulateRunTime();
                cacheLogSvc();
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_buff_stop");
                break;
            default:
                PropertyUtil.setProperty("ctl.start", "oplus_diag_mdlog_stop");
                break;
        }
    }
}
