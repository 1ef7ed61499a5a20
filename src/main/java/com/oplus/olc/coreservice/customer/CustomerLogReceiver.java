/*
 * Routes two broadcast actions to the customer log manager: one starts and one stops a customized
 * log session, and each hands over the whole intent. When the device reports the anonymity system
 * feature, every intent is dropped before its action is checked.
 */
package com.oplus.olc.coreservice.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.customlog.CustomerLogManager;
import app.log3.LogKit;

public class CustomerLogReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageManager().hasSystemFeature("oplus.dcs.enable.anonymous")) {
            LogKit.debugWithTag("CustomerLogReceiver", "It is EUR return");
        } else if ("oplus.intent.action.CustomizedLogStart".equals(intent.getAction())) {
            LogKit.debugWithTag("CustomerLogReceiver", "start customer log");
            CustomerLogManager.getInstance().handleStartIntent(intent);
        } else if ("oplus.intent.action.CustomizedLogStop".equals(intent.getAction())) {
            LogKit.debugWithTag("CustomerLogReceiver", "stop customer log");
            CustomerLogManager.getInstance().handleStopIntent(intent);
        }
    }
}
