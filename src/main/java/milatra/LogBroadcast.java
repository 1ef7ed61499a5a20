/*
 * Stores a log file path and cause index in static fields and announces them in a broadcast that
 * only receivers holding the named permission get. sendCause stores the values and then calls
 * sendBroadcast2.
 */
package milatra;

import android.content.Intent;

import app.logkit.util.AppUtils;
import app.log3.LogKit;

public class LogBroadcast {
    public static String causeId = "";
    public static String fileName = "";

    public static void sendCause(String filePath, int causeIndex) {
        LogKit.debugWithTag("MilaTraBroadcast", "sendBroadCastCause mFileName: " + filePath);
        LogKit.debugWithTag("MilaTraBroadcast", "sendBroadCastCause mCauseIndex: " + causeIndex);
        fileName = filePath;
        causeId = String.valueOf(causeIndex);
        sendBroadcast2();
    }

    /**
     * Sends whatever the static fields hold, so a direct call repeats the last sendCause values,
     * or empty strings before the first one.
     */
    public static void sendBroadcast2() {
        Intent intent = new Intent("oplus.intent.action.LOGBACK_UEVENT_ACTION");
        intent.putExtra("fileName", fileName);
        intent.putExtra("causeId", causeId);
        intent.putExtra("ocloudResultCode", "");
        intent.putExtra("ocloudMessage", "");
        intent.putExtra("ocloudPro", "");
        intent.addFlags(16777216);
        AppUtils.getAppContext().sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }
}
