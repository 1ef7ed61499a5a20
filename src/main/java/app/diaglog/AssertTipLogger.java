/*
 * Keeps a persisted system property in step with the red-screen model's enable flag, and hides the
 * on-screen assert message when an incoming model asks for a clear. Capture start, capture stop
 * and reset do nothing here.
 */
package app.diaglog;

import android.os.OplusAssertTip;

import com.oplus.olc.dependence.logmodel.RedScreenModel;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class AssertTipLogger extends ConfigFeature<RedScreenModel> {
    @Override
    public Class<?> getConfigClass() {
        return RedScreenModel.class;
    }

    @Override
    public RedScreenModel createDefaultConfig() {
        return createDefaultModel();
    }

    @Override
    public void onConfigChange(RedScreenModel model) {
        // The property is written only when enable actually differs from the held config, so
        // repeated identical updates leave it untouched.
        if (model.getEnable() != config.getEnable()) {
            PropertyUtil.setProperty("persist.sys.assert.state", model.getEnable() + "");
            config.setEnable(model.getEnable());
        }
        if (model.getClear()) hideAssertTip();
    }

    @Override
    public void startCapture() {}
    @Override
    public void stopCapture() {}
    @Override
    public void resetData() {}

    public final RedScreenModel createDefaultModel() {
        RedScreenModel model = new RedScreenModel();
        // The default reads back the same property that onConfigChange writes, so it reflects the
        // last stored enable state; clear always starts false.
        model.setEnable(PropertyUtil.getBooleanProperty("persist.sys.assert.state", false));
        model.setClear(false);
        return model;
    }

    public final void hideAssertTip() {
        LogKit.debugWithTag(tag, "hideAssertMessage");
        OplusAssertTip.getInstance().hideAssertMessage();
    }
}
