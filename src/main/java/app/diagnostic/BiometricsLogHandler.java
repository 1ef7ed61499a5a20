/*
 * Makes the catch-log base class forward every capture and config call to a new
 * BiometricsLogExecutor.
 */
package app.diagnostic;

import app.diaglog.BiometricsLogExecutor;
import app.diaglog.ConfigFeature;

public class BiometricsLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new BiometricsLogExecutor();
    }
}
