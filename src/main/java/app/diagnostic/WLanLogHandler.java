/*
 * Gives the catch-log base class an MtkWlanLogExecutor when PlatformDetector.isMediaTek() is true,
 * and a WlanLogExecutor otherwise.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.MtkWlanLogExecutor;
import app.diaglog.WlanLogExecutor;
import stats.PlatformDetector;

public class WLanLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new MtkWlanLogExecutor() : new WlanLogExecutor();
    }
}
