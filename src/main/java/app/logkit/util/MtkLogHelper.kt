package app.logkit.util

import android.content.Context

/**
 * Records what the MTK vendor loggers were doing, for the log-state error report.
 */
object MtkLogHelper {
    private const val PREFS = "mtk_log_state"

    /** Keeps the last logger states with the time they were seen, e.g. "{MobileLog=true, ...}". */
    @JvmStatic
    fun recordMtkLogState(context: Context, state: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("state", state)
            .putLong("time", System.currentTimeMillis())
            .apply()
    }
}
