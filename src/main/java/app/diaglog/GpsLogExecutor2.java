/*
 * Keeps the integer global setting gps_debug_switch in step with GPSModel's enable flag.
 * onConfigChange and onDataReset write the setting only when the flag differs from config. Log
 * capture start turns it on only if config enables it, and capture stop always turns it off.
 */
package app.diaglog;

import app.log3.LogKit;
import system.util.SystemSettingUtil;

import com.oplus.olc.dependence.logmodel.GPSModel;

public class GpsLogExecutor2 extends ConfigFeature<GPSModel> {
    @Override
    public GPSModel createDefaultConfig() {
        return createModel();
    }

    @Override
    public Class<?> getConfigClass() {
        return GPSModel.class;
    }

    @Override
    public void onDataReset() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Uses the live setting as the new model, so config ends up matching the device; the write
        // only repeats the current value.
        applyGpsModel(createModel());
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        startGpsLog();
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        stopGpsLog();
    }

    @Override
    public void onConfigChange(GPSModel gpsModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        applyGpsModel(gpsModel);
    }

    public final GPSModel createModel() {
        GPSModel gpsModel = new GPSModel();
        gpsModel.setQCOMEnable(isGpsLogEnabled());
        return gpsModel;
    }

    public final void startGpsLog() {
        if (config.getQCOMEnable()) {
            setGpsLog(true);
        }
    }

    public final void stopGpsLog() {
        setGpsLog(false);
    }

    public final void setGpsLog(boolean enable) {
        LogKit.debugWithTag(tag, "setGPSLog: enable=" + enable);
        int switchStatus = (enable ? 1 : 0);
        // A NumberFormatException from the settings write is logged and not rethrown, so
        // applyGpsModel still updates config afterwards.
        try {
            SystemSettingUtil.putGlobalSetting("gps_debug_switch", switchStatus);
        } catch (NumberFormatException e) {
            LogKit.errorWithTag(tag, "setGPSLog error: " + e.getMessage());
        }
    }

    public final void applyGpsModel(GPSModel gpsModel) {
        if (gpsModel.getQCOMEnable() != config.getQCOMEnable()) {
            setGpsLog(gpsModel.getQCOMEnable());
            config.setQCOMEnable(gpsModel.getQCOMEnable());
        }
    }

    public final boolean isGpsLogEnabled() {
        int result = SystemSettingUtil.getGlobalSetting("gps_debug_switch", 0);
        LogKit.debugWithTag(tag, "getGPSLog, result=" + result);
        // Only exactly 1 counts as enabled. 0, which is the default when the setting is unset, or
        // any other value such as 2 gives false.
        return result == 1 ? true : false;
    }
}
