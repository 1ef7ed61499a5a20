/*
 * Starts sensor logging through the service wrapper at capture start when the model's sensor flag
 * is set, and always stops it at capture stop. A config change ends by adopting the incoming model
 * object itself as config.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.SensorModel;

import app.diagnostics.OplusServiceWrapper;
import app.log3.LogKit;

public class SensorLogger extends ConfigFeature<SensorModel> {
    public SensorLogger(boolean setting){}
    @Override
    public Class<?> getConfigClass() {
        return SensorModel.class;
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        if (config.getLoggerSensorEnable()) {
            OplusServiceWrapper.getInstance().startSensorLog(true);
        }
    }

    @Override
    public void stopCapture() {
        OplusServiceWrapper.getInstance().stopSensorLog();
    }

    @Override
    public void resetData() {}

    @Override
    public SensorModel createDefaultConfig() {
        return new SensorModel();
    }

    @Override
    public void onConfigChange(SensorModel model) {
        if(config.getEnable() != model.getEnable()) {
            config.setEnable(model.getEnable());
        }
        if(config.isDropService() != model.isDropService()) {
            config.setDropService(model.isDropService());
        }
        // From here on, config is the caller's object, so later changes the caller makes to it
        // show up here.
        config = model;
    }
}
