/*
 * Gives a QxdmLogExecutor delegate only when PlatformDetector.isMediaTek() is false; otherwise
 * null, so every inherited catch-log call does nothing.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.QxdmLogExecutor;
import stats.PlatformDetector;

public class QXDMLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        if (PlatformDetector.getInstance().isMediaTek()) {
            return null;
        }
        return new QxdmLogExecutor();
    }
}
