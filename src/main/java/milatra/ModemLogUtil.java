package milatra;

import app.diagnostics.MtkBroadcastUtil;
import app.logkit.util.AlwaysOnUtil;
import stats.PlatformDetector;

/**
 * The modem log type that RUS sets (1 buffer, 3 realtime), the MTK modem log size each of those
 * modes runs with, and whether the log-always-on variant applies on a QCOM device.
 */
public class ModemLogUtil {
    private static final ModemLogUtil INSTANCE = new ModemLogUtil();

    public static ModemLogUtil getInstance() {
        return INSTANCE;
    }

    public boolean isQcomLao() {
        return !PlatformDetector.getInstance().isMediaTek() && AlwaysOnUtil.isAlwaysOn();
    }

    public static int getRusLogType() {
        return MilaTraHelper.getModemLogType();
    }

    public static void prepareBufferLog() {
        MtkBroadcastUtil.setLogSize(2, 600);
    }

    public static void prepareRealtimeLog() {
        MtkBroadcastUtil.setLogSize(2, 2000);
    }
}
