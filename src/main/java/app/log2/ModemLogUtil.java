package app.log2;

import app.logkit.util.AlwaysOnUtil;
import stats.PlatformDetector;

/**
 * Whether the log-always-on variant of the log types applies: a QCOM device with always-on
 * logging switched on.
 */
public class ModemLogUtil {
    private static final ModemLogUtil INSTANCE = new ModemLogUtil();

    public static ModemLogUtil getInstance() {
        return INSTANCE;
    }

    public boolean isQcomLao() {
        return !PlatformDetector.getInstance().isMediaTek() && AlwaysOnUtil.isAlwaysOn();
    }
}
