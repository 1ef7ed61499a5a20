/*
 * Gives the catch-log base class an MtkRegularLogExecutor when PlatformDetector.isMediaTek() is
 * true, and a RegularLogExecutor otherwise.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.MtkRegularLogExecutor;
import app.diaglog.RegularLogExecutor;
import stats.PlatformDetector;

public class RegularLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new MtkRegularLogExecutor() : new RegularLogExecutor();
    }
}
