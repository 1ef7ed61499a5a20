/*
 * Makes the catch-log base class forward every capture and config call to a new
 * BrightnessLogExecutor.
 */
package app.diagnostic;

import app.diaglog.BrightnessLogExecutor;
import app.diaglog.ConfigFeature;

public class BrightnessLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new BrightnessLogExecutor();
    }
}
