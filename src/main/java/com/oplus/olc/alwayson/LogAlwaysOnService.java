/*
 * Runs an always-on logging controller inside an Android service that also serves the
 * ILogAlwaysOnService interface. On creation it fetches the LogController from AlwaysOnLogger and
 * posts its init to a private worker thread; start, stop and state dumps go to the same queue, so
 * they run one at a time in posting order, and init runs before a start issued during init. The
 * dump entry point either maps its first argument to those commands or prints the controller's
 * type lists, while the support queries read the controller on the caller's thread.
 */
package com.oplus.olc.alwayson;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oplus.olc.commonapi.stub.ILogAlwaysOnService;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

import logging2.LogController;
import logging2.AlwaysOnLogger;

import app.logging.StatusHolder;

import app.log3.LogKit;

@Route(path = "/alwayson/init")
public class LogAlwaysOnService extends Service implements ILogAlwaysOnService {
    public static final String TAG =
            "alwayson:::" + LogAlwaysOnService.class.getSimpleName();

    /**
     * Null until init runs; the no-argument dump and both support queries use it directly.
     */
    public LogController logController;
    public Handler workHandler;

    static {
        // Class loading builds one instance that is then discarded; the worker HandlerThread its
        // constructor starts is quit right away.
        LogAlwaysOnService discarded = new LogAlwaysOnService();
        if (discarded.workHandler != null) {
            discarded.workHandler.getLooper().quitSafely();
        }
    }

    /**
     * Each instance starts its own worker thread; getLooper waits until that thread's looper
     * exists, and workHandler stays null only if it returns null.
     */
    public LogAlwaysOnService() {
        HandlerThread workThread = new HandlerThread("AlwaysOnService:Worker");
        workThread.start();
        Looper looper = workThread.getLooper();
        if (looper != null) {
            workHandler = new Handler(looper);
        }
    }

    private void prepareLogger() {
        logController.init();
    }

    private void startLogger() {
        logController.start();
    }

    private void stopLogger() {
        logController.stop();
    }

    private void dumpState() {
        logController.dump();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogKit.verboseWithTag(TAG, "onCreate: ");
        init(this);
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due finish, then stops the thread; work posted after
        // this is dropped.
        if (workHandler != null) {
            workHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onDump() {
        LogKit.verboseWithTag(TAG, "onDump: ");
        // dump state.
        workHandler.post(this::dumpState);
    }

    @Override
    public void onStart() {
        LogKit.verboseWithTag(TAG, "onStart: ");
        // start log.
        workHandler.post(this::startLogger);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStop() {
        LogKit.verboseWithTag(TAG, "onStop: ");
        // stop log.
        workHandler.post(this::stopLogger);
    }

    @Override
    public void init(Context context) {
        LogKit.verboseWithTag(TAG, "init: ");
        logController = AlwaysOnLogger.getInstance(context);
        workHandler.post(this::prepareLogger);

        // start logging right away if always-on is enabled.
        if (StatusHolder.getInstance(context).isActive()) {
            LogKit.verboseWithTag(TAG, "init: always on enable is true.");
            onStart();
        }
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        if (null != args && args.length > 0) {
            String arg = args[0];
            LogKit.debugWithTag(TAG, "dump with args : " + arg);
            // The match on args[0] is case-sensitive; start, stop and dump are queued on the
            // worker, and any other word is only logged.
            switch (arg) {
                case "start":
                    onStart();
                    break;
                case "stop":
                    onStop();
                    break;
                case "dump":
                    onDump();
                    break;
                default:
                    LogKit.warnWithTag(TAG, "dump with unknown args :" + arg);
                    break;
            }
        } else {
            // Without arguments the lists are printed at once on the calling thread, e.g. "  All
            // Logger type:a b " for types a and b.
            writer.println(LogAlwaysOnService.class.getSimpleName() + " {");
            writer.print("  All Logger type:");
            for (String type : logController.getAlwaysOnTypes()) {
                writer.print(type + " ");
            }
            writer.println();
            writer.print("  Active Logger type:");
            for (String type : logController.getLoggingTypes()) {
                writer.print(type + " ");
            }
            writer.println();
            writer.println("}");
        }
    }

    @Override
    public boolean isSupportAlwaysOn(String taskType) {
        // Answered by isLogging, i.e. whether the controller is currently logging that type, read
        // on the caller's thread without the worker queue, as getSupportLaoList is too.
        return logController.isLogging(taskType);
    }

    @Override
    public ArrayList<String> getSupportLaoList() {
        return logController.getLoggingTypes();
    }
}
