package bootstrap;

import android.app.Application;

import app.log2.LogInfoManager;
import app.log2.LogSettingManager;
import app.logkit.util.AppUtils;

/**
 * The first steps of the log core service process.
 */
public class AppBootstrap {

    /**
     * The settings manager subscribes to plugin events when it is created, so it is created before
     * any event can be posted.
     */
    public static void init() {
        LogSettingManager.getInstance();
    }

    /**
     * Reads the supported log types from the bundled config.
     */
    public static void loadConfig() {
        LogInfoManager.getInstance().reloadLogInfos();
    }

    public static void attach(Application application) {
        if (!AppUtils.isInitialized()) {
            AppUtils.init(application);
        }
    }
}
