/*
 * Opens the log tool's main activity when a broadcast carries the expected code in its order
 * extra. Before launching, it refuses when SecrecyUtils reports restricted access and when the
 * running user id is not 0, and each refusal is only logged.
 */
package com.oplus.olc.coreservice.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import app.logkit.util.SecrecyUtils;

import app.log3.LogKit;

public class EngineerModeActionReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "EngineerModeActionReceiver";

    public void onReceive(Context context, Intent intent) {
        String order;
        if (intent != null) {
            // A failure reading the extra is logged and treated as a missing order, so the intent
            // is ignored.
            try {
                order = intent.getStringExtra("order");
            } catch (Exception e) {
                LogKit.errorWithTag(LOG_TAG, "get string extra failed: " + e);
                order = null;
            }
            if (order != null && "*#800#".equals(order)) {
                LogKit.debugWithTag(LOG_TAG, "onReceive action: " + intent.getAction());
                if (SecrecyUtils.getInstance().isAccessRestricted(context)) {
                    LogKit.errorWithTag(LOG_TAG, "No access, please see 'disable.access_permissions' features or encryption status");
                } else if (UserHandle.myUserId() != 0) {
                    LogKit.debugWithTag(LOG_TAG, "not support multi-user");
                } else {
                    Intent launchIntent = new Intent();
                    launchIntent.setAction("android.intent.action.MAIN");
                    launchIntent.setComponent(new ComponentName("com.oplus.logkit", "com.oplus.logkit.activity.MainActivity"));
                    // setFlags replaces any flags already on the new intent rather than adding to
                    // them.
                    launchIntent.setFlags(270532608);
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    // The launched activity receives open_type 2 along with the launcher action
                    // and category.
                    launchIntent.putExtra("open_type", 2);
                    context.startActivity(launchIntent);
                }
            }
        }
    }
}
