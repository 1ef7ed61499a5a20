/*
 * Makes the catch-log base class drive a new AssertTipLogger for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.AssertTipLogger;
import app.diaglog.ConfigFeature;

public class RedScreenLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new AssertTipLogger();
    }
}
