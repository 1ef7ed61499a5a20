/*
 * Switches display brightness and light-sensor debug logging on and off around a capture session,
 * driven by two flags in a BrightnessModel held in config. applyConfig copies both flags from the
 * incoming model. startCapture enables only the logs whose flags are set, and stopCapture disables
 * both unconditionally. Each switch is an asynchronous dump to a system service, so the calls
 * return before the service acts.
 */
package app.diaglog;

import app.log3.LogKit;
import system.util.DumpUtil;

import com.oplus.olc.dependence.logmodel.BrightnessModel;

public class BrightnessLogExecutor extends ConfigFeature<BrightnessModel> {
    public static final String TAG = "b";

    @Override
    public Class<?> getConfigClass() {
        return BrightnessModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        config = createData();
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog mCurrentData : " + config);
        applyBrightnessDump();
        applySensorDump();
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onStopCatchLog mCurrentData : " + config);
        disableDisplayLog();
        disableSensorLog();
    }

    public final BrightnessModel createData() {
        BrightnessModel data = new BrightnessModel();
        return data;
    }

    @Override
    public BrightnessModel createDefaultConfig() {
        LogKit.debugWithTag(TAG, "initData");
        return createData();
    }

    @Override
    public void applyConfig(BrightnessModel data) {
        LogKit.debugWithTag(TAG, "onConfigChange newData : " + data);
        // data is dereferenced without a null check, so callers must pass a model.
        config.setBrightnessDumpLog(data.getBrightnessDumpLog());
        config.setSensorDumpLog(data.getSensorDumpLog());
    }

    public final void setBrightness(boolean isOn) {
        // Dumps "log all 1" or "log all 0" to the display service.
        DumpUtil.dumpAsync("display", new String[]{"log", "all", (isOn) ? "1" : "0"});
    }

    @Override
    public void setConfig(BrightnessModel data) {
        LogKit.debugWithTag(TAG, "setData newData : " + data);
        super.setConfig(data);
    }

    public final void disableDisplayLog() {
        setBrightness(false);
    }

    public final void disableSensorLog() {
        setSensor(false);
    }

    public final void setSensor(boolean isOn) {
        // The sensor service takes fusionlight_debug with true or false instead of the 1 or 0 used
        // for the display service.
        DumpUtil.dumpAsync("sensorservice", new String[]{"fusionlight_debug", (isOn) ? "true" : "false"});
    }

    public final void applyBrightnessDump() {
        if (config.getBrightnessDumpLog()) {
            setBrightness(true);
        }
    }

    public final void applySensorDump() {
        if (config.getSensorDumpLog()) {
            setSensor(true);
        }
    }
}
