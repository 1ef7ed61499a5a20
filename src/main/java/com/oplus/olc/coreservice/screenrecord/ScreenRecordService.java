/*
 * Records the screen to an MP4 file from a started foreground service, driven by an integer
 * operation extra in each start intent. onStartCommand makes sure a background HandlerThread
 * exists, then starts or stops a recording. startRecord and stopRecord both hand their work to the
 * shared RecordExecutor and share the recorder, projection, virtual display, surface, receiver and
 * recording flag as fields. startRecord builds a MediaProjection through the projection system
 * service, feeds a MediaRecorder surface through a virtual display, and registers a shutdown
 * receiver and a projection stop callback; stopRecord releases the display and recorder before the
 * projection and receiver. When the projection stops, the callback disables and persists the
 * screen record log model and stops the service, whose onDestroy runs the same teardown.
 */
package com.oplus.olc.coreservice.screenrecord;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionManager;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;

import com.oplus.olc.coreservice.R;
import com.oplus.olc.dependence.corelog.LogModels;
import com.oplus.olc.dependence.logmodel.ScreenRecordModel;

import app.diagnostics.LogNotificationHelper;

import app.log2.LogModuleManager;
import app.log2.LogStateManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;

import app.log3.LogKit;

import app.sysprops.BinderHelper;

import app.screenrecord.RecordExecutor;
import app.screenrecord.ScreenRecordUtil;

import app.logkit.util.PropertyUtil;

import stats.NotificationHelper;

import system.util.IOUtils;

import com.alibaba.fastjson.JSON;

public class ScreenRecordService extends Service {
    private static final String EXTRA_OPERATION_KEY = "operation";
    public static final String EXTRA_RESULT = "resultCode";
    public static final String EXTRA_RESULT_DATA = "resultData";
    private static final String TAG = "ScreenRecordService";

    /**
     * Input surface of the prepared MediaRecorder; the virtual display renders into it, and
     * stopRecord releases it before the display.
     */
    public Surface surface = null;
    public int resultCode;
    public HandlerThread handlerThread;
    /**
     * Handler on handlerThread, null until startBackgroundThread runs; startRecord passes it when
     * registering projectionCallback.
     */
    public ServiceHandler handler;
    public Intent projectionIntent = null;
    public MediaProjection.Callback projectionCallback;
    public Looper looper;
    public ScreenRecordReceiver receiver;
    /**
     * Set just before MediaRecorder.start and cleared first in stopRecord; startRecord refuses to
     * run while it is true, and stopRecord calls MediaRecorder.stop only when it was true.
     */
    public boolean recording = false;
    public MediaProjection mediaProjection = null;
    public VirtualDisplay virtualDisplay = null;
    public MediaRecorder mediaRecorder = null;

