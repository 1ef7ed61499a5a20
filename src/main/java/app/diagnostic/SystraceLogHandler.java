/*
 * Makes the catch-log base class drive a new SystraceFeature for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.SystraceFeature;

public class SystraceLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new SystraceFeature();
    }
}
