package app.diagnostics;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

/**
 * Turns OneTrace logging on with a log session and off (its traces dumped) before the logs are
 * transferred, through the onetrace init services.
 */
public class OneTraceLogHelper {
    private static final String TAG = "OneTraceLogHelper";

    public static void startOneTraceLog(String type) {
        LogKit.debugWithTag(TAG, "start onetrace log for " + type);
        PropertyUtil.setProperty("ctl.start", "onetraceLogOn");
    }

    public static void stopOneTraceLog() {
        LogKit.debugWithTag(TAG, "stop onetrace log");
        PropertyUtil.setProperty("ctl.start", "onetraceLogOff");
    }
}
