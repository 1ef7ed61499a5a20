/*
 * Keeps the persist.sys.nfc.debug property in step with NFCModel's enable flag. Config changes and
 * data resets write the property only when the flag differs from config, then record the new
 * value. Capture start turns it on only when config enables it, and capture stop always turns it
 * off.
 */
package app.diaglog;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

import com.oplus.olc.dependence.logmodel.NFCModel;

public class NfcLogExecutor extends ConfigFeature<NFCModel> {
    @Override
    public NFCModel createDefaultConfig() {
        return createModel();
    }

    @Override
    public Class<?> getConfigClass() {
        return NFCModel.class;
    }

    @Override
    public void onDataReset() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Applying the value just read aligns config with the device; the property write only
        // repeats what is already set.
        applyNfcModel(createModel());
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        if (config.getEnable()) {
            setNfcDebug(true);
        }
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        // Always written false on stop, while config keeps its flag so the next start turns
        // debugging on again.
        setNfcDebug(false);
    }

    @Override
    public void onConfigChange(NFCModel nfcModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        applyNfcModel(nfcModel);
    }

    public final NFCModel createModel() {
        NFCModel model = new NFCModel();
        model.setEnable(PropertyUtil.getBooleanProperty("persist.sys.nfc.debug", false));
        return model;
    }

    public final void setNfcDebug(boolean enable) {
        PropertyUtil.setProperty("persist.sys.nfc.debug", enable ? "true" : "false");
    }

    public final void applyNfcModel(NFCModel model) {
        if (model.getEnable() != config.getEnable()) {
            setNfcDebug(model.getEnable());
            config.setEnable(model.getEnable());
        }
    }
}
