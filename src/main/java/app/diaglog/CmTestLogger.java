/*
 * Turns a CM test mode on or off by writing a persisted property and broadcasting the new state,
 * and deletes a log directory on request. Defaults and resets are read back from the same
 * property. onConfigChange routes through syncModel, which calls setCmTest only when enable
 * changed but passes the clear flag on every update.
 */
package app.diaglog;

import android.content.Intent;

import com.oplus.olc.dependence.logmodel.CMTestModel;

import java.io.File;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;

public class CmTestLogger extends ConfigFeature<CMTestModel> {
    @Override
    public Class<?> getConfigClass() {
        return CMTestModel.class;
    }

    @Override
    public CMTestModel createDefaultConfig() {
        CMTestModel model = new CMTestModel();
        loadFromProperty(model);
        return model;
    }

    @Override
    public void onConfigChange(CMTestModel model) {
        LogKit.debugWithTag(tag, "onConfigChange");
        syncModel(model);
    }

    @Override
    public void startCapture() {}
    @Override
    public void stopCapture() {}
    @Override
    public void resetData() {
        loadFromProperty(config);
    }

    public final void clearCmTestLog(boolean clear) {
        LogKit.debugWithTag(tag, "cleanCMtestLog: clear=" + clear);
        if (clear) {
            // The directory is deleted only when asked, and the clear flag on the held config is
            // then reset, so the clear works as a one-shot request.
            FileUtils2.INSTANCE.deleteDirectory(new File("/sdcard/DMLog"));
            config.setClearLog(false);
        }
    }

    public final void setCmTest(boolean enable) {
        LogKit.debugWithTag(tag, "setCMTest: enable=" + enable);
        PropertyUtil.setProperty("persist.sys.debug.ForCMTest", enable ? "true" : "false");
        Intent intent = new Intent("com.oplus.CMlog");
        // Receivers get the state as an int extra, 1 for on and 0 for off, and the broadcast goes
        // only to holders of the named permission.
        intent.putExtra("enable", enable ? 1 : 0);
        AppUtils.getAppContext().sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }

    public final void loadFromProperty(CMTestModel model) {
        model.setEnable(PropertyUtil.getBooleanProperty("persist.sys.debug.ForCMTest", false));
        model.setClearLog(false);
    }

    public final void syncModel(CMTestModel model) {
        // 保存新配置
        if (model.getEnable() != config.getEnable()) {
            setCmTest(model.getEnable());
            config.setEnable(model.getEnable());
        }
        // This runs on every update, whether or not enable changed.
        clearCmTestLog(model.getClearLog());
    }
}
