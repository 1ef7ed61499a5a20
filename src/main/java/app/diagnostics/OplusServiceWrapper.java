/*
 * A lazily created singleton. startLogCoreService starts the service by its explicit component
 * name, and the sensor log is switched by writing an init service name to ctl.start, so
 * startSensorLog(false) does the same as stopSensorLog.
 */
package app.diagnostics;

import android.content.Intent;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

/**
 * Starts the services a log session needs: the log core service itself, so that it outlives its
 * clients' bindings, and the sensor log (its init services).
 */
public class OplusServiceWrapper {
    private static final String TAG = "OplusServiceWrapper";
    /**
     * volatile so the double-checked getInstance publishes a complete instance.
     */
    private static volatile OplusServiceWrapper instance;

    public static OplusServiceWrapper getInstance() {
        if (instance == null) {
            synchronized (OplusServiceWrapper.class) {
                if (instance == null) {
                    instance = new OplusServiceWrapper();
                }
            }
        }
        return instance;
    }

    public void startLogCoreService() {
        Intent intent = new Intent();
        intent.setClassName("com.oplus.olc", "com.oplus.olc.coreservice.LogCoreService");
        try {
            AppUtils.getAppContext().startService(intent);
        } catch (RuntimeException e) {
            LogKit.errorWithTag(TAG, "start LogCoreService failed: " + e.getMessage());
        }
    }

    public void startSensorLog(boolean enable) {
        LogKit.debugWithTag(TAG, "startSensorLog " + enable);
        PropertyUtil.setProperty("ctl.start", enable ? "sensorLogOn" : "sensorLogOff");
    }

    public void stopSensorLog() {
        LogKit.debugWithTag(TAG, "stopSensorLog");
        PropertyUtil.setProperty("ctl.start", "sensorLogOff");
    }
}
