/*
 * Applies WLanModel's verbose log, packet log and packet buffer size settings to WLAN logging, and
 * tracks a btc flag that gates unit-test commands. Packet log and buffer size are stored as system
 * properties that readWlanState reads back, while verbose logging goes through
 * WifiLogCompatHelper. Capture start switches on what config enables and stop switches it off.
 * onConfigChange writes only the settings that differ from config, then records them.
 */
package app.diaglog;

import app.log3.LogKit;
import app.diagnostics.WifiLogCompatHelper;
import app.logkit.util.PropertyUtil;
import settings.SettingsStore;

import com.oplus.olc.dependence.logmodel.WLanModel;

public class WlanLogExecutor extends ConfigFeature<WLanModel> {
    /**
     * btcOpen is persisted under btc_open_status. onConfigChange sends the unit-test commands only
     * when btcReady is also true, while onStartCatchLog checks btcOpen alone.
     */
    public boolean btcOpen = false;
    public boolean btcReady = false;

    @Override
    public WLanModel createDefaultConfig() {
        WLanModel wLanModel = new WLanModel();
        readWlanState(wLanModel);
        return wLanModel;
    }

    @Override
    public Class<?> getConfigClass() {
        return WLanModel.class;
    }

    @Override
    public void onDataReset() {
        LogKit.debugWithTag(tag, "onDataReset");
        readWlanState(config);
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        if (config.getQCOMVerboseLog()) {
            setWifiLog(true);
        }
        if (config.getQCOMPacketLog()) {
            PropertyUtil.setProperty("persist.sys.wifipacketlog.state", "true");
        }

        // Buffer size 20 maps to "0" and any other size to "1". readWlanState maps "1" back to
        // 100, so a size of 50 reads back as 100.
        if (config.getQCOMPacketBufferSize() == 20) {
            PropertyUtil.setProperty("persist.sys.wifipktlog.buffsize", "0");
        } else {
            PropertyUtil.setProperty("persist.sys.wifipktlog.buffsize", "1");
        }

        // BTC start
        btcOpen = SettingsStore.getInstance().getBoolean("btc_open_status", Boolean.FALSE);
        if (btcOpen) {
            WifiLogCompatHelper.setUnitTestCmds();
        }
        // BTC end
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        if (config.getQCOMVerboseLog()) {
            setWifiLog(false);
        }
        if (config.getQCOMPacketLog()) {
            PropertyUtil.setProperty("persist.sys.wifipacketlog.state", "false");
        }

        // If start ran with size 20 the property is already "0", so only other sizes are reset
        // here.
        if (config.getQCOMPacketBufferSize() != 20) {
            PropertyUtil.setProperty("persist.sys.wifipktlog.buffsize", "0");
        }
    }

    @Override
    public void onConfigChange(WLanModel wLanModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        if (wLanModel.getQCOMVerboseLog() != config.getQCOMVerboseLog()) {
            setWifiLog(wLanModel.getQCOMVerboseLog());
            config.setQCOMVerboseLog(wLanModel.getQCOMVerboseLog());
        }

        if (wLanModel.getQCOMPacketLog() != config.getQCOMPacketLog()) {
            PropertyUtil.setProperty("persist.sys.wifipacketlog.state", "" + wLanModel.getQCOMPacketLog());
            config.setQCOMPacketLog(wLanModel.getQCOMPacketLog());
        }

        if (wLanModel.getQCOMPacketBufferSize() != config.getQCOMPacketBufferSize()) {
            if (wLanModel.getQCOMPacketBufferSize() == 20) {
                PropertyUtil.setProperty("persist.sys.wifipktlog.buffsize", "0");
            } else {
                PropertyUtil.setProperty("persist.sys.wifipktlog.buffsize", "1");
            }
            config.setQCOMPacketBufferSize(wLanModel.getQCOMPacketBufferSize());
        }

        // BTC start
        btcOpen = wLanModel.getBtcOpen();
        LogKit.debugWithTag(tag, "sendFTMCommand onConfigChange  = " + btcOpen);
        SettingsStore.getInstance().putBoolean("btc_open_status", btcOpen);
        if (btcOpen && btcReady) {
            WifiLogCompatHelper.setUnitTestCmds();
        }
        // BTC end
    }

    public final void setWifiLog(boolean enable) {
        LogKit.debugWithTag(tag, "setWifiLogEnable enable=" + enable);
        WifiLogCompatHelper.enableVerboseLogging(enable);
    }

    public final void readWlanState(WLanModel wLanModel) {
        // Only ever sets the packet flag to true; any other value leaves the model's flag as it
        // was. Verbose logging is not read from the device here.
        if (PropertyUtil.getPropertyOrEmpty("persist.sys.wifipacketlog.state").equals("true")) {
            wLanModel.setQCOMPacketLog(true);
        }

        if (PropertyUtil.getPropertyOrEmpty("persist.sys.wifipktlog.buffsize").equals("1")) {
            wLanModel.setQCOMPacketBufferSize(100);
        } else {
            wLanModel.setQCOMPacketBufferSize(20);
        }
    }
}
