/*
 * Keeps one process-wide connection to a vendor log-core service and relays the exceptions it
 * reports to OlcHandler. connect() tries the AIDL service first and falls back to HIDL, then links
 * a death recipient and registers an event callback on the service it got. disconnect() undoes
 * this. The death recipients clear the dead service, wait 500 ms and call connect() again. Both
 * callbacks check the sender's log permission, copy the exception into an
 * android.os.olc.ExceptionInfo and post it to OlcHandler. setExceptionMonitor connects, toggles
 * monitoring and disconnects when monitoring is turned off.
 */
package olc;

import android.os.Binder;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemClock;

import app.logcore.AidlExceptionInfo;
import app.logcore.DroppedExceptionRecord;
import app.logcore.OplusLogCoreAidl;

import java.util.ArrayList;

import app.olc.service.OlcHandler;
import vendor.oplus.hardware.olc.V2_0.ExceptionInfo;
import vendor.oplus.hardware.olc.V2_0.ExceptionRecord;
import vendor.oplus.hardware.olc.V2_0.IOplusLogCore;
import vendor.oplus.hardware.olc.V2_0.IOplusLogCoreEventCallback;

/**
 * 连接oplus aidl/hidl service 以获取exception
 */
public class OlcHidlManager {
    private static final String TAG = "OlcHidlManager";

    /**
     * connect() sets either this field or aidlService. A non-null value in either is what
     * connect() and setExceptionMonitor treat as connected.
     */
    public static IOplusLogCore hidlService;
    public static HidlEventCallback hidlCallback;
    /**
     * The same recipient instance is linked on every connect, then unlinked in disconnect() and in
     * serviceDied().
     */
    public static final HidlDeathRecipient hidlDeathRecipient = new HidlDeathRecipient();

    public static OplusLogCoreAidl aidlService;
    public static AidlEventCallback aidlCallback;
    public static final AidlDeathRecipient binderDeathRecipient = new AidlDeathRecipient();

    public static OplusLogCoreAidl getAidlService() {
        return aidlService;
    }

    public static OplusLogCoreAidl setAidlService(OplusLogCoreAidl aidlService) {
        OlcHidlManager.aidlService = aidlService;
        return aidlService;
    }

    public static boolean ensureConnected() {
        return connect();
    }

    public static IOplusLogCore getHidlService() {
        return hidlService;
    }

    public static IOplusLogCore setHidlService(IOplusLogCore service) {
        hidlService = service;
        return service;
    }

    /**
     * Synchronized with disconnect(), so a reconnect from a death recipient and an explicit call
     * cannot run at once. If a service is already held, it returns true without touching it.
     */
    public static synchronized boolean connect() {
        if (aidlService == null && hidlService == null) {
            // 获取服务
            try {
                LogUtil.debug(TAG, "init olc aidl service");
                IBinder ib = ServiceManager
                        .getService("vendor.oplus.hardware.olc2.IOplusLogCore/default");
                // asInterface yields null when no AIDL binder was found, which sends control to
                // the HIDL branch.
                OplusLogCoreAidl tmp = OplusLogCoreAidl.Stub.asInterface(ib);
                if (tmp != null) {
                    // aidlService is assigned before linking and registering. If either call
                    // throws, disconnect() in the catch finds the field and clears it again.
                    aidlService = tmp;
                    ib.linkToDeath(binderDeathRecipient, 0);
                    aidlCallback = new AidlEventCallback();
                    aidlService.registerEventCallback(aidlCallback);
                } else {
                    LogUtil.debug(TAG, "init olc hidl service");
                    // The true argument asks for retry while fetching. A null result means no HIDL
                    // service either, so the method returns false.
                    hidlService = IOplusLogCore.getService(true);
                    if (hidlService == null) {
                        LogUtil.error(TAG, "initHal: sIOplusLogCore == null");
                        return false;
                    }
                    // 然后把本进程提供的回调函数端传递给服务端，而在服务端收到exception后回调本进程的方法
                    hidlService.linkToDeath(hidlDeathRecipient, 0);
                    hidlCallback = new HidlEventCallback();
                    hidlService.registerEventCallback(hidlCallback);
                }
            } catch (Exception | NoClassDefFoundError e) {
                // NoClassDefFoundError is caught too, so a device without the interface classes
                // stays unconnected instead of crashing.
                LogUtil.warn(TAG, "initHal Exception: " + e);
                disconnect();
            }
        }

        // True when either service is held, whether obtained in this call or earlier.
        return !(aidlService == null && hidlService == null);
    }

