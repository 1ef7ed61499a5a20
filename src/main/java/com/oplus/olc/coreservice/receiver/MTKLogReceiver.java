/*
 * Base receiver that passes broadcasts on to onReceiveEnabled only while a static flag is set. The
 * flag starts false, so nothing is forwarded until enableReceiver runs, and disableReceiver stops
 * forwarding for every subclass at once. Each broadcast is logged with the flag's value either
 * way.
 */
package com.oplus.olc.coreservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log3.LogKit;

public abstract class MTKLogReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "MTKLogReceiver";
    public static boolean sIsReceiverEnabled;

    public static void disableReceiver() {
        sIsReceiverEnabled = false;
    }

    public static void enableReceiver() {
        sIsReceiverEnabled = true;
    }

    public abstract void onReceiveEnabled(Context context, Intent intent);

    public void onReceive(Context context, Intent intent) {
        LogKit.debugWithTag(LOG_TAG, "onReceive, sIsReceiverEnabled: " + sIsReceiverEnabled);
        if (sIsReceiverEnabled) {
            onReceiveEnabled(context, intent);
        }
    }
}
