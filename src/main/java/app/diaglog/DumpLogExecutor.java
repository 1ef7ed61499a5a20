/*
 * Maps the dump switches in DumpModel to the "persist.sys.mtk.pwkdump" and
 * "persist.sys.mtk.mrdump" properties. Reading fills all three model flags, but onConfigChange
 * writes back only the full dump flag. That change also requests a reboot countdown. Capture start
 * and stop only log.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.DumpModel;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;
import app.logkit.util.RebootUtil;

/**
 * DUMP日志参数执行器
 * 管理系统 DUMP 配置，控制 MTK 音量触发 DUMP、MR DUMP 等设置
 */
public class DumpLogExecutor extends ConfigFeature<DumpModel> {

    @Override
    public Class<?> getConfigClass() {
        return DumpModel.class;
    }

    @Override
    public void resetData() {
        // 无需重置
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onConfigChange");
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onConfigChange");
    }

    @Override
    public DumpModel createDefaultConfig() {
        return fillModel(config);
    }


    /**
     * 填充模型数据
     *
     * @param model 模型对象，若为 null 则创建新对象
     * @return 填充后的模型对象
     */
    public final DumpModel fillModel(DumpModel model) {
        if (model == null) {
            model = new DumpModel();
        }
        // Reads as on only when the property is exactly 1. Any other value, including 2, gives
        // false.
        model.setMTKVolumeTrigger(PropertyUtil.getIntProperty("persist.sys.mtk.pwkdump", 0 /*default*/) == 1);
        model.setMTKFullMiniDump(PropertyUtil.getIntProperty("persist.sys.mtk.mrdump", 0) == 1);
        // Both the mini and the full dump flag come from the same mrdump property, so they always
        // read alike.
        model.setMTKFullDump(PropertyUtil.getIntProperty("persist.sys.mtk.mrdump", 0) == 1);
        return model;
    }

    @Override
    public void onConfigChange(DumpModel newData) {
        LogKit.debugWithTag(TAG, "onConfigChange");
        applyDumpConfig(newData);
    }


    /**
     * 设置 MR DUMP 开关
     * @param enable 是否启用
     */
    public final void setMRDump(boolean enable) {
        LogKit.debugWithTag(TAG, "setMRDump: enable=" + enable);
        // Written as "1" or "0", which matches the exactly-1 test in fillModel.
        PropertyUtil.setProperty("persist.sys.mtk.mrdump", enable ? "1" : "0");
    }

    /**
     * 应用 Dump 配置变更
     *
     * @param newData 新的配置数据
     */
    public final void applyDumpConfig(DumpModel newData) {
        LogKit.debugWithTag(TAG, "setMTKfulldump is: " + newData.getMTKFullDump());
        // Only the full dump flag is compared. A change writes the property, updates config, then
        // starts the reboot countdown. An unchanged value does nothing.
        if (newData.getMTKFullDump() != config.getMTKFullDump()) {
            setMRDump(newData.getMTKFullDump());
            config.setMTKFullDump(newData.getMTKFullDump());
            RebootUtil.requestRebootCountdown();
        }
    }
}
