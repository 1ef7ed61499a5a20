/*
 * Gives the catch-log base class a GpsLogExecutor when PlatformDetector.isMediaTek() is true, and
 * a GpsLogExecutor2 otherwise.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.GpsLogExecutor;
import app.diaglog.GpsLogExecutor2;
import stats.PlatformDetector;

public class GPSLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new GpsLogExecutor() : new GpsLogExecutor2();
    }
}
