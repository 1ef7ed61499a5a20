/*
 * Links the Bluetooth log switches in BluetoothModel to vendor system properties. The advance log
 * state is read from the host and firmware log level properties. startCapture and stopCapture set
 * or clear bit 0x40 of the shared "persist.sys.mtk.logtype" integer. When the model asks for it,
 * they also switch the advance log levels. onConfigChange stores the btc flag for the next start
 * and applies only an advance-log change. Turning the advance log on also turns the adapter off,
 * so createDefaultConfig must have set bluetoothAdapter before that path runs.
 */
package app.diaglog;

import android.bluetooth.BluetoothAdapter;

import com.oplus.olc.dependence.logmodel.BluetoothModel;

import app.diagnostics.WifiLogCompatHelper;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

/**
 * 蓝牙日志参数执行器
 * 管理蓝牙相关日志配置，控制蓝牙高级日志、日志类型和单元测试命令
 */
public class BluetoothLogExecutor extends ConfigFeature<BluetoothModel> {
    /**
     * Set only in createDefaultConfig. setBtAdvanceLog calls disable() on it in its enable branch.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Copied from the model in onConfigChange and read at the next startCapture, so a change made
     * during capture takes effect only on the following start.
     */
    public boolean btcOpen = false;

    @Override
    public Class<?> getConfigClass() {
        return BluetoothModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        // Refreshes the advance-log flag in the existing config from the live properties, so the
        // model matches the device rather than the last saved value.
        fillModel(config);
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog");
        // The host log bit is set on every start, whatever the model holds. stopCapture clears it
        // again.
        setBtHostLogType(true);
        if (config.getMTKBTAdvanceLog()) {
            setBtAdvanceLog(true);
        }
        if (btcOpen) {
            //设置维测log补充log
            WifiLogCompatHelper.setUnitTestCmds();
        }
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onStopCatchLog");
        setBtHostLogType(false);
        if (config.getMTKBTAdvanceLog()) {
            setBtAdvanceLog(false);
        }
    }

    @Override
    public BluetoothModel createDefaultConfig() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // config may not exist yet here, and fillModel then builds a new model.
        return fillModel(config);
    }

    /**
     * 填充模型数据
     *
     * @param model 模型对象，若为 null 则创建新对象
     * @return 填充后的模型对象
     */
    public final BluetoothModel fillModel(BluetoothModel model) {
        if (model == null) {
            model = new BluetoothModel();
        }
        model.setMTKBTAdvanceLog(isAdvanceLogEnabled());
        return model;
    }

    /**
     * 检查蓝牙高级日志是否启用
     *
     * @return true 表示已启用，false 表示未启用
     */
    public final boolean isAdvanceLogEnabled() {
        String hostLogLevel = PropertyUtil.getPropertyOrDefault("persist.vendor.bluetooth.hostloglevel","default");
        String fwLogLevel = PropertyUtil.getPropertyOrDefault("persist.vendor.bluetooth.fwloglevel","default");
        // Either level counts as enabled. For example, host "sqc" with firmware "default" returns
        // true, and both "default" returns false.
        return !(hostLogLevel.equals("default")) || !(fwLogLevel.equals("default"));
    }

    @Override
    public void onConfigChange(BluetoothModel newData) {
        LogKit.debugWithTag(TAG, "onConfigChange");
        btcOpen = newData.getBtcOpen();
        LogKit.debugWithTag(TAG, "sendFTMCommand onConfigChange  = " + btcOpen);
        applyConfig(newData);
    }

    /**
     * 设置蓝牙高级日志
     *
     * @param enable true 表示启用，false 表示禁用
     */
    public final void setBtAdvanceLog(boolean enable) {
        LogKit.debugWithTag(TAG, "setBtAdvanceLog: enable= " + enable);
        boolean logOff = PropertyUtil.getBooleanProperty("persist.sys.oplus.bt.log_off_bt", false);
        LogKit.debugWithTag(TAG, "persist.sys.oplus.bt.log_off_bt:  " + logOff);
        // Levels are written only when they are not already non-default and the log-off property
        // is false. disable() turns the adapter off, and its result is only logged.
        if (enable && !isAdvanceLogEnabled() && !logOff) {
            PropertyUtil.setProperty("persist.vendor.bluetooth.hostloglevel", "sqc");
            PropertyUtil.setProperty("persist.vendor.bluetooth.fwloglevel", "debug");
            boolean ret = bluetoothAdapter.disable();
            LogKit.verboseWithTag(TAG, "disable: " + ret);
        } else if (!enable && isAdvanceLogEnabled()) {
            PropertyUtil.setProperty("persist.vendor.bluetooth.hostloglevel", "default");
            PropertyUtil.setProperty("persist.vendor.bluetooth.fwloglevel", "default");
        }
    }

    /**
     * 设置蓝牙主机日志类型
     *
     * @param enable true 表示启用，false 表示禁用
     */
    public final void setBtHostLogType(boolean enable){
        // Read-modify-write that keeps every other bit. With a previous value of 16, enabling
        // gives 80 (16|0x40), and disabling from 80 gives 16 again. GpsLogExecutor uses bits 0x10
        // and 0x20 of the same property.
        int prevLogType = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        int newLogType = prevLogType;
        if(enable) {
            newLogType |= 0x40;
        } else {
            newLogType &= ~0x40;
        }
        LogKit.verboseWithTag(TAG, "set bt host, logtype: " + newLogType + ", " + enable);
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(newLogType));
    }

    /**
     * 应用配置变更
     *
     * @param newData 新的配置数据
     */
    public final void applyConfig(BluetoothModel newData) {
        // Acts only on a change. The property write happens before config is updated, so config
        // records the state that was last requested.
        if (newData.getMTKBTAdvanceLog() != config.getMTKBTAdvanceLog()) {
            setBtAdvanceLog(newData.getMTKBTAdvanceLog());
            config.setMTKBTAdvanceLog(newData.getMTKBTAdvanceLog());
        }
    }
}
