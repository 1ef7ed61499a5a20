/*
 * Gives the catch-log base class an AudioPcmDumpModule when PlatformDetector.isMediaTek() is true,
 * and an AudioLogExecutor otherwise.
 */
package app.diagnostic;

import app.diaglog.AudioLogExecutor;
import app.diaglog.AudioPcmDumpModule;
import app.diaglog.ConfigFeature;
import stats.PlatformDetector;

public class AudioLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return PlatformDetector.getInstance().isMediaTek() ? new AudioPcmDumpModule() : new AudioLogExecutor();
    }
}
