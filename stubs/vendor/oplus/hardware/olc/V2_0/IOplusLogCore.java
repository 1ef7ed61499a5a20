/*
 * Stand-in for the HIDL interface vendor.oplus.hardware.olc@2.0::IOplusLogCore. getService looks
 * the HAL up in hwservicemanager; no HIDL log-core HAL runs on this host (the AIDL one does, see
 * vendor.oplus.hardware.olc2.OplusLogCoreDaemon), so it returns null.
 */
package vendor.oplus.hardware.olc.V2_0;

import android.os.IHwBinder;
import android.os.RemoteException;

public interface IOplusLogCore {
    static IOplusLogCore getService(boolean retry) throws RemoteException {
        return null;
    }

    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;

    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;

    int registerEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException;

    int unregisterEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException;

    int enableExceptionMonitor(boolean enable) throws RemoteException;
}
