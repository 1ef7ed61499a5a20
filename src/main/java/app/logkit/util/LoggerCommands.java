/*
 * Builds command broadcasts for an external logger app. Each broadcast carries a command name and
 * a numeric target, is limited to one package, and is sent to all users. The size setters differ
 * only in the fixed target number they pass to setLogSize.
 */
package app.logkit.util;

import android.content.Context;
import android.content.Intent;

import app.log3.LogKit;
import android.os.UserHandle;
import constants.MtkConstants;

/**
 * A helper for sending command to MtkLogger.
 *
 */
public class LoggerCommands {
    /**
     * @param intent sendBroadcastAsUser
     */
    public static void sendLoggerCommand(Intent intent) {


        // Limiting the intent to one package keeps the broadcast from reaching other receivers.
        intent.setPackage("com.debug.loggerui");
        AppUtils.getAppContext().sendBroadcastAsUser(intent, UserHandle.ALL);
    }

    /**
     * set core log size
     */
    public static void setCoreLogSize(int sizeMb) {
        setLogSize(64, sizeMb);
    }

    /**
     * set secondary log size
     */
    public static void setSecondaryLogSize(int sizeMb) {
        setLogSize(32, sizeMb);
    }

    /**
     * @param logType MtkLogger.DEFINE
     * @param sizeMb logSize
     */
    public static void setLogSize(int logType, int sizeMb) {
        //mtklogger 命令广播
        Intent intentCmd = new Intent("com.debug.loggerui.ADB_CMD");
        intentCmd.putExtra("cmd_target", logType);
        // The size is embedded in the command name, so sizeMb 500 gives "set_log_size_500"; no
        // range check is made.
        String cmdName = "set_log_size_" + sizeMb;
        intentCmd.putExtra("cmd_name", cmdName);
        LogKit.verboseWithTag("MTKLoggerUtil",
                "setLogSize : " + cmdName + " logType : " + logType);
        intentCmd.addFlags(MtkConstants.INTENT_FLAGS);
        sendLoggerCommand(intentCmd);
    }

    /**
     * set main log size
     */
    public static void setMainLogSize(int sizeMb) {
        setLogSize(1, sizeMb);
    }

    /**
     * mtklogger manual stop
     */
    public static void stopLogging(Context context) {

        //mtklogger 命令广播
        Intent intent = new Intent("com.debug.loggerui.ADB_CMD");
        intent.putExtra("cmd_name", "stop");
        intent.putExtra("cmd_target", -1);
        intent.addFlags(MtkConstants.INTENT_FLAGS);
        intent.setPackage("com.debug.loggerui");
        // Unlike sendLoggerCommand, this uses the caller's context, sets the package itself, and
        // uses target -1.
        context.sendBroadcastAsUser(intent, UserHandle.ALL);
    }

}
