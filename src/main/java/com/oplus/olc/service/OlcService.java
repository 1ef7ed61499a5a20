/*
 * Long-running service that accepts exception reports over binder, checks the caller's log
 * permission and hands the reports to the shared OlcHandler. onCreate registers for ROM config
 * broadcasts and config changes, and onStartCommand publishes the binder in ServiceManager under
 * "olc". On each config notification it makes sure a handler thread exists and asks it to apply
 * the service state.
 */
package com.oplus.olc.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.olc.ExceptionInfo;
import android.os.olc.IOlcService;

import app.config.ConfigHelper;
import app.olc.service.OlcHandler;

import com.oplus.olc.rus.RusReceiver;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Observable;
import java.util.Observer;

import olc.DeviceUtils;
import olc.DumpUtil;
import olc.LogUtil;

public class OlcService extends Service implements Observer {
    public static final String TAG = OlcService.class.getSimpleName();
    /**
     * Kept so that onDestroy can unregister the same instance; it stays null if onCreate never
     * ran.
     */
    public RusReceiver rusReceiver;

    public final IOlcService.Stub binder = new IOlcService.Stub() {

        @Override
        public int raiseException(final ExceptionInfo exceptionInfo) {
            int callingUid = Binder.getCallingUid();
            if (DeviceUtils.hasLogPermission(callingUid)) {
                // A null report passes this check and is posted as null, while a negative atomic
                // log count is refused with -1.
                if (exceptionInfo != null && exceptionInfo.getAtomicLogs() < 0) {
                    LogUtil.warn(getTag(),
                            "The atomicLogs exception value is : "
                                    + exceptionInfo.getAtomicLogs());
                    return -1;
                }
                OlcHandler.getInstance().postException(100,
                        exceptionInfo);
                return 0;
            } else {
                LogUtil.warn(getTag(), "calling process " + callingUid
                        + " has no permission");
                return -1;
            }
        }
    };

    public static String getTag() {
        return TAG;
    }

    public final void registerService() {
        try {
            // Runs on every start command, so a repeated start adds the same binder again; any
            // failure is logged and the service keeps running.
            ServiceManager.addService("olc", this.binder, false);
            LogUtil.info(getTag(), "OLC binder service add to ServiceManager");
        } catch (Exception e) {
            LogUtil.error(getTag(), "failed to add olc service " + e.toString());
        }
    }

    public final void registerObserver() {
        ConfigHelper.getInstance().addObserver(this);
    }

    public final void registerRusReceiver() {
        rusReceiver = new RusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS");
        // Only broadcasters holding this permission can reach the receiver, and the null scheduler
        // makes onReceive run on the main thread.
        this.registerReceiver(rusReceiver, filter,
                "oplus.permission.OPLUS_COMPONENT_SAFE", null);
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // The dumpsys output is produced entirely by DumpUtil from the given arguments.
        DumpUtil.handleDump(writer, args);
    }

    public final void unregisterObserver() {
        ConfigHelper.getInstance().deleteObserver(this);
    }

    public final void unregisterRusReceiver() {
        if (rusReceiver != null) {
            this.unregisterReceiver(rusReceiver);
        }
    }

    public OlcService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        LogUtil.info(getTag(), "OLC start");
        super.onCreate();
        registerRusReceiver();
        registerObserver();
    }

    @Override
    public void onDestroy() {
        unregisterRusReceiver();
        unregisterObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debug(getTag(), "onStartCommand");
        registerService();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A reload applies the service state again. Turning the service off quits the handler
        // thread, so turning it back on starts a new one, as OlcApplication does.
        OlcHandler handler = OlcHandler.getInstance();
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("OlcHandlerThread");
            handlerThread.start();
            handler = OlcHandler.initInstance(handlerThread.getLooper());
        }
        handler.sendEmptyMessage(OlcHandler.MSG_ENABLE_OLC_SERVICE);
    }
}
