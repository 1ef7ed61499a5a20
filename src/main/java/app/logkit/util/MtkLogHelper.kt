package app.logkit.util

import android.content.Context
import app.log3.LogKit
import com.google.gson.Gson
import com.oplus.olc.dependence.corelog.LogCatchStampData
import com.oplus.statistics.OplusTrack

/**
 * Records what the MTK vendor loggers were doing, for the log-state error report, and reports
 * each log catch's stamp and the MTK log states as statistics events.
 */
object MtkLogHelper {
    private const val PREFS = "mtk_log_state"
    private const val TAG = "MtkLogHelper"
    private const val APP_ID = "YOUR_TRACK_APP_ID"

    /** Keeps the last logger states with the time they were seen, e.g. "{MobileLog=true, ...}". */
    @JvmStatic
    fun recordMtkLogState(context: Context, state: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("state", state)
            .putLong("time", System.currentTimeMillis())
            .apply()
    }

    private fun upload(context: Context, event: String, map: Map<String, String>) {
        LogKit.infoWithTag(TAG, "$event : $map")
        OplusTrack.onCommon(context, APP_ID, event, map)
    }

    @JvmStatic
    fun recordStamp(context: Context, stamp: LogCatchStampData) {
        upload(context, "log_catch_stamp", mapOf("stamp" to Gson().toJson(stamp)))
    }

    @JvmStatic
    fun startLog(context: Context, types: String) {
        upload(context, "mtk_log_start", mapOf("types" to types))
    }

    @JvmStatic
    fun reportState(context: Context, on: Boolean, mode: String) {
        upload(context, "mtk_modem_log_state", mapOf("on" to on.toString(), "mode" to mode))
    }
}
