package app.log2;

import android.text.TextUtils;

import com.oplus.olc.coreservice.data.LogInfoWrapper;
import com.oplus.olc.dependence.corelog.LogConfig;
import com.oplus.olc.dependence.corelog.LogModels;
import com.oplus.olc.dependence.corelog.LogOrder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import system.util.IOUtils;

/**
 * Applies a log type to the log modules: the type's config (named by its LogInfoWrapper; path type
 * 1 is a bundled asset, any other a file) gives the models of the per-category switches and the log
 * directories, which are written for the log scripts.
 */
public class LogStarter {
    private static final String TAG = "LogStarter";
    private static volatile LogStarter instance;

    public static LogStarter getInstance() {
        if (instance == null) {
            synchronized (LogStarter.class) {
                if (instance == null) {
                    instance = new LogStarter();
                }
            }
        }
        return instance;
    }

    public final LogConfig readConfig(LogInfoWrapper info) {
        if (info == null || TextUtils.isEmpty(info.getConfigPath())) {
            return null;
        }
        try (InputStream in = info.getPathType() == 1
                ? AppUtils.getAppContext().getAssets().open(info.getConfigPath())
                : new FileInputStream(new File(info.getConfigPath()))) {
            LogOrder.LogConfigDeserializedOrder order = LogOrder.obtainOrder(LogOrder.LogConfigDeserializedOrder.class);
            order.setLogConfigContent(IOUtils.readStreamToString(in));
            return order.execute();
        } catch (IOException | RuntimeException e) {
            LogKit.errorWithTag(TAG, "read config " + info.getConfigPath() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads the models of the type. With cross set they join the loaded ones (a cross type);
     * otherwise they replace them. Returns 1 on success, 2 when the type has no models.
     */
    public int loadLog(LogInfoWrapper info, boolean cross) {
        LogConfig config = readConfig(info);
        if (config == null) {
            LogKit.errorWithTag(TAG, "loadLog: no config for " + (info == null ? null : info.getConfigPath()));
            return 2;
        }
        int result = LogModuleManager.getInstance().setLogModels(config.getLogModels(), cross);
        if (result == 1) {
            LogDirManager.getInstance().writeConfigAsync(config.getLogDir());
        }
        LogKit.debugWithTag(TAG, "loadLog " + info.getInfo().getType() + ", cross=" + cross + ", result=" + result);
        return result;
    }

    /**
     * Starts catching with the loaded modules. Returns 1 when catching started, 2 when no type
     * has been loaded.
     */
    public int checkStartState() {
        if (LogModuleManager.getInstance().logModules.isEmpty()) {
            LogKit.warnWithTag(TAG, "no log modules loaded, nothing to start");
            return 2;
        }
        return LogModuleManager.getInstance().handleLogModules(true);
    }

    /**
     * After a restart: the type of the interrupted session and its cross type are loaded again.
     */
    public void startFromTemp(LogInfoWrapper info) {
        loadLog(info, false);
        String cross = PropertyUtil.getPropertyOrEmpty("persist.sys.debuglog.config_cross");
        if (!TextUtils.isEmpty(cross)) {
            LogInfoWrapper crossInfo = LogInfoManager.getInstance().getLogInfoWrapper(cross);
            if (crossInfo != null) {
                loadLog(crossInfo, true);
            }
        }
    }

    /**
     * Stops the catching of the session's modules; the always-on log is left as it is.
     */
    public void stopLaoOnly() {
        LogModuleManager.getInstance().handleLogModules(false);
    }

    /**
     * Drops the models of the cross type that the current type does not use. Returns 1, or 2
     * when the cross type has no models.
     */
    public int switchCrossLog(LogInfoWrapper crossInfo, LogInfoWrapper currentInfo) {
        LogConfig crossConfig = readConfig(crossInfo);
        if (crossConfig == null || crossConfig.getLogModels() == null) {
            return 2;
        }
        LogConfig currentConfig = readConfig(currentInfo);
        LogModels current = currentConfig == null || currentConfig.getLogModels() == null
                ? new LogModels() : currentConfig.getLogModels();
        return LogModuleManager.getInstance().removeLogModules(crossConfig.getLogModels(), current);
    }
}
