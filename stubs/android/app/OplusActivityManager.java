/*
 * Stand-in for the OEM framework's android.app.OplusActivityManager. dumpProcPerfData asks the
 * system to write a heap dump of an app process to /data/oplus/heapdump/; this host runs no app
 * processes besides the one under test, so every request is refused as a failed remote call.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

public class OplusActivityManager {
    public void dumpProcPerfData(Bundle params) throws RemoteException {
        throw new RemoteException("no process " + params.getInt("pid") + " to dump on this host");
    }
}
