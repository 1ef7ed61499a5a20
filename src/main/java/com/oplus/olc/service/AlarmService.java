/*
 * Started service that deletes expired log files on a single background thread and then stops
 * itself; each start queues one cleanup pass over the registered module log directories and the
 * ramdump directory.
 */
package com.oplus.olc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.olc.ModuleRegistry;

import app.logkit.util.LogPathUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import olc.LogUtil;

public class AlarmService extends Service {
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public AlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // shutdown still lets an already queued cleanup finish; the field is cleared so that a
        // later start builds a new executor.
        executor.shutdown();
        executor = null;
        LogUtil.debug("AlarmService", "AlarmService destroy!");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        LogUtil.debug("AlarmService", "start to delete DCS log files");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // module log directories keep files for 5 days, ramdumps for 3 days
                for (String path : ModuleRegistry.getPathList()) {
                    // Ages are in milliseconds: 5 × 86,400,000 = 432,000,000, and 3 × 86,400,000 =
                    // 259,200,000 below.
                    LogPathUtil.cleanExpiredFiles(new File(path),
                            432000000L);
                }
                LogPathUtil.cleanExpiredFiles(new File("/data/vendor/ramdump"),
                        259200000L);
                // Stopping from inside the task ends the service only after the deletion has run,
                // and START_NOT_STICKY keeps the system from restarting it after a kill.
                AlarmService.this.stopSelf();
            }
        });
        return START_NOT_STICKY;
    }
}
