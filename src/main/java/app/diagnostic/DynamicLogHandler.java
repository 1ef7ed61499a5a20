/*
 * Makes the catch-log base class drive a new DumpsysLogger for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.DumpsysLogger;

public class DynamicLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new DumpsysLogger();
    }
}
