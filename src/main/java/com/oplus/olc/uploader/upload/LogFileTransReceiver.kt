/*
 * Reacts only to the transfer-finished broadcast action by calling refreshByOlc on
 * WaitPackingHelper's shared instance; a null intent or any other action is ignored.
 */
package com.oplus.olc.uploader.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.upload.WaitPackingHelper

/**
 *@Description 接受LogKit中已下载的日志成功的广播
 */
class LogFileTransReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (LOGKIT_TRANSFER_FINISHED == intent?.action) {
            WaitPackingHelper.getInstance().refreshByOlc()
        }
    }

    companion object {
        const val LOGKIT_TRANSFER_FINISHED = "oplus.intent.action.LOGKIT_TRANSFER_FINISHED"
    }
}
