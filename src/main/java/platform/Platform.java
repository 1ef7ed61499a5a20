package platform;

import com.oplus.content.OplusFeatureConfigManager;

import stats.PlatformDetector;

/**
 * The chip platform (from ro.board.platform) and the build kind the always-on feature depends on.
 */
public class Platform {
    public static boolean isMtk() {
        return PlatformDetector.getInstance().isMediaTek();
    }

    public static boolean isQcom() {
        return !isMtk();
    }

    /** The MTK debug logger (com.debug.loggerui) exists only on MediaTek devices. */
    public static boolean isSupported() {
        return isMtk();
    }

    public static boolean isBusinessVersion() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.business.version");
    }
}
