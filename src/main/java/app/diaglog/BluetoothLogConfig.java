/*
 * Mirrors a settings model's Bluetooth protocol-log flag into the persist.sys.btlog.enable system
 * property, and optionally sends unit test commands when capture starts. onConfigChange records
 * the btcOpen value and passes the model to applyModel, which writes the property only when the
 * flag differs from the stored config. startCapture turns logging on if the stored config asks for
 * it; stopCapture always turns it off. The config object and TAG come from ConfigFeature.
 */
package app.diaglog;

import android.bluetooth.BluetoothAdapter;

import com.oplus.olc.dependence.logmodel.BluetoothModel;

import app.diagnostics.WifiLogCompatHelper;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class BluetoothLogConfig extends ConfigFeature<BluetoothModel> {
    /**
     * Set only by onConfigChange and read by startCapture. It starts false, so no unit test
     * commands are sent before the first config change.
     */
    private boolean btcOpen = false;

    /**
     * 设置蓝牙协议打印
     */
    private void setBluetoothLog(boolean enable) {
        LogKit.debugWithTag(TAG, "setBluetoothLog: enable=" + enable);
        // Current property value, treated as 0 when unset. It is compared against the wanted 1/0
        // so that an unchanged state causes no write and leaves the adapter alone.
        int value = PropertyUtil.getIntProperty("persist.sys.btlog.enable", 0);
        LogKit.debugWithTag(TAG, "BTLog_KEY--mode= " + value);
        boolean property = PropertyUtil.getBooleanProperty(
                "persist.sys.oplus.bt.log_off_bt", false);
        LogKit.debugWithTag(TAG, "persist.sys.oplus.bt.log_off_bt:  " + property);
        boolean isEnabled = enable;
        // Example: enable=true with a stored 0 writes "1". enable=true with a stored 1 skips the
        // whole block.
        if ((isEnabled ? 1 : 0) != value) {
            PropertyUtil.setProperty("persist.sys.btlog.enable", isEnabled ? "1" : "0");
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // The adapter is switched off only when enabling, only if it is currently on, and only
            // if persist.sys.oplus.bt.log_off_bt is not true.
            if (enable && adapter.isEnabled() && !property) {
                boolean disable = adapter.disable();
                LogKit.debugWithTag(TAG, "BTLog_KEY--disable =" + disable);
            }
        }
    }

    /**
     * 配置变动时触发
     */
    @Override
    public void onConfigChange(BluetoothModel model) {
        LogKit.debugWithTag(TAG, "onConfigChange");
        // Stored before applyModel so that a later startCapture sees the newest btcOpen value even
        // when the protocol-log flag itself did not change.
        btcOpen = model.getBtcOpen();
        LogKit.debugWithTag(TAG, "sendFTMCommand onConfigChange  = " + btcOpen);
        applyModel(model);
    }

    /**
     * 启动抓取
     */
    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog");
        // Reads the stored config rather than the property, so the flag must already have been
        // applied through onConfigChange or resetData.
        if (config.getQCOMBTProtocolLog()) {
            setBluetoothLog(true);
        }
        if (btcOpen) {
            WifiLogCompatHelper.setUnitTestCmds();
        }

    }

    /**
     * 结束抓取
     */
    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog");
        // Unconditional, but setBluetoothLog writes nothing if the property is already "0".
        setBluetoothLog(false);
    }

    /**
     * 默认配置：关闭蓝牙协议打印
     */
    @Override
    public BluetoothModel createDefaultConfig() {
        BluetoothModel model = new BluetoothModel();
        model.setQCOMBTProtocolLog(false);
        return model;
    }

    /**
     * 恢复默认项
     */
    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        // Goes through applyModel, so the property is only written when the stored flag is
        // currently on.
        applyModel(createDefaultConfig());
    }

    /**
     * 根据设置页面数据，更新蓝牙协议打印设置
     *
     * @param nConfig 配置页面数据
     */
    private void applyModel(BluetoothModel nConfig) {
        // The property write happens before the stored flag is updated. Passing the same model
        // twice therefore writes the property at most once.
        if (nConfig.getQCOMBTProtocolLog() != config.getQCOMBTProtocolLog()) {
            setBluetoothLog(nConfig.getQCOMBTProtocolLog());
            config.setQCOMBTProtocolLog(nConfig.getQCOMBTProtocolLog());
        }
    }

    /**
     * 返回配置模型类
     */
    @Override
    public Class<?> getConfigClass() {
        return BluetoothModel.class;
    }
}
