/*
 * Forwards modem-log broadcasts to ModemLogService by starting it with a rebuilt intent; the
 * post-back trigger update is the exception and is saved directly through PostBackUtil. onReceive
 * applies a package filter, then bindModemLogService copies a set of extras chosen by action into
 * the service intent. The service intent normally carries a fixed action and keeps the original
 * one in its action extra, while a group of customized and long-time actions keep their own action
 * and all extras. Errors reading extras or starting the service are logged and the broadcast is
 * dropped.
 */
package com.oplus.olc.coreservice.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oplus.olc.coreservice.ModemLogService;

import milatra.PostBackUtil;

import app.log3.LogKit;

public class ModemLogReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "ModemLogReceiver";
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LogKit.debugWithTag(ModemLogReceiver.LOG_TAG, "ModemLogService Connected");
        }

        public void onServiceDisconnected(ComponentName componentName) {
            LogKit.debugWithTag(ModemLogReceiver.LOG_TAG, "ModemLogService Disconnected");
        }
    };

    /**
     * Requires both a context and an intent; if either is null, nothing happens.
     */
    public final void bindModemLogService(Context context, Intent intent) {
        String logPath;
        LogKit.verboseWithTag(LOG_TAG, "bindModemLogService...");
        if (context != null && intent != null) {
            String action = intent.getAction();
            if ("oplus.intent.action.UpdateLogPbTrigger".equals(action)) {
                try {
                    String trigger = intent.getStringExtra("KEY_UPDATE_LOG_PB_TRIGGER");
                    // Only a non-empty trigger is saved, and this action never starts the service.
                    if (trigger != null && trigger.length() > 0) {
                        PostBackUtil.saveTrigger(context, trigger);
                    }
                } catch (Exception e) {
                    LogKit.errorWithTag(LOG_TAG, "get params error:" + e.toString());
                }
            } else {
                LogKit.verboseWithTag(LOG_TAG, "bindModemLogService action:" + action);
                // setClassName then replaces the component taken from the class with the package
                // and class name given as strings.
                Intent serviceIntent = new Intent(context.getApplicationContext(), ModemLogService.class);
                serviceIntent.setClassName("com.oplus.olc", "com.oplus.olc.coreservice.ModemLogService");
                // The service sees one fixed action and reads the real one from the action extra,
                // except where the action is reset below.
                serviceIntent.setAction("oplus.intent.action.MODEM_LOG_SERVICE");
                serviceIntent.putExtra("action", action);
                try {
                    if ("oplus.intent.action.StartOrStopModemLog".equals(action)) {
                        boolean enable = intent.getIntExtra("enable", 0) == 1;
                        int type = intent.getIntExtra("type", 0);
                        // Missing extras default to subType 12, logMode 2, size 100, mdlognum 3
                        // and 0 for the rest; enable reaches the service under the key postBack.
                        int subType = intent.getIntExtra("subType", 12);
                        int logMode = intent.getIntExtra("logMode", 2);
                        int size = intent.getIntExtra("size", 100);
                        int logNum = intent.getIntExtra("mdlognum", 3);
                        int expDate = intent.getIntExtra("mdlogexpdate", 0);
                        int bootRusConfig = intent.getIntExtra("bootrusconfig", 0);
                        LogKit.debugWithTag(LOG_TAG, "param mEnable:" + enable + " mType:" + type + " logbackmdlognum:" + logNum + " mSubType:" + subType + " mLogMode:" + logMode + " number:" + size);
                        LogKit.debugWithTag(LOG_TAG, " mdlogExpTime:" + expDate + " mdlogBootRusConfig:" + bootRusConfig);
                        serviceIntent.putExtra("type", type);
                        serviceIntent.putExtra("subType", subType);
                        serviceIntent.putExtra("logMode", logMode);
                        serviceIntent.putExtra("size", size);
                        serviceIntent.putExtra("postBack", enable);
                        serviceIntent.putExtra("mdlognum", logNum);
                        serviceIntent.putExtra("mdlogexpdate", expDate);
                        serviceIntent.putExtra("bootrusconfig", bootRusConfig);
                    } else if ("oplus.intent.action.NECTRIGGER".equals(action)) {
                        // The placeholder is logged only if reading fails before the first extra
                        // returns; a missing extra makes it null instead.
                        String triggerType = "unkown";
                        try {
                            triggerType = intent.getStringExtra("KEY_TRIGGER_TYPE");
                            String triggerSyno = intent.getStringExtra("KEY_TRIGGER_SYNO");
                            String triggerDesc = intent.getStringExtra("KEY_TRIGGER_DESC");
                            String triggerFileId = intent.getStringExtra("KEY_TRIGGER_FILEID");
                            // Absent extras are left off the service intent rather than copied as
                            // null.
                            if (triggerType != null) {
                                serviceIntent.putExtra("KEY_TRIGGER_TYPE", triggerType);
                            }
                            // A description longer than 10240 characters is dropped, while the
                            // other trigger extras still go through.
                            if (triggerDesc != null && triggerDesc.length() <= 10240) {
                                serviceIntent.putExtra("KEY_TRIGGER_DESC", triggerDesc);
                            }
                            if (triggerSyno != null) {
                                serviceIntent.putExtra("KEY_TRIGGER_SYNO", triggerSyno);
                            }
                            if (triggerFileId != null) {
                                serviceIntent.putExtra("KEY_TRIGGER_FILEID", triggerFileId);
                            }
                        } catch (Exception e) {
                            // A failure part-way keeps the extras already copied, and the service
                            // is still started.
                            LogKit.errorWithThrowable(LOG_TAG, e.getMessage(), e);
                        }
                        LogKit.debugWithTag(LOG_TAG, "triggerType: " + triggerType);
                    } else {
                        if ("oplus.intent.action.HANDLE_VENDOR_FILES_START".equals(action)) {
                            logPath = intent.getStringExtra("logPath");
                            // removeLog defaults to false when it is absent.
                            boolean removeLog = intent.getBooleanExtra("removeLog", false);
                            serviceIntent.putExtra("logPath", logPath);
                            serviceIntent.putExtra("removeLog", removeLog);
                        } else if ("oplus.intent.action.CustomizedTypeLogStart".equals(action) || "oplus.intent.action.CustomizedTypeLogStop".equals(action) || "oplus.intent.action.LongTimeModemLogStart".equals(action) || "oplus.intent.action.LongTimeModemLogStop".equals(action) || "oplus.intent.action.CustomizedTypeLogCopyDone".equals(action)) {
                            serviceIntent.setAction(intent.getAction());
                            if (intent.getExtras() != null) {
                                serviceIntent.putExtras(intent.getExtras());
                            }
                        } else if ("oplus.intent.action.CustomizedModemLogStop".equals(action)) {
                            logPath = intent.getStringExtra("logPath");
                            serviceIntent.putExtra("logPath", logPath);
                        }
                    }
                    // A failure here or while reading the start and stop extras is logged, and
                    // nothing is retried.
                    context.getApplicationContext().startService(serviceIntent);
                } catch (Exception e) {
                    LogKit.errorWithTag(LOG_TAG, "get params error:" + e.toString());
                }
            }
        }
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("oplus.dcs.enable.anonymous");
            String packageName = intent.getPackage();
            // With the anonymity feature present, only intents addressed to the package checked
            // below are forwarded, and a null package is dropped before equals is called. Without
            // the feature, every intent passes.
            if (hasSystemFeature && packageName == null) {
                LogKit.debugWithTag(LOG_TAG, "is EUR return, except com.oplus.olc");
            } else if (!hasSystemFeature || packageName.equals("com.oplus.olc")) {
                bindModemLogService(context, intent);
            } else {
                LogKit.debugWithTag(LOG_TAG, " is EUR return, except com.oplus.olc");
            }
        }
    }
}