    /**
     * Runs on handlerThread's looper, so the projection callback registered with it is delivered
     * on that thread rather than the main thread.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        /**
         * Message 1 registers projectionCallback on this handler's thread; startRecord registers
         * it itself, before capture starts, so nothing sends it now. Any other value is only
         * logged.
         */
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (message.what != 1) {
                LogKit.debugWithTag(ScreenRecordService.TAG, "unknown msg");
            } else {
                ScreenRecordService.this.mediaProjection.registerCallback(ScreenRecordService.this.projectionCallback, null);
            }
        }
    }

    /**
     * Registered by startRecord for the system shutdown broadcast, so the recorder is stopped and
     * the background thread ended before power-off.
     */
    public class ScreenRecordReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            LogKit.debugWithTag(ScreenRecordService.TAG, "onReceive shutdown action");
            ScreenRecordService.this.stopRecord();
            ScreenRecordService.this.stopBackgroundThread();
        }
    }

    /**
     * Returns null, so the service cannot be bound and is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A locale or other configuration change refreshes the notification icon and text from the
     * target path property, then reposts the foreground notification so its title string is
     * reloaded from resources.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogKit.debugWithTag(TAG, "ScreenRecord onConfigurationChanged:" + newConfig.getLocales());
        LogNotificationHelper.getInstance().setIconAndText(PropertyUtil.getPropertyOrDefault("persist.sys.olc.target_path", ""));
        showForegroundNotification();
    }

    @Override
    public void onCreate() {
        LogKit.verboseWithTag(TAG, "onCreate:");
        super.onCreate();
    }

    /**
     * stopRecord only queues its teardown on RecordExecutor, so resources may be released after
     * this method returns, while the handler thread is quit here directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogKit.verboseWithTag(TAG, "onDestroy:");
        stopRecord();
        stopBackgroundThread();
    }

    /**
     * The operation extra picks the action: 1 stores the projection result and starts only while
     * logging is active, 2 starts unconditionally, 3 stops, and anything else, including a missing
     * extra read as -1, is only logged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is answered at once without touching the thread or the recording state.
        if (intent == null) {
            return 2;
        }
        try {
            // Runs on every command, but a new HandlerThread, handler and looper are created only
            // when no thread is running.
            startBackgroundThread();
            int operation = intent.getIntExtra(EXTRA_OPERATION_KEY, -1);
            if (1 == operation) {
                LogKit.debugWithTag(TAG, "onStartCommand update_data");
                this.resultCode = intent.getIntExtra(EXTRA_RESULT, -1);
                Intent intentExtra = (Intent) intent.getParcelableExtra(EXTRA_RESULT_DATA);
                this.projectionIntent = intentExtra;
                // Both extras are kept in fields; when the result data is missing, no recording is
                // started for this command.
                if (intentExtra != null) {
                    LogKit.debugWithTag(TAG, "onStartCommand update_data:" + this.resultCode);
                    if (LogStateManager.getInstance().isLogging()) {
                        showForegroundNotification();
                        ScreenRecordUtil.startRecording();
                        startRecord();
                    }
                }
            } else if (2 == operation) {
                LogKit.debugWithTag(TAG, "onStartCommand startRecord");
                showForegroundNotification();
                startRecord();
            } else if (3 == operation) {
                LogKit.debugWithTag(TAG, "onStartCommand stopRecord");
                stopRecord();
            } else {
                LogKit.warnWithTag(TAG, "onStartCommand operation=" + operation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only the system user gets the notification; for other users the method returns before
     * startForeground, so the service is not put in the foreground.
     */
    public final void showForegroundNotification() {
        LogKit.debugWithTag(TAG, "createNotificationChannel");
        if (!LogNotificationHelper.isSystemUser2()) {
            LogKit.debugWithTag(TAG, "disable notification because it is not system user");
            return;
        }
        // Tapping the notification opens the collect activity of the logkit package with open_type
        // set to 1.
        Intent intent = new Intent();
        intent.setClassName("com.oplus.logkit",
                "com.oplus.logkit.collect.activity.CollectActivity");
        intent.putExtra("open_type", 1);
        intent.setAction("android.intent.action.MAIN");
        intent.setFlags(270532608);
        intent.addCategory("android.intent.category.LAUNCHER");
        PendingIntent pendingIntent = PendingIntent.getActivity(AppUtils.getAppContext(), 0, intent, 201326592);
        // The channel is created on every call, and the header text goes into the substName extra
        // so the notification shows it in place of the app name.
        NotificationHelper.Companion.getInstance().createNotificationChannel("SCREENRECORD_CHANNEL", "ScreenRecord", 3);
        Bundle extras = new Bundle();
        extras.putString("android.substName", LogNotificationHelper.getInstance().getHeaderText());
        Notification notification = new Notification.Builder(AppUtils.getAppContext(),
                "SCREENRECORD_CHANNEL").setContentTitle(
                        AppUtils.getAppContext().getString(R.string.screenrecord_notification_tip)).setAutoCancel(false)
                .setSmallIcon(LogNotificationHelper.getInstance().getIcon()).setContentIntent(pendingIntent).setGroup(
                        "com.oplus.olc.notification").addExtras(extras).build();
        notification.flags = 34;
        // The same notification id is used on every call, so a repeat replaces the posted
        // notification instead of adding another.
        startForeground(2, notification);
    }

    /**
     * Returns at once while a thread exists, so repeated start commands keep a single thread; if
     * getLooper yields null, the handler stays null.
     */
    public final void startBackgroundThread() {
        if (this.handlerThread != null) {
            return;
        }
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        Looper newLooper = this.handlerThread.getLooper();
        this.looper = newLooper;
        if (newLooper != null) {
            this.handler = new ServiceHandler(newLooper);
        }
    }

    /**
     * Registered with the app context rather than the service itself, and unregistered again by
     * stopRecord.
     */
    public final void registerShutdownReceiver() {
        if (this.receiver == null) {
            this.receiver = new ScreenRecordReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
        AppUtils.getAppContext().registerReceiver(this.receiver, intentFilter);
    }

    /**
     * quitSafely lets messages that are already due finish, removeCallbacksAndMessages drops the
     * rest, and nulling the thread and handler lets the next startBackgroundThread build new ones.
     */
    public final void stopBackgroundThread() {
        Looper looper = this.looper;
        if (looper != null) {
            looper.quitSafely();
        }
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handlerThread = null;
        this.handler = null;
    }

    /**
     * All setup runs on RecordExecutor rather than the caller's thread, so the method returns
     * before recording begins, and any failure is only logged.
     */
    public final void startRecord() {
        LogKit.verboseWithTag(TAG, "startRecord");
        RecordExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ScreenRecordService.this.recording) {
                        LogKit.errorWithTag(ScreenRecordService.TAG, "It is recording, return");
                        return;
                    }
                    // Wait briefly for external storage to become available
                    if (AppUtils.getAppContext().getExternalFilesDir(null) == null) {
                        // If the directory is still missing, the loop rechecks up to three times
                        // with a 500 ms sleep after each miss, at most 1.5 s in all, then
                        // continues either way; the export-directory fallback below covers a
                        // directory that never appears.
                        int count = 3;
                        while (true) {
                            if (count <= 0) {
                                break;
                            }
                            if (AppUtils.getAppContext().getExternalFilesDir(null) != null) {
                                break;
                            }
                            count--;
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                LogKit.errorWithTag(ScreenRecordService.TAG, "vold has not been mounted, wait for it");
                            }
                        }
                    }
                    // The same receiver instance is reused across starts until it is unregistered.
                    ScreenRecordService.this.registerShutdownReceiver();
                    // Leftovers from an earlier start that never reached the recording state are
                    // released first, so a second recorder or projection is not left open.
                    if (ScreenRecordService.this.mediaRecorder != null) {
                        ScreenRecordService.this.mediaRecorder.release();
                        ScreenRecordService.this.mediaRecorder = null;
                    }
                    if (ScreenRecordService.this.mediaProjection != null) {
                        if (ScreenRecordService.this.projectionCallback != null) {
                            ScreenRecordService.this.mediaProjection.unregisterCallback(ScreenRecordService.this.projectionCallback);
                            ScreenRecordService.this.projectionCallback = null;
                        }
                        ScreenRecordService.this.mediaProjection.stop();
                        ScreenRecordService.this.mediaProjection = null;
                    }
                    IMediaProjection iMediaProjection = null;
                    // The projection comes straight from the media projection system service for
                    // this app's own uid, with no user consent result; the last argument is true
                    // only when the package does not yet hold projection permission. On either
                    // caught exception iMediaProjection stays null, and that null is still passed
                    // to the constructor below.
                    IMediaProjectionManager projectionManager = IMediaProjectionManager.Stub.asInterface(BinderHelper.getService("media_projection"));
                    PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
                    try {
                        int uid = packageManager.getApplicationInfo(AppUtils.getAppContext().getPackageName(), 0).uid;
                        iMediaProjection = projectionManager.createProjection(uid, AppUtils.getAppContext().getPackageName(), 0, !projectionManager.hasProjectionPermission(uid, AppUtils.getAppContext().getPackageName()));
                    } catch (RemoteException e) {
                        LogKit.errorWithThrowable(ScreenRecordService.TAG, "Error checking projection permissions", e);
                    } catch (PackageManager.NameNotFoundException e) {
                        LogKit.errorWithThrowable(ScreenRecordService.TAG, "unable to look up package name", e);
                    }
                    // The MediaProjection constructor is hidden, so it is created reflectively
                    Constructor<?> constructor = Class.forName("android.media.projection.MediaProjection").getConstructor(Context.class, IMediaProjection.class);
                    ScreenRecordService.this.mediaProjection = (MediaProjection) constructor.newInstance(AppUtils.getAppContext(), IMediaProjection.Stub.asInterface(iMediaProjection != null ? iMediaProjection.asBinder() : null));
                    // The file name is the start time from year to second plus .mp4, so two starts
                    // within the same second map to the same path.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    File externalFilesDir = AppUtils.getAppContext().getExternalFilesDir("screen_record");
                    // Falls back to the export directory when app external storage is unavailable;
                    // the trailing slash lets the file name be appended directly.
                    String dirPath = (externalFilesDir == null ? FileUtils2.getExportDir("screen_record") : externalFilesDir) + "/";
                    if (!new File(dirPath).exists()) {
                        new File(dirPath).mkdirs();
                    }
                    String filePath = dirPath + simpleDateFormat.format(new Date()) + ".mp4";
                    // The calls follow MediaRecorder's required order: video source, then output
                    // format, then encoder, size, bit rate, frame rate and file, then prepare;
                    // getSurface is valid only after prepare.
                    ScreenRecordService.this.mediaRecorder = new MediaRecorder();
                    ScreenRecordService.this.mediaRecorder.setVideoSource(2);
                    ScreenRecordService.this.mediaRecorder.setOutputFormat(2);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) ScreenRecordService.this.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                    // Width and height come from ScreenRecordUtil, not from the display metrics,
                    // which supply only densityDpi here.
                    Pair<Integer, Integer> resolution = ScreenRecordUtil.getResolution();
                    int width = ((Integer) resolution.first).intValue();
                    int height = ((Integer) resolution.second).intValue();
                    int densityDpi = displayMetrics.densityDpi;
                    LogKit.infoWithTag(ScreenRecordService.TAG, "startRecord screenWidth=" + width + ", screenHeight=" + height);
                    ScreenRecordService.this.mediaRecorder.setVideoEncoder(2);
                    ScreenRecordService.this.mediaRecorder.setVideoSize(width, height);
                    // 6,000,000 bit/s at 30 frames/s gives about 45 MB per minute of video
                    // (6,000,000 × 60 / 8 bytes).
                    ScreenRecordService.this.mediaRecorder.setVideoEncodingBitRate(6000000);
                    ScreenRecordService.this.mediaRecorder.setVideoFrameRate(30);
                    ScreenRecordService.this.mediaRecorder.setOutputFile(filePath);
                    ScreenRecordService.this.mediaRecorder.prepare();
                    ScreenRecordService.this.surface = ScreenRecordService.this.mediaRecorder.getSurface();
                    // projectionCallback is nulled above whenever an old projection was stopped,
                    // so a fresh callback is built for the new projection here.
                    if (ScreenRecordService.this.projectionCallback == null && ScreenRecordService.this.mediaProjection != null) {
                        ScreenRecordService.this.projectionCallback = new MediaProjection.Callback() {
                            @Override // android.media.projection.MediaProjection.Callback
                            public void onStop() {
                                // Runs when the projection is stopped while this callback is
                                // registered. It disables and persists the screen record model,
                                // broadcasts the stopped state, hides touches and stops the
                                // service, whose onDestroy then releases everything.
                                LogKit.errorWithTag(ScreenRecordService.TAG, "screenrecord stopped");
                                ScreenRecordService.this.setRecordEnable(false);
                                ScreenRecordUtil.sendStateBroadcast(Boolean.FALSE);
                                ScreenRecordUtil.setShowTouches(false);
                                ScreenRecordService.this.stopSelf();
                            }
                        };
                        // Registered before the virtual display is created, which SDK 34+ requires;
                        // it runs on the handler thread
                        ScreenRecordService.this.mediaProjection.registerCallback(ScreenRecordService.this.projectionCallback, ScreenRecordService.this.handler);
                    }
                    if (ScreenRecordService.this.mediaProjection != null) {
                        // The virtual display mirrors the screen into the recorder's surface at
                        // the same width and height set on the recorder.
                        ScreenRecordService.this.virtualDisplay = ScreenRecordService.this.mediaProjection.createVirtualDisplay("mediaProjection", width, height, densityDpi, 144, ScreenRecordService.this.surface, null, null);
                    }
                    // The flag is raised before start is called, so a later stopRecord will call
                    // MediaRecorder.stop for this recorder.
                    ScreenRecordService.this.recording = true;
                    ScreenRecordService.this.mediaRecorder.start();
                } catch (Exception e) {
                    LogKit.errorWithTag(ScreenRecordService.TAG, "onStartCommand e:" + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // Skipped after a caught exception, so touches are shown only when setup
                // succeeded.
                ScreenRecordUtil.setShowTouches(true);
            }
        });
    }

    /**
     * Teardown also runs on RecordExecutor and copes with a partial start: each resource is
     * released only if present and then nulled, so a second call or a call without a prior start
     * does little beyond hiding touches.
     */
    public final void stopRecord() {
        RecordExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogKit.debugWithTag(ScreenRecordService.TAG, "stopRecord");
                ScreenRecordUtil.setShowTouches(false);
                // MediaRecorder.stop is valid only on a started recorder, so the flag is captured
                // before it is cleared and then used to skip stop. A stop failure is logged, and
                // the recorder is still released.
                boolean wasRecording = ScreenRecordService.this.recording;
                ScreenRecordService.this.recording = false;
                if (ScreenRecordService.this.surface != null) {
                    ScreenRecordService.this.surface.release();
                    ScreenRecordService.this.surface = null;
                }
                if (ScreenRecordService.this.virtualDisplay != null) {
                    ScreenRecordService.this.virtualDisplay.release();
                    ScreenRecordService.this.virtualDisplay = null;
                }
                if (ScreenRecordService.this.mediaRecorder != null) {
                    try {
                        if (wasRecording) {
                            ScreenRecordService.this.mediaRecorder.stop();
                        }
                    } catch (Exception e) {
                        LogKit.errorWithTag(ScreenRecordService.TAG, "MediaRecorder stop failed " + e.getMessage());
                    }
                    ScreenRecordService.this.mediaRecorder.release();
                    ScreenRecordService.this.mediaRecorder = null;
                }
                if (ScreenRecordService.this.mediaProjection != null) {
                    try {
                        // The callback is unregistered before mediaProjection.stop, so this
                        // teardown does not fire onStop and stop the service.
                        if (ScreenRecordService.this.projectionCallback != null) {
                            ScreenRecordService.this.mediaProjection.unregisterCallback(ScreenRecordService.this.projectionCallback);
                            ScreenRecordService.this.projectionCallback = null;
                        }
                    } catch (Exception e) {
                        LogKit.errorWithTag(ScreenRecordService.TAG, "MediaProjection.unregisterCallback " + e.getMessage());
                    }
                    ScreenRecordService.this.mediaProjection.stop();
                    ScreenRecordService.this.mediaProjection = null;
                }
                if (ScreenRecordService.this.receiver != null) {
                    // The receiver field is cleared after unregistering, so a later stop does not
                    // unregister it again.
                    AppUtils.getAppContext().unregisterReceiver(ScreenRecordService.this.receiver);
                    ScreenRecordService.this.receiver = null;
                }
            }
        });
    }

    /**
     * Looks up only the ScreenRecordModel entry by its simple class name, sets its enabled flag,
     * pushes the models back to LogModuleManager and writes them as JSON to config/logModels.json.
     * If the model set or the model is missing, nothing is changed.
     */
    public final void setRecordEnable(boolean isEnable) {
        HashSet hashSet = new HashSet();
        hashSet.add(ScreenRecordModel.class.getSimpleName());
        LogModels models = LogModuleManager.getInstance().getModels(hashSet);
        if (models != null) {
            ScreenRecordModel model = models.getModel(ScreenRecordModel.class);
            if (model != null) {
                model.setEnable(isEnable);
                LogModuleManager.getInstance().updateLogData(models);
                // The write is serialized with any other code that locks
                // ScreenRecordService.class, so two saves of the file do not interleave.
                synchronized (ScreenRecordService.class) {
                    IOUtils.saveInternalFile("config/logModels.json", JSON.toJSONString(models));
                }
            }
        }
    }
}
