/*
 * Runs a two-step reboot through a shared Handler. requestRebootCountdown posts message 24, whose
 * handling shows a toast and schedules message 25 six seconds later. Message 25 then asks
 * PowerManager to reboot.
 */
package app.logkit.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.widget.Toast;

import com.oplus.olc.dependence.R;

import app.log3.LogKit;

/**
 * Shows a reboot toast and reboots the device after a delay.
 */
public class RebootUtil {

    public static class RebootHandler extends Handler {

        public RebootHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    showRebootToast();
                    break;
                case 25:
                    onCountdownFinished();
                    break;
            }
        }
    }

    /**
     * Created at class load with the no-argument Handler constructor, so it binds to that thread's
     * Looper and fails if that thread has none.
     */
    public static RebootHandler handler = new RebootHandler();

    public static void onCountdownFinished() {
        rebootDevice();
    }

    public static void showRebootToast() {
        startRebootCountdown();
    }

    public static void startRebootCountdown() {
        Toast.makeText(AppUtils.getAppContext(),
                AppUtils.getAppContext().getResources().getString(R.string.dump_reboot_toast),
                Toast.LENGTH_LONG).show();
        // Clearing any pending 25 first means repeated requests restart the six-second wait
        // instead of stacking reboots.
        handler.removeMessages(25);
        handler.sendEmptyMessageDelayed(25, 6000L);
    }

    public static void requestRebootCountdown() {
        handler.sendEmptyMessage(24);
    }

    public static void rebootDevice() {
        LogKit.debugWithTag("RebootUtil", "reboot: rebooting");

        PowerManager pm = (PowerManager) AppUtils.getAppContext()
                .getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager, nothing happens.
        if (pm != null) {
            pm.reboot("opluslogkit");
        }
    }
}
