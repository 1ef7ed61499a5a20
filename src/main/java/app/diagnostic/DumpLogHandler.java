/*
 * Gives the catch-log base class a DumpLogExecutor when PlatformDetector.isMediaTek() is true, and
 * a DumpLogExecutor2 otherwise.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.DumpLogExecutor;
import app.diaglog.DumpLogExecutor2;
import stats.PlatformDetector;

public class DumpLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new DumpLogExecutor() : new DumpLogExecutor2();
    }
}
