/*
 * Stand-in for the OEM framework's android.app.OplusActivityManager: dumpProcPerfData asks the
 * system to write a heap dump of a process. With dump_type 2 it writes an HPROF of this process
 * (the only one a host JVM can dump) to /data/oplus/heapdump/<file_name_prefix>.bin.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

public class OplusActivityManager {
    public static final String HEAP_DUMP_DIR = "/data/oplus/heapdump/";

    public void dumpProcPerfData(Bundle params) throws RemoteException {
        if (params.getInt("dump_type") != 2 || params.getInt("pid") != android.os.Process.myPid()) {
            return;
        }
        try {
            new java.io.File(HEAP_DUMP_DIR).mkdirs();
            android.os.Debug.dumpHprofData(HEAP_DUMP_DIR + params.getString("file_name_prefix") + ".bin");
        } catch (java.io.IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
