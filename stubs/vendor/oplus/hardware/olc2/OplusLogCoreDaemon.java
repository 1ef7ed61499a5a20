/*
 * Stand-in for the vendor log-core HAL daemon that serves the AIDL interface
 * vendor.oplus.hardware.olc2.IOplusLogCore ("vendor.oplus.hardware.olc2.IOplusLogCore/default").
 * It answers transactions 1 (enableExceptionMonitor), 4 (registerEventCallback) and 5
 * (unregisterEventCallback), and while monitoring is on, raise() delivers an exception record to
 * every registered callback as transaction 2 (onException), the way the daemon does on a device.
 */
package vendor.oplus.hardware.olc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.logcore.AidlExceptionInfo;
import app.logcore.IOplusLogCoreEventCallback;
import app.logcore.OplusLogCoreAidl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OplusLogCoreDaemon extends Binder {
    public static final String SERVICE_NAME = OplusLogCoreAidl.DESCRIPTOR + "/default";

    private final List<IBinder> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean monitoring;

    public boolean isMonitoring() {
        return monitoring;
    }

    public int callbackCount() {
        return callbacks.size();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(OplusLogCoreAidl.DESCRIPTOR);
            return true;
        }
        if (code != 1 && code != 4 && code != 5) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(OplusLogCoreAidl.DESCRIPTOR);
        if (code == 1) {
            monitoring = data.readBoolean();
        } else {
            IBinder callback = data.readStrongBinder();
            if (code == 4 && callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            } else if (code == 5) {
                callbacks.remove(callback);
            }
        }
        reply.writeNoException();
        reply.writeInt(0);
        return true;
    }

    /** Delivers one exception record; returns how many callbacks took it (0 while not monitoring). */
    public int raise(long time, int exceptionId, int exceptionType, int level, long atomicLogs, String logParams)
            throws RemoteException {
        if (!monitoring) {
            return 0;
        }
        AidlExceptionInfo info = new AidlExceptionInfo();
        info.time = time;
        info.exceptionId = exceptionId;
        info.exceptionType = exceptionType;
        info.level = level;
        info.atomicLogs = atomicLogs;
        info.logParams = logParams;
        int delivered = 0;
        for (IBinder callback : callbacks) {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(IOplusLogCoreEventCallback.DESCRIPTOR);
                data.writeTypedObject(info, 0);
                if (callback.transact(2, data, null, FLAG_ONEWAY)) {
                    delivered++;
                }
            } finally {
                data.recycle();
            }
        }
        return delivered;
    }
}
