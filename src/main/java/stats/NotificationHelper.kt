/*
 * Singleton created on the first getInstance call that wraps the system NotificationManager to
 * create channels and cancel notifications.
 */
package stats

import android.app.NotificationChannel
import android.app.NotificationManager
import app.logkit.util.AppUtils

/**
 * Creates the app's notification channels and cancels its notifications.
 */
class NotificationHelper private constructor() {

    /**
     * Looked up from the application context on every access, and the !! throws if the service is
     * unavailable.
     */
    private val manager: NotificationManager
        get() = AppUtils.getAppContext().getSystemService(NotificationManager::class.java)!!

    fun createNotificationChannel(id: String, name: String, importance: Int) {
        manager.createNotificationChannel(NotificationChannel(id, name, importance))
    }

    fun cancelNotification(id: Int) {
        manager.cancel(id)
    }

    companion object {
        private val helper by lazy { NotificationHelper() }

        fun getInstance(): NotificationHelper = helper
    }
}
