/*
 * Starts and stops two explorer services by setting debug properties to 1 at capture start and to
 * 0 at capture stop, each only when its model flag is on. Config changes copy both flags, and
 * reset replaces config with a new model.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.ExplorerModel;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class ExplorerLogger extends ConfigFeature<ExplorerModel> {
    public static final String TAG = "h";

    @Override
    public Class<?> getConfigClass() {
        return ExplorerModel.class;
    }

    @Override
    public ExplorerModel createDefaultConfig() {
        LogKit.debugWithTag(TAG, "initData");
        return createModel();
    }

    @Override
    public void onConfigChange(ExplorerModel model) {
        LogKit.debugWithTag(TAG, "onConfigChange newData : " + model);
        // Only these two fields are copied; anything else on the incoming model is ignored.
        config.setExplorerLog(model.getExplorerLog());
        config.setExplorerDump(model.getExplorerDump());
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        config = null;
        config = createModel();
    }

    @Override
    public void startCapture() {
        if (config.getExplorerLog()){
            // 启动 explorerlog 服务
            PropertyUtil.setProperty("debug.explorerlog.started", "1");
        }
        if (config.getExplorerDump()){
            // 启动  explorerdump 服务
            PropertyUtil.setProperty("debug.explorerdump.started", "1");
        }
    }

    @Override
    public void stopCapture() {
        // Stop checks the current flags, so a flag turned off between start and stop leaves that
        // property at 1.
        if (config.getExplorerLog()){
            // 关闭 explorerlog 服务
            PropertyUtil.setProperty("debug.explorerlog.started", "0");
        }
        if (config.getExplorerDump()){
            // 关闭  explorerdump 服务
            PropertyUtil.setProperty("debug.explorerdump.started", "0");
        }
    }

    public final ExplorerModel createModel() {
        return new ExplorerModel();
    }
}
