/*
 * Schedules and cancels one exact wake-up alarm that sends a broadcast when a collection period
 * runs out. The singleton is created lazily, and its constructor fetches the AlarmManager once.
 * scheduleCollectTimeout builds the broadcast PendingIntent on first use and keeps it in a field.
 * cancelCollectTimeoutTask cancels that intent and clears the field, so the next schedule builds a
 * new one.
 */
package app.diagnostics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

public class AlarmManagerWrapper {
    public static volatile AlarmManagerWrapper instance;
    public AlarmManager alarmManager;
    public PendingIntent collectTimeoutIntent;

    public AlarmManagerWrapper() {
        initAlarmManager();
    }

    /**
     * This uses double-checked locking on the volatile field, so only the first callers pay for
     * the lock and at most one instance is built.
     */
    public static AlarmManagerWrapper getInstance() {
        if (instance == null) {
            synchronized (AlarmManagerWrapper.class) {
                if (instance == null) {
                    instance = new AlarmManagerWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置收集超时任务
     *
     */
    public void scheduleCollectTimeout(long endTime) {
        LogKit.debugWithTag("AlarmManagerWrapper", "setCollectTimeoutTask");
        if (collectTimeoutIntent == null) {
            Intent intent = new Intent();
            intent.setAction("com.oplus.olc.action.collect_timeout");
            collectTimeoutIntent = PendingIntent.getBroadcast(AppUtils.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        // endTime is used as a delay in milliseconds, not a clock time: with endTime 60000 the
        // alarm fires about one minute after this call.
        long millTime = endTime + System.currentTimeMillis();
        // Scheduling again with the same PendingIntent replaces the pending alarm, so repeated
        // calls push the timeout later instead of stacking alarms.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, millTime, collectTimeoutIntent);
    }

    /**
     * 取消收集超时任务
     */
    public void cancelCollectTimeoutTask() {
        LogKit.debugWithTag("AlarmManagerWrapper", "cancelCollectTimeOutTask");
        if (collectTimeoutIntent != null) {
            alarmManager.cancel(collectTimeoutIntent);
        }
        collectTimeoutIntent = null;
    }

    public final void initAlarmManager() {
        LogKit.debugWithTag("AlarmManagerWrapper", "initAlarmManager");
        alarmManager = (AlarmManager) AppUtils.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

}
