/*
 * Lazily creates one shared reporter and turns an id plus an atomic-log value into a timestamped
 * exception record raised through the system manager.
 */
package stats;

import android.os.olc.ExceptionInfo;
import android.os.olc.OlcManager;

import app.log3.LogKit;

public class ExceptionReporter {
    public static volatile ExceptionReporter instance;

    public static ExceptionReporter getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance has been published.
        if (instance == null) {
            synchronized (ExceptionReporter.class) {
                if (instance == null) {
                    instance = new ExceptionReporter();
                }
            }
        }
        return instance;
    }

    public void reportException(int id, long atomicLogs) {
        LogKit.debugWithTag("OlcManagerHelper", "raiseException: " + id);
        ExceptionInfo exceptionInfo = new ExceptionInfo();
        exceptionInfo.setTime(System.currentTimeMillis());
        exceptionInfo.setId(id);
        exceptionInfo.setAtomicLogs(atomicLogs);
        OlcManager.raiseException(exceptionInfo);
    }

}
