/*
 * Turns a SurfaceFlinger display dump on at capture start when the model's enable flag is set, and
 * turns it off at capture stop. The dump call is made asynchronously. Config changes copy only the
 * enable flag, and reset replaces the config with a fresh model.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.DisplayModel;

import app.log3.LogKit;
import system.util.DumpUtil;

public class DisplayLogger extends ConfigFeature<DisplayModel> {
    public static final String TAG = "d";

    @Override
    public Class<?> getConfigClass() {
        return DisplayModel.class;
    }

    @Override
    public DisplayModel createDefaultConfig() {
        LogKit.debugWithTag(TAG, "initData");
        return createModel();
    }

    @Override
    public void onConfigChange(DisplayModel model) {
        LogKit.debugWithTag(TAG, "onConfigChange newData : " + model);
        config.setEnable(model.getEnable());
    }

    @Override
    public void setConfig(DisplayModel data) {
        LogKit.debugWithTag(TAG, "setData newData : " + data);
        super.setConfig(data);
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        // Reset swaps in a new object rather than clearing fields, so any other reference to the
        // old config keeps its old values.
        config = createModel();
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog mCurrentData : " + String.valueOf(config));
        if (config.getEnable()) setDisplayDump(true);
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onStopCatchLog mCurrentData : " + String.valueOf(config));
        // Stop always sends close, even when start skipped open because enable was false.
        setDisplayDump(false);
    }

    public final DisplayModel createModel() {
        return new DisplayModel();
    }

    public final void setDisplayDump(boolean start) {
        // The dump arguments are "--dps" followed by "open" or "close".
        DumpUtil.dumpAsync("SurfaceFlinger", new String[]{"--dps", start ? "open" : "close"});
    }
}
