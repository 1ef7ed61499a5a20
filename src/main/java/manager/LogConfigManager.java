/*
 * Singleton ActionConsumer for two actions. In each case the converter the item needs is set
 * first, and only then is the request read with readResult. The answer goes out through respond or
 * respondWith. An unknown action gets no answer at all.
 */
package manager;

import android.util.ArraySet;

import com.oplus.olc.dependence.corelog.LogConfig;

import app.log.LogActionItem;
import app.log.LogConfigConverter;
import app.log.LogModelTypesConverter;
import app.log2.LogDirManager;
import app.log2.LogModuleManager;
import app.log2.LogSettingManager;
import app.log3.LogKit;
import function.ActionConsumer;

/**
 * get_config answers the settings and the models of the requested model types; update_config
 * takes a config and applies its settings, models and log directories.
 */
public class LogConfigManager implements ActionConsumer<LogActionItem> {
    private static final String TAG = "LogConfigManager";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile LogConfigManager instance;

    public static LogConfigManager getInstance() {
        if (instance == null) {
            synchronized (LogConfigManager.class) {
                if (instance == null) {
                    instance = new LogConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void accept(LogActionItem actionItem) {
        LogKit.debugWithTag(TAG, "accept action:" + actionItem.getAction());
        // Switches on the name inside the item's action object; the outer getAction() value is
        // only logged.
        switch (actionItem.getAction().getAction()) {
            case "get_config":
                // Must come before readResult, which here yields the requested model type names as
                // an ArraySet.
                actionItem.setConverter(new LogModelTypesConverter());
                ArraySet<String> types = actionItem.readResult(ArraySet.class);
                LogConfig config = new LogConfig();
                config.setLogSetting(LogSettingManager.getInstance().getSetting());
                // With no types the answer still carries the settings, only without models.
                if (types != null) {
                    config.setLogModels(LogModuleManager.getInstance().getModels(types));
                }
                // 1 is also the code update_config sends when it has no models to apply.
                actionItem.respondWith(1, config);
                break;
            case "update_config":
                actionItem.setConverter(new LogConfigConverter());
                LogConfig update = actionItem.readResult(LogConfig.class);
                if (update == null) {
                    // An unreadable update is answered with 2, and nothing from it is applied.
                    actionItem.respond(2);
                    break;
                }
                if (update.getLogSetting() != null) {
                    LogSettingManager.getInstance().updateLogSetting(update.getLogSetting());
                }
                // Stays 1 when the update has no models; otherwise the model manager's return
                // value is sent unchanged.
                int result = 1;
                if (update.getLogModels() != null) {
                    result = LogModuleManager.getInstance().updateLogData(update.getLogModels());
                }
                // Runs for every readable update, whatever its log dir value, after the settings
                // and models are applied.
                LogDirManager.getInstance().writeConfigAsync(update.getLogDir());
                actionItem.respond(result);
                break;
            default:
                break;
        }
    }
}
