/*
 * Starts, stops or abandons logging in response to a switch broadcast, doing the work on a
 * background handler thread. onReceive filters the sender, reads sizes and a type from extras,
 * rejects totals above MAX_LIMIT_SIZE, then uses the panic property and the LogStateManager status
 * to decide whether to act. startStopService turns the decision into one of three messages, and
 * ServiceHandler carries each out through LogCoreServiceManager, holding a start back while a
 * transfer runs. The handler is static, so all instances share one queue, and a state broadcast
 * follows each start or stop that goes ahead.
 */
package com.oplus.olc.coreservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.oplus.olc.coreservice.R;
import com.oplus.olc.coreservice.data.LogCoreServiceConstant;

import app.log2.LogCoreServiceManager;
import app.log2.LogInfoManager;
import app.log2.LogStateManager;
import app.log2.LogWorkManager;

import app.screenrecord.ScreenRecordUtil;

import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

import app.log3.LogKit;

import settings.SettingsStore;

public class LogKitSwitchReceiver extends BroadcastReceiver {
    private static final String LOG_ACTION_CODE = "oplus.intent.action.StartOrStopLogcat";
    /**
     * Upper bound for lognum times logsize, and for the mobile log size times 1024; an intent over
     * either limit gets a toast and is otherwise ignored.
     */
    private static final int MAX_LIMIT_SIZE = 61440;
    private static final String MTK_MOBILELOG_SIZE = "mtkMobileLogSizeG";
    private static final String TAG = "LogKitSwitchReceiver";
    public Handler mHandler;
    /**
     * Created once per process by initHandler and shared by all instances; mHandler only points at
     * it.
     */
    private static Handler sHandler;

    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Message what values: 1 starts logging for the type in obj, 2 stops, 3 gives up; any
            // other value is ignored.
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    LogKit.verboseWithTag(LogKitSwitchReceiver.TAG, "handleMessage stopLog");
                    LogCoreServiceManager.getInstance().stopLog();
                } else if (what == 3) {
                    LogKit.verboseWithTag(LogKitSwitchReceiver.TAG, "handleMessage give up log");
                    LogCoreServiceManager.getInstance().giveUpLog();
                }
            } else {
                final String type = (String) message.obj;
                LogKit.verboseWithTag(LogKitSwitchReceiver.TAG, "handleMessage start type=" + type);
                // While a transfer runs, the start waits until packing ends; the listener starts
                // logging once and then removes itself. This deferred path skips resetLogState.
                if (LogWorkManager.getInstance().isTransferRunning()) {
                    LogStateManager.getInstance().addListener(new LogStateManager.StateListener() {
                        @Override
                        public void onPackingStateChanged(boolean isPacking) {
                            if (!isPacking) {
                                LogCoreServiceManager.getInstance().startLogForType(type);
                                LogStateManager.getInstance().removeListener(this);
                            }
                        }
                    });
                    LogKit.verboseWithTag(LogKitSwitchReceiver.TAG, "handleMessage start log later until it is not packing");
                    return;
                }
                // The immediate path resets the log state before starting.
                LogCoreServiceManager.getInstance().resetLogState();
                LogCoreServiceManager.getInstance().startLogForType(type);
            }
        }
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("oplus.dcs.enable.anonymous");
            String packageName = intent.getPackage();
            // With the anonymity feature present, only intents explicitly addressed to the package
            // compared below get through; without it, every intent does. Testing for null first
            // keeps equals from being called on a null package.
            if (hasSystemFeature && packageName == null) {
                LogKit.debugWithTag(TAG, "is EUR return");
            } else if (hasSystemFeature && !packageName.equals("com.oplus.olc")) {
                LogKit.debugWithTag(TAG, " is EUR return");
            } else if (LOG_ACTION_CODE.equals(intent.getAction())) {
                String newType = "";
                boolean enable = false;
                boolean giveUp = false;
                boolean screenRecord = false;
                int type = -1;
                int logNum = -1;
                int logSize = -1;
                int mtkMobileLogSize = -1;
                // Values read before a failure are kept; the rest keep their defaults.
                try {
                    enable = intent.getIntExtra("enable", 0) == 1;
                    giveUp = intent.getIntExtra("giveUp", 0) == 1;
                    // screen_record defaults to -1 rather than 0, but either way only an explicit
                    // 1 turns recording on.
                    screenRecord = intent.getIntExtra("screen_record", -1) == 1;
                    type = intent.getIntExtra("type", 0);
                    logNum = intent.getIntExtra("lognum", -1);
                    logSize = intent.getIntExtra("logsize", -1);
                    mtkMobileLogSize = intent.getIntExtra(MTK_MOBILELOG_SIZE, -1);
                    // With both extras absent the product is -1 * -1 = 1 and passes. For lognum
                    // 300 and logsize 250 it is 75000, which is over 61440, so the intent is
                    // rejected.
                    if (logNum * logSize > 61440) {
                        Toast makeText = Toast.makeText(AppUtils.getAppContext(), AppUtils.getAppContext().getResources().getString(R.string.log_max_size_limit), 1);
                        makeText.show();
                        LogKit.errorWithTag(TAG, "total size required by the intent exceeds the maximum limit: " + logNum + " * " + logSize + " > " + MAX_LIMIT_SIZE);
                        return;
                    } else if (mtkMobileLogSize * 1024 > 61440) {
                        Toast makeText2 = Toast.makeText(AppUtils.getAppContext(), AppUtils.getAppContext().getResources().getString(R.string.log_max_size_limit), 1);
                        makeText2.show();
                        LogKit.errorWithTag(TAG, "total size required by the intent exceeds the maximum limit: " + mtkMobileLogSize + " > " + MAX_LIMIT_SIZE);
                        return;
                    }
                    // newType is read only after both checks pass; when it is missing it stays
                    // null and the numeric type is used instead.
                    newType = intent.getStringExtra("newType");
                } catch (Exception e) {
                    LogKit.errorWithTag(TAG, "get params error:" + e.toString());
                }
                LogKit.verboseWithTag(TAG, "get panic broadcast receiver enable = " + enable + " type = " + newType + " screenRecord = " + screenRecord);
                if (enable) {
                    // When isAssertPanic already reports true, the start request returns early and
                    // sends no state broadcast.
                    if (LogWorkManager.getInstance().isAssertPanic()) {
                        LogKit.verboseWithTag(TAG, "log already started and panic is true");
                        return;
                    } else if (LogStateManager.getInstance().getStatus() != 1 || PropertyUtil.getBooleanProperty("persist.sys.assert.panic", false)) {
                        LogKit.verboseWithTag(TAG, "start log by SwitchBroadcastReceiver");
                        // read when used: the receiver can be created before the application context is set
                        SharedPreferences.Editor edit = AppUtils.getSharedPreferences("logSize").edit();
                        // The sizes are stored even when they are the -1 defaults.
                        edit.putInt("lognum", logNum);
                        edit.putInt("logsize", logSize);
                        edit.putInt(MTK_MOBILELOG_SIZE, mtkMobileLogSize);
                        edit.apply();
                        LogWorkManager.getInstance().setRequestFromBroadcast(true);
                        SettingsStore.getInstance().put("log_request_from_broadcast", Boolean.TRUE);
                        // A non-empty newType wins; otherwise the int type is mapped to a name
                        // through LogInfoManager.
                        startStopService(true, false, TextUtils.isEmpty(newType) ? LogInfoManager.getInstance().getTypeName(type) : newType);
                        if (screenRecord) {
                            ScreenRecordUtil.restartRecording();
                        }
                    } else {
                        LogKit.verboseWithTag(TAG, "log is already, but panic is false");
                        PropertyUtil.setProperty("persist.sys.assert.panic", "true");
                        return;
                    }
                } else if (!LogWorkManager.getInstance().isAssertPanic()) {
                    LogKit.verboseWithTag(TAG, "log has been stopped");
                    return;
                } else {
                    LogKit.verboseWithTag(TAG, "stop log by SwitchBroadcastReceiver");
                    startStopService(false, giveUp, null);
                    ScreenRecordUtil.stopRecording();
                }
                // Reached only by a start that went ahead or by a stop; the early returns above
                // skip it.
                sendLogStateBroadcast(Boolean.valueOf(enable));
            }
        }
    }

    public final void initHandler() {
        if (this.mHandler == null) {
            if (sHandler == null) {
                // sHandler is set only when the thread yields a looper.
                HandlerThread handlerThread = new HandlerThread(TAG);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    sHandler = new ServiceHandler(looper);
                }
            }
            this.mHandler = sHandler;
        }
    }

    public final void sendLogStateBroadcast(Boolean enabled) {
        Intent intent = new Intent("intent.action.LOG_STATE_CHANGE");
        intent.setPackage("com.oplus.logkit");
        // The state is sent as ON or OFF to the log tool package only, and receivers must hold
        // PERMISSION_SAFE_COMPONENT.
        intent.putExtra("extra_log_state", enabled.booleanValue() ? LogCoreServiceConstant.ON : LogCoreServiceConstant.OFF);
        AppUtils.getAppContext().sendBroadcast(intent, LogCoreServiceConstant.PERMISSION_SAFE_COMPONENT);
    }

    /**
     * Chooses the message: a start with a non-empty type sends 1 carrying the type; a start with
     * an empty type, or giveUp, sends 3; a plain stop sends 2.
     */
    public final void startStopService(boolean start, boolean giveUp, String type) {
        LogKit.verboseWithTag(TAG, "startStopService start=" + start + ";type=" + type);
        initHandler();
        if (start && !TextUtils.isEmpty(type)) {
            // Removing pending messages of the same kind first leaves at most one queued start,
            // give-up or stop, and that one holds the latest request.
            this.mHandler.removeMessages(1);
            Message message = this.mHandler.obtainMessage();
            message.what = 1;
            message.obj = type;
            this.mHandler.sendMessage(message);
        } else if (start || giveUp) {
            this.mHandler.removeMessages(3);
            this.mHandler.sendEmptyMessage(3);
        } else {
            this.mHandler.removeMessages(2);
            this.mHandler.sendEmptyMessage(2);
        }
    }
}
