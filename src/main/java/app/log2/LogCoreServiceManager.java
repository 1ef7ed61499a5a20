/*
 * Drives a log-capture service in another app package in two ways: through a bound remote
 * interface, and through plain startService intents. Start, stop and give-up requests check the
 * cached logCoreService. When it is null they bind first and leave their work as a
 * ConnectCallback, which onServiceConnected runs. Stop and give-up unbind afterward, and unbinding
 * clears the cached interface. A start leaves the binding open, so a later stop can reuse it.
 * Notification and log-state requests travel only as intent extras and never touch the binding.
 */
package app.log2;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.olc.coreservice.LogCallBack;
import com.oplus.olc.coreservice.LogCoreServiceRemote;

import app.logkit.util.AppUtils;
import app.log3.LogKit;

public class LogCoreServiceManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile LogCoreServiceManager instance;
    /**
     * Cached remote interface. Null means not yet connected, disconnected or unbound, and every
     * public request branches on it.
     */
    private LogCoreServiceRemote logCoreService;
    /**
     * Set in onServiceConnected and cleared only by unbindService2. A disconnect leaves it true,
     * so the connection is still unbound later.
     */
    private boolean bound;
    private ServiceConnection connection;
    /**
     * Single pending action. It is cleared before it runs, so a later onServiceConnected on the
     * same connection does not repeat it.
     */
    private ConnectCallback connectCallback;

    public interface ConnectCallback{
        void onConnected();
    }

    public static LogCoreServiceManager getInstance() {
        if (instance == null) {
            synchronized (LogCoreServiceManager.class) {
                if (instance == null) {
                    instance = new LogCoreServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Deferred action of giveUpLog. It runs from onServiceConnected, after logCoreService has been
     * assigned.
     */
    private void giveUpCatchLog() {
        try {
            logCoreService.executeAction("give_up_catch_log", null, 0, null);
        } catch (RemoteException e) {
            LogKit.error("LogCoreServiceManager", "stopLog error: " + e.getMessage());
        }
    }

    /**
     * Deferred start action of startLogForType. It goes straight to startCatchLog, which returns
     * early if the interface is still null.
     */
    private void startCatchLogOfType(String type) {
        startCatchLog(type);
    }

    private void stopCatchLog() {
        try {
            logCoreService.executeAction("stop_catch_log", null, 0, null);
        } catch (RemoteException e) {
            LogKit.error("LogCoreServiceManager", "stopLog error: " + e.getMessage());
        }
    }

    /**
     * The ServiceConnection is created only once and then reused; it runs the callback of the
     * latest call once the service is connected.
     */
    public void bindService2(ConnectCallback callback) {
        LogKit.debug("LogCoreServiceManager", "bindService");
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.oplus.olc","com.oplus.olc.coreservice.LogCoreService");
        connectCallback = callback;
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    logCoreService = LogCoreServiceRemote.LogCoreServiceRemoteStub.asInterface(service);
                    bound = true;
                    if (logCoreService != null) {
                        LogKit.debug("LogCoreServiceManager", "service connected successful");
                    } else {
                        LogKit.debug("LogCoreServiceManager", "service connected failed");
                    }
                    // Reads and clears the field before calling, so only the latest queued action
                    // runs, and it runs once per connect event.
                    ConnectCallback pending = connectCallback;
                    connectCallback = null;
                    if (pending != null) {
                        pending.onConnected();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogKit.debug("LogCoreServiceManager", "service disconnected");
                    // bound stays true here, so unbindService2 can still release the connection
                    // afterward.
                    logCoreService = null;
                }
            };
        }
        // The boolean result of bindService is not checked. If binding does not happen,
        // onServiceConnected never fires and the queued action waits until a later call replaces
        // it.
        AppUtils.getAppContext().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void giveUpLog() {
        LogKit.debug("LogCoreServiceManager", "give up log");
        if (logCoreService == null) {
            LogKit.debug("LogCoreServiceManager", "mLogCoreService is null");
            // Not connected: bind first, then give up and unbind from inside the connect callback.
            bindService2(()-> {
                giveUpCatchLog();
                unbindService2();
            });
        } else {
            try {
                logCoreService.executeAction("give_up_catch_log",null, 0, null);
            } catch (RemoteException e) {
                LogKit.error("LogCoreServiceManager", "stopLog error: " + e.getMessage());
            }
            // Unbinds even when the remote call threw, so the next request binds again from
            // scratch.
            unbindService2();
        }
    }

    /**
     * Sent with startService, so it needs no binding. The first extra marks the intent as a state
     * change and the second carries the new state.
     */
    public void notifyLogStateChanged(boolean isLogging) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.oplus.olc","com.oplus.olc.coreservice.LogCoreService");
        serviceIntent.putExtra("log_state_change_key", true);
        serviceIntent.putExtra("log_state_change_status", isLogging);
        AppUtils.getAppContext().startService(serviceIntent);
    }

    public void resetLogState() {
        LogKit.debug("LogCoreServiceManager", "reset Logstate ");
        // Unlike stop and give-up, a reset while disconnected does not bind; the request is simply
        // dropped.
        if (logCoreService == null) {
            return;
        }
        try {
            logCoreService.executeAction("reset_log_state", null, 112, new LogCallBack.LogCallBackStub() {
                @Override
                public void onResult(int type, int status, String result) throws RemoteException {
                   // Capture restarts only when the reset result reports status 1. Any other
                   // status is just logged.
                   if (status == 1) {
                       logCoreService.executeAction("start_catch_log", null, 0, null);
                   } else {
                       LogKit.debug("LogCoreServiceManager","resetLogstate failed");
                   }
                }
            });
        } catch (RemoteException e) {
            LogKit.error("LogCoreServiceManager", "startCatchLog error: " + e.getMessage());
        }
    }

    /**
     * Two remote steps: load_log_type with the type, then start_catch_log from the result
     * callback. For example, loading "wifi" with status 1 starts capture, while any other status
     * logs the failure and capture is not started.
     */
    private void startCatchLog(String type) {
        LogKit.debug("LogCoreServiceManager", "startCatchLog type=" + type);
        if (logCoreService == null) {
            return;
        }
        try {
            logCoreService.executeAction("load_log_type", type, 0, new LogCallBack.LogCallBackStub() {
                @Override
                public void onResult(int resultType, int status, String result) throws RemoteException {
                    if (status == 1) {
                        logCoreService.executeAction("start_catch_log", null, 0, null);
                    } else {
                        LogKit.debug("LogCoreServiceManager","startCatchLog load type failed, type=" + type);
                    }
                }
            });
        } catch (RemoteException e) {
            LogKit.error("LogCoreServiceManager", "startCatchLog error: " + e.getMessage());
        }
    }

    public void setForegroundNotification(Notification notification) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.oplus.olc","com.oplus.olc.coreservice.LogCoreService");
        serviceIntent.putExtra("foreground_notification", notification);
        AppUtils.getAppContext().startService(serviceIntent);
    }

    /**
     * A start never unbinds, so after this the connection stays open for stopLog or giveUpLog to
     * reuse.
     */
    public void startLogForType(String type) {
        LogKit.debug("LogCoreServiceManager", "startLogForType type=" + type);
        if (logCoreService == null) {
            bindService2(()-> {
                startCatchLogOfType(type);
            });
        } else {
            startCatchLog(type);
        }
    }

    public void cancelForegroundNotification() {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.oplus.olc","com.oplus.olc.coreservice.LogCoreService");
        serviceIntent.putExtra("foreground_notification_cancel", true);
        AppUtils.getAppContext().startService(serviceIntent);
    }

    public void stopLog() {
        LogKit.debug("LogCoreServiceManager", "stopLog");
        // Same pattern as giveUpLog: bind, stop and unbind inside the callback when not connected,
        // otherwise stop and unbind at once.
        if (logCoreService == null) {
            LogKit.debug("LogCoreServiceManager", "mLogCoreService is null");
            bindService2(()-> {
                stopCatchLog();
                unbindService2();
            });

        } else {
            try {
                logCoreService.executeAction("stop_catch_log", null, 0, null);
            } catch (RemoteException e) {
                LogKit.error("LogCoreServiceManager", "stopLog error: " + e.getMessage());
            }
            unbindService2();
        }
    }

    /**
     * The bound guard keeps unbindService from being called on a connection that was never
     * registered, which Android rejects with IllegalArgumentException. The interface of an
     * unbound service is dropped, so the next request binds again.
     */
    private void unbindService2() {
        LogKit.debug("LogCoreServiceManager", "unbindService");
        if (bound) {
            AppUtils.getAppContext().unbindService(connection);
            bound = false;
            logCoreService = null;
        }
    }
}
