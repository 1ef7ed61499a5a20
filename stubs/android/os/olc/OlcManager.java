/*
 * Stand-in for the OEM framework's android.os.olc.OlcManager: raises an exception record through the
 * "olc" service that the app publishes; returns -1 when that service isn't there.
 */
package android.os.olc;

import android.os.RemoteException;
import android.os.ServiceManager;

public class OlcManager {
    public static int raiseException(ExceptionInfo info) {
        IOlcService service = IOlcService.Stub.asInterface(ServiceManager.getService("olc"));
        if (service == null) {
            return -1;
        }
        try {
            return service.raiseException(info);
        } catch (RemoteException e) {
            return -1;
        }
    }
}
