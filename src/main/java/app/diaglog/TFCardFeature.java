/*
 * Keeps the config's enable flag in step with the persist.sys.log.tf system property. Creation and
 * reset read the property into the model, applyConfig writes changes to it, and start and stop
 * turn it on or off.
 */
package app.diaglog;

import app.logkit.util.PropertyUtil;
import com.oplus.olc.dependence.logmodel.TFCardModel;

public class TFCardFeature extends ConfigFeature<TFCardModel> {

    @Override
    public void resetData() {
        loadProperty(config);
    }

    @Override
    public void startCapture() {
        if(config.getEnable()){
            PropertyUtil.setProperty("persist.sys.log.tf", "true");
        }
    }

    @Override
    public void stopCapture() {
        // Stopping clears both the property and the flag, even if capture was never enabled. The
        // next start then does nothing until applyConfig enables it again.
        PropertyUtil.setProperty("persist.sys.log.tf", "false");
        config.setEnable(false);
    }

    @Override
    public TFCardModel createDefaultConfig() {
        TFCardModel model = new TFCardModel();
        loadProperty(model);
        return model;
    }

    @Override
    public Class<?> getConfigClass() {
        return TFCardModel.class;
    }

    @Override
    public void applyConfig(TFCardModel model) {
        if(config.getEnable() != model.getEnable()) {
            PropertyUtil.setProperty("persist.sys.log.tf", model.getEnable() + "");
            config.setEnable(model.getEnable());
        }
    }
    public final void loadProperty(TFCardModel model) {
        // When the property is unset, the feature counts as disabled.
        boolean enable = PropertyUtil.getBooleanProperty("persist.sys.log.tf", false);
        model.setEnable(enable);
    }
}
