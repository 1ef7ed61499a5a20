package app.olc.collect;

import android.os.SystemClock;

import app.config.ConfigHelper;
import app.config2.UploadLimits;
import app.olc.LogCategory;
import olc.LogUtil;
import olc.SystemPropertiesReflect;

public class LogCollectCmdParam {
    /**
     * Default timeout of five minutes (300000 ms). Used by runNativeService and by LogCollector
     * for its timeout message.
     */
    public long timeoutMs = 5 * 60 * 1000;

    public static class SingletonHolder {

        public static LogCollectCmdParam getInstance()
        {
            return INSTANCE;
        }

        public static final LogCollectCmdParam INSTANCE = new LogCollectCmdParam();
    }

    public static LogCollectCmdParam getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Uses one rotation, each file half the single-file limit in KB, so the two files together
     * equal the limit. Example: a 10485760-byte limit gives 5120 KB. Without a limit config, no
     * property is set.
     */
    public LogCollectCmdParam() {
        UploadLimits uploadLimits = ConfigHelper.getInstance().getTotal2();
        if (uploadLimits == null) {
            LogUtil.error("LogCollectCmdParam", "get config defaultThreshold null");
            return;
        }
        long singleFileSizeLimit = uploadLimits.getSingleFileSizeLimit();
        String logRotateCount = String.valueOf(1);
        String logRotateKBytes = String.valueOf(singleFileSizeLimit / 1024 / 2);
        SystemPropertiesReflect.setSystemProperty("sys.olc.log.rotate.count", logRotateCount);
        SystemPropertiesReflect.setSystemProperty("sys.olc.log.rotate.kbytes", logRotateKBytes);
    }

    /**
     * Starts a native init service and waits until it is no longer running.
     * Stops the service and returns false when the timeout elapses first.
     */
    public boolean runNativeService(String service, LogCategory logType) {
        LogUtil.debug("LogCollectCmdParam", "start native service: " + service);
        SystemPropertiesReflect.setSystemProperty("ctl.start", service);

        int totalTime = 0;
        // Polls every 500 ms, the first time 500 ms after the start, so that init has set the
        // status. A missing status reads as "stopped" and ends the wait.
        while (totalTime < timeoutMs) {
            SystemClock.sleep(500);
            totalTime += 500;
            String temp_status = "stopped";
            String status = SystemPropertiesReflect.getSystemProperty("init.svc." + service, temp_status);
            if (!"running".equals(status)) {
                LogUtil.verbose("LogCollectCmdParam", logType.name() + " end collect log, spend time " + totalTime + "ms");
                return true;
            }
        }
        SystemPropertiesReflect.setSystemProperty("ctl.stop", service);
        return false;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(long timeout) {
        timeoutMs = timeout;
    }
}
