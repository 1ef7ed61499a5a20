/*
 * Makes the catch-log base class drive a new CmTestLogger for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.CmTestLogger;
import app.diaglog.ConfigFeature;

public class CMTestLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new CmTestLogger();
    }
}
