/*
 * Always supplies a SensorLogger, passing true to its constructor only when
 * PlatformDetector.isMediaTek() is false.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.SensorLogger;
import stats.PlatformDetector;

public class SensorLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new SensorLogger(!PlatformDetector.getInstance().isMediaTek());
    }
}
