/*
 * The interface a plugin service uses to reach its container Service. Most superX names are
 * Service methods or lifecycle callbacks, so the plugin can ask for the base Service behaviour,
 * and getHostContext returns the container's own Context.
 */
package com.oplus.navi.service;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The host container Service's own behaviour that a plugin service calls back into.
 */
public interface IHostService {
    Context getHostContext();

    void superDump(FileDescriptor fd, PrintWriter pw, String[] args);

    IBinder superOnBind(Intent intent);

    Application superGetApplication();

    void superOnConfigurationChanged(Configuration newConfig);

    void superOnCreate();

    void superOnDestroy();

    void superOnLowMemory();

    void superOnRebind(Intent intent);

    void superOnStart(Intent intent, int startId);

    int superOnStartCommand(Intent intent, int flags, int startId);

    void superOnTaskRemoved(Intent rootIntent);

    void superOnTrimMemory(int level);

    boolean superOnUnbind(Intent intent);

    void superSetForeground(boolean isForeground);

    void superStartForeground(int id, Notification notification);

    /**
     * The boolean and int forms mirror Service's two stopForeground overloads.
     */
    void superStopForeground(boolean removeNotification);

    void superStopForeground(int flags);

    void superStopSelf();

    /**
     * stopSelf(startId) and stopSelfResult stop the service only when startId is the latest one
     * passed to onStartCommand; the Result form reports whether it stopped.
     */
    void superStopSelf(int startId);

    boolean superStopSelfResult(int startId);
}
