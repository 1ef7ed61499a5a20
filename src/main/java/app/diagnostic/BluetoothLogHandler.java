/*
 * Picks the Bluetooth delegate once per handler: a BluetoothLogExecutor when
 * PlatformDetector.isMediaTek() is true, and a BluetoothLogConfig otherwise.
 */
package app.diagnostic;

import app.diaglog.BluetoothLogConfig;
import app.diaglog.BluetoothLogExecutor;
import app.diaglog.ConfigFeature;
import stats.PlatformDetector;

public class BluetoothLogHandler extends CatchLogHandler {
    @Override // app.diagnostic.CatchLogHandler
    public ConfigFeature createDelegate() {
        if (PlatformDetector.getInstance().isMediaTek()) {
            return new BluetoothLogExecutor();
        }
        return new BluetoothLogConfig();
    }
}
