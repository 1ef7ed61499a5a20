/*
 * Reloads the shared configuration when a ROM update broadcast lists "olc_environment_config"
 * among its updated files. Broadcasts without that list, or listing only other files, are ignored.
 */
package com.oplus.olc.rus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import olc.LogUtil;

import app.config.ConfigHelper;

public class RusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.verbose("RusReceiver", "rus update receiver");
        if (intent != null) {
            // This is null when the extra is absent, which is why it is checked before contains.
            final ArrayList<String> updateFilesList
                    = intent.getStringArrayListExtra("ROM_UPDATE_CONFIG_LIST");
            if ((updateFilesList != null && updateFilesList.contains("olc_environment_config"))) {
                LogUtil.info("RusReceiver", "rus update");
                ConfigHelper.getInstance().loadConfig();
            }
        }
    }
}
