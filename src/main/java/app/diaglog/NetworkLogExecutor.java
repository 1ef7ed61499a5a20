/*
 * Keeps the persist.sys.qmilog.switch property in step with NetworkModel's QMI log flag. Config
 * changes and data resets write the property only when the flag differs from config, then record
 * the new value. Capture start turns it on only when config enables it, and capture stop always
 * turns it off.
 */
package app.diaglog;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

import com.oplus.olc.dependence.logmodel.NetworkModel;

public class NetworkLogExecutor extends ConfigFeature<NetworkModel> {
    @Override
    public NetworkModel createDefaultConfig() {
        return createModel();
    }

    @Override
    public Class<?> getConfigClass() {
        return NetworkModel.class;
    }

    @Override
    public void onDataReset() {
        LogKit.debugWithTag(tag, "onDataReset");
        applyNetworkModel(createModel());
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        if (config.getQMILog()) {
            setQmiLog(true);
        }
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        // Runs regardless of config, so stopping always leaves the property "false" while config
        // keeps its flag for the next start.
        setQmiLog(false);
    }

    @Override
    public void onConfigChange(NetworkModel networkModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        applyNetworkModel(networkModel);
    }

    public final NetworkModel createModel() {
        NetworkModel model = new NetworkModel();
        model.setQMILog(PropertyUtil.getBooleanProperty("persist.sys.qmilog.switch", false));
        return model;
    }

    public final void setQmiLog(boolean enable) {
        LogKit.debugWithTag(tag, "setQMILog: enable=" + enable);
        PropertyUtil.setProperty("persist.sys.qmilog.switch", enable ? "true" : "false");
    }

    public final void applyNetworkModel(NetworkModel model) {
        if (model.getQMILog() != config.getQMILog()) {
            setQmiLog(model.getQMILog());
            config.setQMILog(model.getQMILog());
        }
    }
}