    /**
     * Failures while unlinking or unregistering are only logged, and the field is still cleared.
     * It always returns true.
     */
    public static synchronized boolean disconnect() {
        // When both fields are set, only the AIDL one is released.
        if (aidlService != null) {
            try {
                aidlService.asBinder().unlinkToDeath(binderDeathRecipient, 0);
                aidlService.unregisterEventCallback(aidlCallback);
            } catch (Exception e) {
                LogUtil.errorWithThrowable(TAG, "disconnect hal service ", e);
            }
            aidlService = null;
        } else if (hidlService != null) {
            try {
                hidlService.unlinkToDeath(hidlDeathRecipient);
                hidlService.unregisterEventCallback(hidlCallback);
            } catch (Exception e) {
                LogUtil.errorWithThrowable(TAG, "disconnect hal service ", e);
            }
            hidlService = null;
        }

        return true;
    }

    /**
     * Clears the dead HIDL service so that connect() sees no service and builds a new connection.
     * It then waits 500 ms on the notifying thread and reconnects. If the service is not back by
     * then, connect() returns false and nothing here retries.
     */
    public static class HidlDeathRecipient implements android.os.IHwBinder.DeathRecipient {

        @Override
        public void serviceDied(long cookie) {
            LogUtil.debug(TAG, "olc serviceDied! cookie = " + cookie);
            if (getHidlService() != null) {
                try {
                    getHidlService().unlinkToDeath(this);
                } catch (Exception e) {
                    LogUtil.errorWithThrowable(TAG, "unlinkToDeath failed ", e);
                }
                setHidlService(null);
            }
            SystemClock.sleep(500);
            // hidl服务挂了后再次连接
            ensureConnected();
        }
    }

    /**
     * The AIDL counterpart of HidlDeathRecipient, with the same clear, 500 ms wait and reconnect.
     */
    public static class AidlDeathRecipient implements android.os.IBinder.DeathRecipient {

        @Override
        public void binderDied() {
            if (getAidlService() != null) {
                try {
                    getAidlService().asBinder().unlinkToDeath(this, 0);
                } catch (Exception e) {
                    LogUtil.errorWithThrowable(TAG, "unlinkToDeath failed ", e);
                }
                setAidlService(null);
            }
            SystemClock.sleep(500);
            // aidl服务挂了后再次连接
            ensureConnected();
        }
    }

    public static class HidlEventCallback
            extends IOplusLogCoreEventCallback.Stub {

        @Override
        public void onException(ExceptionInfo exceptionInfo) {
            // The event is dropped unless the sending uid holds the log permission or is 1000.
            int callingUid = Binder.getCallingUid();
            if (!DeviceUtils.hasLogPermission(callingUid)) {
                LogUtil.warn(TAG, "calling process " + callingUid + "has no permission");
                return;
            }
            if (exceptionInfo == null) {
                LogUtil.warn(TAG, "exception info from hidl service is null");
                return;
            } else {
                LogUtil.info(TAG, "onException: " + exceptionInfo.toString());
            }

            // A field-by-field copy into the framework type that OlcHandler receives. The AIDL
            // callback builds it the same way.
            android.os.olc.ExceptionInfo sysExcInfo = new android.os.olc.ExceptionInfo();
            sysExcInfo.setTime(exceptionInfo.time);
            sysExcInfo.setId(exceptionInfo.exceptionId);
            sysExcInfo.setExceptionType(exceptionInfo.exceptionType);
            sysExcInfo.setExceptionLevel(exceptionInfo.level);
            sysExcInfo.setAtomicLogs(exceptionInfo.atomicLogs);
            sysExcInfo.setLogParmas(exceptionInfo.logParams);

            // 100 is the message code passed to OlcHandler together with the exception.
            OlcHandler.getInstance().postException(100, sysExcInfo);
        }

        @Override
        public void onDroppedExceptions(ArrayList<ExceptionRecord> droppedExceptions) {

        }
    }

