/*
 * Makes the catch-log base class drive a new NfcLogExecutor for each capture and config call.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import app.diaglog.NfcLogExecutor;

public class NFCLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        return new NfcLogExecutor();
    }
}
