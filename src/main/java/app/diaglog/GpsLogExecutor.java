/*
 * Controls GPS logging through the shared "persist.sys.mtk.logtype" integer and the log save path
 * sent by MtkBroadcastUtil. The enabled state is read from bit 0x10 alone, but writes set or clear
 * bits 0x10 and 0x20 together. onConfigChange applies the enable flag and the path only when they
 * differ from config. startCapture re-applies both from config, and stopCapture clears the bits
 * whatever config holds.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.GPSModel;

import app.diagnostics.MtkBroadcastUtil;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

/**
 * GPS日志参数执行器
 * 管理GPS日志配置，控制GPS日志开关和存储路径
 */
public class GpsLogExecutor extends ConfigFeature<GPSModel> {

    @Override
    public Class<?> getConfigClass() {
        return GPSModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(tag, "onDataReset");
        fillModel(config);
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        applyOnStart();
        restoreLogPath();
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        disableLog();
    }

    /**
     * 检查GPS日志是否启用
     *
     * @return true 表示已启用，false 表示未启用
     */
    public final boolean isGpsLogEnabled() {
        int logType = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        LogKit.debugWithTag(tag, "getGpsLog logtype " + logType);
        // Example: a logtype of 0x30 gives true, and 0x20 alone gives false, since bit 0x20 is not
        // checked.
        return (logType & 0x10) != 0;
    }

    @Override
    public GPSModel createDefaultConfig() {
        GPSModel model = new GPSModel();
        fillModel(model);
        return model;
    }

    @Override
    public void onConfigChange(GPSModel newData) {
        LogKit.debugWithTag(tag, "onConfigChange");
        applyEnable(newData);
        applyLogPath(newData);
    }

    /**
     * 填充模型数据
     *
     * @param model 模型对象
     */
    public final void fillModel(GPSModel model) {
        model.setMTKEnable(isGpsLogEnabled());
        // The path is always reset to 0 rather than read back, so fillModel's result never
        // reflects a path set earlier.
        model.setMTKLogPath(0);
    }

    /**
     * 设置连接系统日志类型
     *
     * @param enable true 表示启用，false 表示禁用
     */
    public final void setConnsysLogType(boolean enable) {
        // Keeps all other bits. A previous value of 0x40 becomes 0x70 (112) on enable and returns
        // to 0x40 on disable, which leaves the Bluetooth host bit intact.
        int prevLogType = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        int newLogType = prevLogType;
        if (enable) {
            newLogType |= 0x10;
            newLogType |= 0x20;
        } else {
            newLogType &= ~0x10;
            newLogType &= ~0x20;
        }
        LogKit.verboseWithTag(tag, "set connsys logtype: " + newLogType + ", " + enable);
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(newLogType));
    }

    /**
     * 设置GPS日志保存路径
     *
     * @param value 保存路径值
     */
    public final void setGpsLogPath(int value) {
        LogKit.debugWithTag(tag, "setGpsLogPath: value=" + value + ";actual value=" + (value + 1));
        // The model value is one less than the value sent: a model value of 0 is sent as 1.
        MtkBroadcastUtil.setLogSavePath(value + 1);
    }

    /**
     * 应用启用配置变更
     *
     * @param newData 新的配置数据
     */
    public final void applyEnable(GPSModel newData) {
        if (newData.getMTKEnable() != config.getMTKEnable()) {
            setConnsysLogType(newData.getMTKEnable());
            config.setMTKEnable(newData.getMTKEnable());
        }
    }

    /**
     * 应用启动配置
     */
    public final void applyOnStart() {
        // Only an enabled config writes at start. A disabled one leaves the bits as they are.
        if (config.getMTKEnable() == true) {
            setConnsysLogType(true);
        }
    }

    /**
     * 应用日志路径配置变更
     *
     * @param newData 新的配置数据
     */
    public final void applyLogPath(GPSModel newData) {
        if (newData.getMTKLogPath() != config.getMTKLogPath()) {
            setGpsLogPath(newData.getMTKLogPath());
            config.setMTKLogPath(newData.getMTKLogPath());
        }
    }

    /**
     * 恢复日志路径
     */
    public final void restoreLogPath() {
        // Negative path values are never sent. 0 and above are re-sent on every start.
        if (config.getMTKLogPath() >= 0) {
            setGpsLogPath(config.getMTKLogPath());
        }
    }

    /**
     * 禁用日志
     */
    public final void disableLog() {
        // Clears both bits even if logging was never enabled.
        setConnsysLogType(false);
    }

}
