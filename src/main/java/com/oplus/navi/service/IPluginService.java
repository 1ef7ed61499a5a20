/*
 * The interface a container Service uses to drive the plugin service it hosts. attachHost hands
 * over the IHostService for calls back, and the thisX methods carry the Service callbacks and
 * control calls into the plugin.
 */
package com.oplus.navi.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The Service entry points a host container hands to the plugin service it runs.
 */
public interface IPluginService {
    void attachHost(IHostService hostService);

    /**
     * Carries the Context the container receives as its base; IHostService has no matching super
     * method.
     */
    void thisAttachBaseContext(Context base);

    void thisDump(FileDescriptor fd, PrintWriter writer, String[] args);

    IBinder thisOnBind(Intent intent);

    void thisOnConfigurationChanged(Configuration newConfig);

    void thisOnCreate();

    void thisOnDestroy();

    void thisOnLowMemory();

    void thisOnRebind(Intent intent);

    void thisOnStart(Intent intent, int startId);

    int thisOnStartCommand(Intent intent, int flags, int startId);

    void thisOnTaskRemoved(Intent intent);

    void thisOnTrimMemory(int level);

    boolean thisOnUnbind(Intent intent);

    void thisSetForeground(boolean isForeground);

    void thisStartForeground(int id, Notification notification);

    void thisStopForeground(boolean removeNotification);

    void thisStopSelf();

    boolean thisStopSelfResult(int startId);

    void thisStopForeground(int notificationId);

    void thisStopSelf(int startId);
}
