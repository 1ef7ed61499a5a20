/*
 * Holds the process-wide LogSetting. It reads the setting from SettingsStore at construction,
 * saves changes back there and mirrors the user-mode flag to the persist.sys.log.user system
 * property. User mode is on only when the stored preference, which defaults to that property, is
 * set and AppUtils reports the feature available for the upload plugin's region and version.
 * PluginStatusEvent messages from EventBus recompute the flag on status 1 and clear it on status 2
 * or 3. Most reads and writes of setting hold the LogSettingManager class monitor, and user-mode
 * changes are passed on to LogStateManager and LogInfoManager.
 */
package app.log2;

import com.oplus.olc.dependence.corelog.LogSetting;
import com.oplus.olc.uploader.event.PluginStatusEvent;

import org.greenrobot.eventbus.Subscribe;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.upload.UploadPluginHelper;

import settings.SettingsStore;

import org.greenrobot.eventbus.EventBus;

public class LogSettingManager {

    public static volatile LogSettingManager instance;

    /**
     * Live settings object; getSetting hands out copies, so callers change it only through
     * updateLogSetting and loadLogSetting.
     */
    public LogSetting setting = new LogSetting();

    public LogSettingManager() {
        // Settings are read before this instance is passed to EventBus.register, so setting is already
        // filled by then.
        initSettings();
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked lazy creation; building the instance also reads the stored settings and
     * subscribes it to EventBus.
     */
    public static LogSettingManager getInstance() {

        if (instance == null) {
            synchronized (LogSettingManager.class) {
                if (instance == null) {
                    instance = new LogSettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the five fields under the class monitor, so a copy never mixes fields from before and
     * after an updateLogSetting call.
     */
    public LogSetting getSetting() {

        synchronized (LogSettingManager.class) {
            LogSetting setting = new LogSetting();
            setting.setIsUserMode(this.setting.getIsUserMode());
            setting.setIsMonitorLeftSpace(this.setting.getIsMonitorLeftSpace());
            setting.setIsMonitorSize(this.setting.getIsMonitorSize());
            setting.setDuration(this.setting.getDuration());
            setting.setIsAllowMobileNetUpload(this.setting.getIsAllowMobileNetUpload());
            return setting;
        }
    }

    public final void initSettings() {

        synchronized (LogSettingManager.class) {
            readSettings(setting);
        }
    }

    public final void initUserMode(LogSetting logSetting) {

        // When the plugin is not loaded, user mode is forced off whatever the stored preference
        // says. When it is loaded, the flag becomes the stored preference AND feature
        // availability, and the result is passed to LogStateManager.
        LogKit.infoWithTag("LogSettingManager", "start initUserMode");

        if (UploadPluginHelper.INSTANCE.isPluginLoaded()) {
            String mRegion = UploadPluginHelper.INSTANCE.getRegion();
            LogKit.infoWithTag("LogSettingManager", "initUserMode onPluginConnected region=" + mRegion);

            boolean isSettingEnable = SettingsStore.getInstance().get("log_setting_user_mode", isUserModeProperty());
            logSetting.setIsUserMode(isSettingEnable && AppUtils.isFeatureAvailable(mRegion, UploadPluginHelper.INSTANCE.getPluginVersion()));
            LogStateManager.getInstance().updateDefaultMode(logSetting.getIsUserMode());
        } else {
            LogKit.infoWithTag("LogSettingManager", "initUserMode, plugin is not connected");
            logSetting.setIsUserMode(false);
        }
    }

    public boolean isUserMode() {
        return setting.getIsUserMode();
    }

    public final boolean isUserModeProperty() {
        // The default passed is 0, so user mode counts as set only when the property equals 1.
        return PropertyUtil.getIntProperty("persist.sys.log.user", 0) == 1;
    }

    /**
     * Only duration is taken from the argument, and only duration is written back.
     */
    public void loadLogSetting(LogSetting logSetting) {

        // A null argument is logged and ignored, leaving the stored duration as it was.
        if (logSetting == null) {
            LogKit.warnWithTag("LogSettingManager", "loadLogSetting: logSetting is null, return");
            return;
        }

        synchronized (LogSettingManager.class) {
            setting.setDuration(logSetting.getDuration());
            SettingsStore.getInstance().put("log_setting_duration", setting.getDuration());
        }
    }

    public final void onUserModeChanged() {

        LogKit.debugWithTag("LogSettingManager", "user mode change");
        LogInfoManager.getInstance().reloadLogInfos();
    }

    public final void readSettings(LogSetting logSetting) {
        // Defaults when nothing is stored: duration -1, size and free-space monitoring on,
        // mobile-network upload off. User mode is decided by initUserMode rather than copied from
        // a stored key.
        logSetting.setDuration(SettingsStore.getInstance().get("log_setting_duration", -1));
        logSetting.setIsMonitorSize(SettingsStore.getInstance().get("log_setting_monitor_size", true));
        logSetting.setIsMonitorLeftSpace(SettingsStore.getInstance().get("log_setting_monitor_left_space", true));
        logSetting.setIsAllowMobileNetUpload(SettingsStore.getInstance().get("log_setting_allow_mobile_net_upload", false));
        initUserMode(logSetting);
    }

    public final void saveSettings(LogSetting logSetting) {
        // Writes all five fields under the same keys that readSettings and initUserMode read back.
        SettingsStore.getInstance().put("log_setting_duration", logSetting.getDuration());
        SettingsStore.getInstance().put("log_setting_monitor_size", logSetting.getIsMonitorSize());
        SettingsStore.getInstance().put("log_setting_monitor_left_space", logSetting.getIsMonitorLeftSpace());
        SettingsStore.getInstance().put("log_setting_user_mode", logSetting.getIsUserMode());
        SettingsStore.getInstance().put("log_setting_allow_mobile_net_upload", logSetting.getIsAllowMobileNetUpload());
    }

    public void updateLogSetting(LogSetting logSetting) {

        if (logSetting == null) {
            LogKit.warnWithTag("LogSettingManager", "updateLogSetting: logSetting is null, return");
            return;
        }

        // Compared before the overwrite so that a reload of log infos happens only when the
        // user-mode flag actually flips; true to true triggers none.
        boolean needUpdateCache = false;
        synchronized (LogSettingManager.class) {
            if (setting.getIsUserMode() != logSetting.getIsUserMode()) {
                needUpdateCache = true;
            }
            setting.setIsUserMode(logSetting.getIsUserMode());
            setting.setIsMonitorSize(logSetting.getIsMonitorSize());
            setting.setIsMonitorLeftSpace(logSetting.getIsMonitorLeftSpace());
            setting.setDuration(logSetting.getDuration());
            setting.setIsAllowMobileNetUpload(logSetting.getIsAllowMobileNetUpload());
            saveSettings(setting);
        }

        // Written after the monitor is released, so the property follows the stored settings
        // rather than being part of the same locked update.
        PropertyUtil.setProperty("persist.sys.log.user", logSetting.getIsUserMode() ? "1" : "0");

        if (needUpdateCache) {
            onUserModeChanged();
        }
    }

    /**
     * 收到插件状态的通知
     */
    @Subscribe
    public void onMessageEvent(PluginStatusEvent event) {

        // A null event or setting is ignored.
        if (event == null || setting == null) {
            return;
        }

        LogKit.infoWithTag("LogSettingManager", "onMessageEvent initUserMode, status = " + event.getStatus());
        switch (event.getStatus()) {
            case 1:
                // 插件连接，重新判断用户态
                LogKit.infoWithTag("LogSettingManager", "onPluginConnected region=" + event.getRegion());
                // An alias of the live setting, not a copy, so the assignment below changes
                // setting directly.
                LogSetting logSetting = setting;
                boolean isSettingEnable = SettingsStore.getInstance().get("log_setting_user_mode", isUserModeProperty());
                // Uses the region and version carried by the event rather than querying
                // UploadPluginHelper.
                logSetting.setIsUserMode(isSettingEnable && AppUtils.isFeatureAvailable(event.getRegion(), event.getVersion()));
                LogStateManager.getInstance().updateDefaultMode(setting.getIsUserMode());
                break;
            case 2:
            case 3:
                // 将isUserMode属性置为false
                setting.setIsUserMode(false);
                break;
            default:
                break;
        }
    }

}
