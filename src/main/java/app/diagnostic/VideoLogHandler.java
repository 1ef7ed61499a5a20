/*
 * Makes the catch-log base class drive a new VideoLogExecutor for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.VideoLogExecutor;

public class VideoLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new VideoLogExecutor();
    }
}
