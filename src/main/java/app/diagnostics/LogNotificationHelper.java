/*
 * Keeps one instance that holds the running session's start time and the activity its notification
 * opens. startNotifyLogging records these and posts, updateNotifyLogging posts again from them and
 * hands the same notification to the log core service, and stopNotifyLogging clears the start time
 * so later updates post nothing. Every post goes through build, which adds the requester header
 * from the target path property and uses a low-importance channel, and is skipped for a non-system
 * user.
 */
package app.diagnostics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;

import com.oplus.olc.R;

import app.log2.LogCoreServiceManager;
import app.log2.LogStateManager;
import app.log2.LogWorkManager;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

/**
 * The notifications of a log-catch session: "catching logs" while a session runs (it also keeps
 * the log core service in the foreground), "always-on logs" while always-on logging runs, and the
 * abnormal-stop message.
 */
public class LogNotificationHelper {
    private static final String TAG = "LogNotificationHelper";
    private static final String CHANNEL_ID = "LOG_CHANNEL";
    /**
     * The three ids keep the notifications apart, so posting or cancelling one leaves the others
     * in place.
     */
    public static final int ID_LOGGING = 1;
    public static final int ID_LAO = 3;
    public static final int ID_ABNORMAL = 4;
    /**
     * volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile LogNotificationHelper instance;

    /**
     * -1 means no logging session; updateNotifyLogging posts nothing while it holds.
     */
    private long startTime = -1L;
    private String packageName;
    private String activity;
    private String headerText;
    private int icon = R.drawable.ic_notification_log;

    public static LogNotificationHelper getInstance() {
        if (instance == null) {
            synchronized (LogNotificationHelper.class) {
                if (instance == null) {
                    instance = new LogNotificationHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isSystemUser2() {
        UserManager userManager = (UserManager) AppUtils.getAppContext().getSystemService(Context.USER_SERVICE);
        // False when the service is unavailable, which suppresses every post.
        return userManager != null && userManager.isSystemUser();
    }

    private NotificationManager manager() {
        NotificationManager nm = (NotificationManager) AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before each post so it surely exists; creating an existing
        // channel again keeps its importance.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Log", NotificationManager.IMPORTANCE_LOW));
        return nm;
    }

    /**
     * The header names who asked for the logs, told by the path they go to.
     */
    public void setIconAndText(String targetPath) {
        int text = R.string.log_requester_logkit;
        // An empty path or one containing "logkit" or "packLog" keeps the logkit text; for example
        // "/sdcard/healthcheck/a" gives the remote-diagnose text, and any other path gives the
        // postmanservice text.
        if (!TextUtils.isEmpty(targetPath) && !targetPath.contains("logkit") && !targetPath.contains("packLog")) {
            text = targetPath.contains("healthcheck") ? R.string.log_requester_remote_diagnose
                    : R.string.log_requester_postmanservice;
        }
        headerText = AppUtils.getAppContext().getString(text);
        icon = R.drawable.ic_notification_log;
    }

    public String getHeaderText() {
        // Filled lazily from the property on first use and kept until setIconAndText runs again.
        if (headerText == null) {
            setIconAndText(PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", ""));
        }
        return headerText;
    }

    public int getIcon() {
        return icon;
    }

    private Notification build(String text, boolean chronometer, PendingIntent intent) {
        Bundle extras = new Bundle();
        // This extra replaces the app name shown in the notification header.
        extras.putString("android.substName", getHeaderText());
        Notification.Builder builder = new Notification.Builder(AppUtils.getAppContext(), CHANNEL_ID)
                .setSmallIcon(getIcon())
                .setContentTitle(text)
                .setOngoing(chronometer)
                .addExtras(extras);
        if (chronometer) {
            // startTime is taken as an elapsedRealtime reading and turned into wall-clock time: a
            // session started at 10,000 ms elapsed and read at 70,000 gets a when of now minus 60
            // s, so the chronometer shows 1:00.
            builder.setUsesChronometer(true)
                    .setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - startTime));
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder.build();
    }

    public void startNotifyLogging(long startTime, String packageName, String activity) {
        this.startTime = startTime;
        this.packageName = packageName;
        this.activity = activity;
        setIconAndText(PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", ""));
        updateNotifyLogging();
    }

    /**
     * Posts the logging notification again, e.g. with the texts of a new locale.
     */
    public void updateNotifyLogging() {
        if (startTime < 0 || !isSystemUser2()) {
            return;
        }
        setIconAndText(PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", ""));
        PendingIntent pendingIntent = null;
        if (packageName != null && activity != null) {
            Intent intent = new Intent();
            intent.setClassName(packageName, activity);
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(AppUtils.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        Notification notification = build(AppUtils.getAppContext().getString(R.string.log_state_logging), true, pendingIntent);
        LogKit.debugWithTag(TAG, "notify logging, start time " + startTime);
        manager().notify(ID_LOGGING, notification);
        // The notification is passed on so the foreground one matches what the user sees.
        LogCoreServiceManager.getInstance().setForegroundNotification(notification);
    }

    public void stopNotifyLogging() {
        // Cleared first, so a later updateNotifyLogging, such as one after a locale change, posts
        // nothing.
        startTime = -1L;
        manager().cancel(ID_LOGGING);
        LogCoreServiceManager.getInstance().cancelForegroundNotification();
    }

    /**
     * Shown while always-on logging runs and no session does.
     */
    public void startLaoNotification() {
        // Cancelled whenever a session runs, always-on logging is off, or the user is not the
        // system user.
        boolean lao = LogWorkManager.getInstance().isAlwaysOnEnabled() && !LogStateManager.getInstance().isLogging();
        if (lao && isSystemUser2()) {
            manager().notify(ID_LAO, build(AppUtils.getAppContext().getString(R.string.alwayson_log_state_logging), false, null));
        } else {
            manager().cancel(ID_LAO);
        }
    }

    public void notifyAbnormalCase() {
        String message = LogStateManager.getInstance().getAbnormalMessage();
        // Nothing is posted when there is no abnormal message.
        if (TextUtils.isEmpty(message) || !isSystemUser2()) {
            return;
        }
        manager().notify(ID_ABNORMAL, build(message, false, null));
    }
}
