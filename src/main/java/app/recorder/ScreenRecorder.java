/*
 * Sends ScreenRecordService an intent whose operation extra tells it to start or stop. A
 * process-wide volatile flag records which request was sent last.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

import com.oplus.olc.coreservice.screenrecord.ScreenRecordService;

/**
 * Drives ScreenRecordService: operation 2 starts recording, operation 3 stops it.
 */
public class ScreenRecorder {
    private static final String TAG = "ScreenRecorder";
    private static final int OPERATION_START = 2;
    private static final int OPERATION_STOP = 3;
    private static volatile boolean recording = false;

    public static void start() {
        LogKit.debugWithTag(TAG, "start");
        send(OPERATION_START);
        // The flag is set after startService returns, whatever the service then does with the
        // intent, so it follows the request rather than the service.
        recording = true;
    }

    public static void stop() {
        LogKit.debugWithTag(TAG, "stop");
        send(OPERATION_STOP);
        recording = false;
    }

    public static boolean isRecording() {
        return recording;
    }

    private static void send(int operation) {
        Context context = AppUtils.getAppContext();
        Intent intent = new Intent(context, ScreenRecordService.class);
        intent.putExtra("operation", operation);
        context.startService(intent);
    }
}
