/*
 * Gives a ModemLogExecutor delegate only when PlatformDetector.isMediaTek() is true; otherwise
 * null, so every inherited catch-log call does nothing.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.ModemLogExecutor;
import stats.PlatformDetector;

public class ModemLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        if (PlatformDetector.getInstance().isMediaTek()) {
            return new ModemLogExecutor();
        }
        return null;
    }
}
