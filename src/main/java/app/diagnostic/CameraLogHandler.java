/*
 * Gives the catch-log base class a CameraLogExecutor when PlatformDetector.isMediaTek() is true,
 * and a CameraLogConfig otherwise.
 */
package app.diagnostic;

import app.diaglog.CameraLogConfig;
import app.diaglog.CameraLogExecutor;
import app.diaglog.ConfigFeature;
import stats.PlatformDetector;

public class CameraLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new CameraLogExecutor() : new CameraLogConfig();
    }
}