    public static class AidlEventCallback
            extends app.logcore.IOplusLogCoreEventCallback.Stub {

        @Override
        public void onException(AidlExceptionInfo exceptionInfo) {
            int callingUid = Binder.getCallingUid();
            if (!DeviceUtils.hasLogPermission(callingUid)) {
                LogUtil.warn(TAG, "calling process " + callingUid + "has no permission");
                return;
            }
            if (exceptionInfo == null) {
                LogUtil.warn(TAG, "exception info from hidl service is null");
                return;
            } else if (exceptionInfo.atomicLogs < 0x0) {
                // Unlike the HIDL path, a negative atomicLogs value is rejected before the copy.
                // For example, -1 is logged and the event dropped.
                LogUtil.warn(TAG, "The atomicLogs exception value is : " + exceptionInfo.atomicLogs);
                return;
            } else {
                LogUtil.info(TAG, "onException: " + exceptionInfo.toString());
            }

            android.os.olc.ExceptionInfo sysExcInfo = new android.os.olc.ExceptionInfo();
            sysExcInfo.setTime(exceptionInfo.time);
            sysExcInfo.setId(exceptionInfo.exceptionId);
            sysExcInfo.setExceptionType(exceptionInfo.exceptionType);
            sysExcInfo.setExceptionLevel(exceptionInfo.level);
            sysExcInfo.setAtomicLogs(exceptionInfo.atomicLogs);
            sysExcInfo.setLogParmas(exceptionInfo.logParams);

            OlcHandler.getInstance().postException(100, sysExcInfo);
        }

        @Override
        public void onDroppedExceptions(DroppedExceptionRecord[] droppedExceptions) {
            // Dropped-exception records are only noted in the verbose log. Nothing is forwarded.
            LogUtil.verbose(TAG, "onDroppedExceptions ");
        }

        @Override
        public String getInterfaceHash() {
            // Returns the interface hash and version (1) of this callback stub when the remote
            // side asks for them.
            return "8c5b24e07a024eea2f00336137fd0f253686b8c7";
        }

        @Override
        public int getInterfaceVersion() {
            return 1;
        }
    }

    /**
     * 设置是否监听低层产生的异常
     *
     * @param enable true表示允许监听，false表示停止监听
     */
    public static void setExceptionMonitor(boolean enable) {
        // Connects first, so callers need no earlier connect(). If neither service is reachable,
        // nothing is sent.
        if (!OlcHidlManager.connect()) {
            LogUtil.warn(TAG, "hidl service not init");
            return;
        }

        try {
            LogUtil.info(TAG, "set monitor lower layer exceptions: " + enable);
            // AIDL takes precedence, as it does in connect().
            if (aidlService != null) {
                aidlService.enableExceptionMonitor(enable);
            } else if (hidlService != null) {
                hidlService.enableExceptionMonitor(enable);
            }
        } catch (Exception | NoClassDefFoundError e) {
            LogUtil.errorWithThrowable(TAG, "enableExceptionMonitor error ", e);
        }

        // Turning monitoring off also drops the connection. A later enable reconnects and
        // registers a new callback.
        if (!enable) {
            disconnect();
        }
    }
}
