/*
 * Controls continuous systrace capture through a config that holds an enable flag and a duration.
 * Default and reset configs take their enable value from the helper's current continuous-systrace
 * state and set the duration to 0. Start and stop act only when the flag is enabled. applyConfig
 * starts or stops tracing when the flag flips, then records and broadcasts the new state.
 */
package app.diaglog;

import app.diagnostics.SystraceHelper;
import app.log3.LogKit;
import com.oplus.olc.dependence.logmodel.SystraceModel;

public class SystraceFeature extends ConfigFeature<SystraceModel>{

    @Override
    public void resetData() {
        LogKit.debugWithTag(tag,"onDataReset");
        resetModel(config);
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag,"onStartCatchLog");
        if(config.getEnable()) {
            startLogging();
        }
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag,"onStopCatchLog");
        if(config.getEnable()) {
            stopLogging();
        }
    }

    @Override
    public SystraceModel createDefaultConfig() {
        // The base constructor calls this while config is still null, so resetModel builds a fresh
        // model.
        return resetModel(config);
    }


    @Override
    public Class<?> getConfigClass() {
        return SystraceModel.class;
    }

    public final SystraceModel resetModel(SystraceModel model) {
        if(model==null){
            model = new SystraceModel();
        }
        model.setDuration(0);
        model.setEnable(SystraceHelper.getInstance().isContSystraceEnabled());
        return model;
    }

    @Override
    public void applyConfig(SystraceModel model) {
        LogKit.debugWithTag(tag,"onConfigChange");
        // The duration is copied before the enable check so that startLogging below uses the new
        // value.
        if(model.getDuration()!=config.getDuration()){
            config.setDuration(model.getDuration());
        }
        if(model.getEnable() != config.getEnable()){
            if(model.getEnable()){
                startLogging();
            }else {
                stopLogging();
            }
            config.setEnable(model.getEnable());
            SystraceHelper.getInstance().sendSystraceStatus(model.getEnable());
        }
    }

    public final void startLogging() {
        SystraceHelper.getInstance().startSystrace(config.getDuration());
    }

    public final void stopLogging() {
        SystraceHelper.getInstance().stopSystrace();
    }
}
