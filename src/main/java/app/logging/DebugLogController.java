/*
 * Turns always-on debug logging on and off by broadcasting command intents to the debug logger UI
 * package and toggling the always-on flag in AlwaysOnUtil. start sizes the logs, enables a sub log
 * and sends a start command whose target depends on Wi-Fi logging, and stop sends a stop command.
 * Broadcasts go out only when Platform.isSupported(), but the flag changes either way.
 */
package app.logging;

import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import platform.Platform;
import app.log3.LogKit;
import app.logkit.util.AlwaysOnUtil;
import app.logkit.util.AppUtils;
import app.logkit.util.LoggerCommands;
import constants.MtkConstants;
import logging2.AlwaysOnLogger;

public class DebugLogController {
    public static final String TAG = "alwayson:::" + DebugLogController.class.getSimpleName();
    public static volatile DebugLogController instance = null;

    public DebugLogController(Context context) {
    }

    /**
     * Locks on the class so that concurrent first callers share one instance; the context passed
     * in is not stored.
     */
    public static DebugLogController getInstance(Context context) {
        synchronized (DebugLogController.class) {
            if (instance == null) {
                instance = new DebugLogController(context);
            }
            return instance;
        }
    }

    // Asks the debug logger app to switch a sub log on or off
    public final void setSubLog(int logType, boolean isOn) {
        Intent intent = new Intent("com.debug.loggerui.ADB_CMD");
        intent.putExtra("cmd_target", 1);
        // For example, logType 5 with isOn true builds "set_sublog_5_1".
        String cmdName = "set_sublog_" + logType + "_";
        if (isOn) {
            cmdName += "1";
        } else {
            cmdName += "0";
        }
        intent.putExtra("cmd_name", cmdName);
        LogKit.verboseWithTag(TAG, "setMobileLog : cmdName " + cmdName + " target : 1");
        intent.addFlags(MtkConstants.INTENT_FLAGS);
        intent.setPackage("com.debug.loggerui");
        AppUtils.getAppContext().sendBroadcastAsUser(intent, UserHandle.CURRENT);
    }

    public final boolean isBluetoothOn() {
        return AlwaysOnLogger.getInstance(AppUtils.getAppContext()).isLogging("bluetooth");
    }

    public final boolean isWifiOn() {
        return AlwaysOnLogger.getInstance(AppUtils.getAppContext()).isLogging("wifi");
    }

    /**
     * The command name is "start" or "stop", and the target goes through unchanged as the
     * "cmd_target" extra.
     */
    public final void sendLogCommand(boolean enable, int target) {
        LogKit.infoWithTag(TAG, "enable: " + enable + ", type: " + target);
        String cmdName = enable ? "start" : "stop";
        Intent intent = new Intent("com.debug.loggerui.ADB_CMD");
        intent.putExtra("cmd_name", cmdName);
        intent.putExtra("cmd_target", target);
        intent.addFlags(MtkConstants.INTENT_FLAGS);
        intent.setPackage("com.debug.loggerui");
        AppUtils.getAppContext().sendBroadcastAsUser(intent, UserHandle.CURRENT);
    }

    public void start() {
        if (Platform.isSupported()) {
            LoggerCommands.setMainLogSize(1000);
            setSubLog(5, true);
            // Target stays 1 unless Wi-Fi logging is active, which switches it to 33; Bluetooth
            // only changes the core log size.
            int target = 1;
            if (isBluetoothOn()) {
                LoggerCommands.setCoreLogSize(200);
            }
            if (isWifiOn()) {
                target = 33;
                LoggerCommands.setSecondaryLogSize(1000);
            }
            sendLogCommand(true, target);
        }
        // Runs even when the platform is unsupported, so the flag is set without any broadcast.
        if (!AlwaysOnUtil.isAlwaysOn()) {
            AlwaysOnUtil.setAlwaysOn(true);
        }
    }

    public void stop() {
        LogKit.verboseWithTag(TAG, "stop: ");
        if (Platform.isSupported()) {
            // Stop always sends target -1, whatever target start chose.
            sendLogCommand(false, -1);
        }
        if (AlwaysOnUtil.isAlwaysOn()) {
            AlwaysOnUtil.setAlwaysOn(false);
        }
    }
}
