/*
 * Each helper builds a command name from a fixed prefix plus a number or a 1/0 switch and sends it
 * to a fixed target through sendCommand. Only setLogSize hands off to LoggerCommands.setLogSize
 * instead, while configureLog and setModem1Type just forward to setModemMuxzFileSize and
 * switchMode.
 */
package app.diagnostics;

import android.content.Intent;

import app.log3.LogKit;
import app.logkit.util.LoggerCommands;
import constants.MtkConstants;

/**
 * Commands to the MTK debug logger, each one "com.debug.loggerui.ADB_CMD" broadcast with a
 * cmd_name and a cmd_target (the logger's type bits: 1 mobile, 2 modem, 4 network, 16 GPS,
 * 32 connsys firmware, -1 all), built as LoggerCommands builds them.
 */
public class MtkBroadcastUtil {
    private static final String TAG = "MtkBroadcastUtil";

    /**
     * Each call sends one broadcast; the intent carries INTENT_FLAGS and is logged before it goes
     * out.
     */
    public static void sendCommand(String cmdName, int target) {
        Intent intent = new Intent("com.debug.loggerui.ADB_CMD");
        intent.putExtra("cmd_name", cmdName);
        intent.putExtra("cmd_target", target);
        intent.addFlags(MtkConstants.INTENT_FLAGS);
        LogKit.verboseWithTag(TAG, "sendCommand : " + cmdName + " target : " + target);
        LoggerCommands.sendLoggerCommand(intent);
    }

    private static String onOff(boolean enable) {
        // For example, setModemMonitor(true) sends "set_modem_monitor_1" to target 2.
        return enable ? "1" : "0";
    }

    public static void setLogCommand(int target, boolean start) {
        sendCommand(start ? "start" : "stop", target);
    }

    public static void setLogSize(int target, int sizeMb) {
        LoggerCommands.setLogSize(target, sizeMb);
    }

    public static void configureLog(int target, int sizeMb) {
        setModemMuxzFileSize(target, sizeMb);
    }

    public static void setTotalLogSize(int sizeMb) {
        // For example, 800 sends "set_total_log_size_totalLogSize_800" to target 1.
        sendCommand("set_total_log_size_totalLogSize_" + sizeMb, 1);
    }

    public static void setMobileLog(int subType, boolean enable) {
        // For example, subtype 3 switched off sends "set_sublog_3_0" to target 1.
        sendCommand("set_sublog_" + subType + "_" + onOff(enable), 1);
    }

    public static void setLogSavePath(int path) {
        sendCommand("log_save_path_" + path, 16);
    }

    public static void switchMode(int mode) {
        sendCommand("switch_modem_log_mode_" + mode, 1);
    }

    public static void setModem1Type(int mode) {
        switchMode(mode);
    }

    public static void setModemDumpPb(int type) {
        sendCommand("set_modem_dump_pb_" + type, 2);
    }

    public static void setModemMonitor(boolean enable) {
        sendCommand("set_modem_monitor_" + onOff(enable), 2);
    }

    public static void setModemReset(boolean enable) {
        sendCommand("set_modem_reset_" + onOff(enable), 2);
    }

    public static void setGpsLocationEnable(boolean enable) {
        sendCommand("set_gps_location_" + onOff(enable), 2);
    }

    public static void setModemMuxzFileSize(int target, int sizeMb) {
        // Unlike the other setters, this one lets the caller choose the target.
        sendCommand("set_muxz_file_size_" + sizeMb, target);
    }

    public static void setNetworkEnvCheck(boolean enable) {
        sendCommand("set_network_ping_" + onOff(enable), 4);
    }

    public static void setNetworkPackageLimitation(boolean enable) {
        sendCommand("set_network_package_limit_" + onOff(enable), 4);
    }

    public static void setNetworkPackageSize(int size) {
        // The size is sent exactly as given; this class does no range check.
        sendCommand("set_network_package_size_" + size, 4);
    }

    public static void clearDebugLoggerFile() {
        // Target -1 addresses every log type.
        sendCommand("clear_all_logs", -1);
    }
}
