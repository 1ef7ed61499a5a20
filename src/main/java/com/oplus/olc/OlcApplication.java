/*
 * Sets up the app process at startup and keeps a static handle to the application object. The
 * constructor stores the instance, so getInstance and getAppContext work once the object exists;
 * onCreate records itself as mContext, logs a fixed version string and picks work by process. The
 * main process starts one handler thread, posts message 101 to it and schedules a daily 18:00
 * alarm for AlarmService; other processes start background logger setup and initialize the log and
 * secrecy components.
 */
package com.oplus.olc;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import startup.LogInitializer;

import com.oplus.olc.service.AlarmService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.logkit.util.AppUtils;
import app.logkit.util.LogExporter;
import app.logkit.util.SecrecyUtils;

import app.log3.LogKit;

import olc.LogUtil;

import app.olc.service.OlcHandler;

public class OlcApplication extends Application {

    public static OlcApplication sInstance;
    /**
     * Set only in onCreate; isMainProcess reads it, so it must run after that assignment.
     */
    public Context mContext;

    public OlcApplication() {
        setInstance(this);
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static OlcApplication getInstance() {
        return sInstance;
    }

    public static void setInstance(OlcApplication application) {
        sInstance = application;
    }

    /**
     * Returns at once; LogKit.init runs before initLogger on the new thread, while onCreate
     * carries on concurrently with LogInitializer and the secrecy setup.
     */
    public final void initInBackground(final Context context) {
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogKit.init(context);
                LogExporter.getInstance().initLogger(context);
            }
        });
        backgroundThread.start();
    }

    /**
     * Android names an app's default process after its package, so a match marks the main process;
     * a process with its own suffixed name gives false.
     */
    public final boolean isMainProcess() {
        String processName = Application.getProcessName();
        LogUtil.debug("OlcApplication", "processName " + processName);
        return TextUtils.equals(mContext.getPackageName(), processName);
    }

    public final void logVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("Version", "V13.3.14-130030014 2023-10-25 11:38:37");
        LogUtil.info(OlcApplication.class.getSimpleName(), map.toString());
    }

    public final void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and sets 18:00:00 local time, leaving milliseconds as they were.
        // Called at 20:15, the first trigger is today's 18:00, already past, and this code does
        // not move it to tomorrow.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);

        Intent intent = new Intent(context, AlarmService.class);
        // Request code 0 and an equal intent give the same PendingIntent on each call, so a repeat
        // call replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent =
                PendingIntent.getService(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        logVersion();
        // The main process owns the handler thread and the daily alarm; every other process
        // instead initializes the logging and secrecy components. Both need AppUtils.
        if (isMainProcess()) {
            AppUtils.init(this);
            // start olc-handler thread
            if (OlcHandler.getInstance() == null) {
                HandlerThread handlerThread = new HandlerThread("OlcHandlerThread");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    OlcHandler olcHandler = OlcHandler.initInstance(looper);
                    olcHandler.sendEmptyMessage(101);
                }
            }
            // alarm
            scheduleAlarm(mContext);
        } else {
            AppUtils.init(this);
            initInBackground(mContext);
            LogInitializer.init(mContext);
            SecrecyUtils.getInstance().initSecrecyService();
        }
    }
}
