/*
 * Maps a WLanModel onto MTK network logging: bit 2 of persist.sys.mtk.logtype, MtkBroadcastUtil
 * network checks, package limits and WLAN log size, and verbose logging through
 * WifiLogCompatHelper. onConfigChange sends changed fields and stores them in the inherited
 * config; the ping and package-limit settings are handled only while the network log is enabled. A
 * btc flag is kept in SettingsStore under btc_open_status, read at startCapture and written on
 * every config change.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.WLanModel;

import app.logkit.util.PropertyUtil;
import app.log3.LogKit;
import app.diagnostics.MtkBroadcastUtil;
import app.diagnostics.WifiLogCompatHelper;
import settings.SettingsStore;

public class MtkWlanLogExecutor extends ConfigFeature<WLanModel> {
    /**
     * Last known btc state; startCapture reloads it from SettingsStore and onConfigChange replaces
     * it from the model.
     */
    public boolean btcOpen = false;
    public boolean btcOpenPending = false;

    @Override
    public Class<?> getConfigClass() {
        return WLanModel.class;
    }

    @Override
    public void resetData() {
        initWlanModel(config);
    }

    @Override
    public void startCapture() {
        if (config.getMTKEnable()) {
            setNetworkLogType(true);
            if (config.getMTKNetworkPing()) {
                MtkBroadcastUtil.setNetworkEnvCheck(true);
            }
            if (config.getMTKLimitPkg()) {
                MtkBroadcastUtil.setNetworkPackageLimitation(true);
                MtkBroadcastUtil.setNetworkPackageSize(config.getMTKLimitPkgSize());
            }
        }
        if (config.getMTKVerboseLog()) {
            WifiLogCompatHelper.enableVerboseLogging(true);
        }
        MtkBroadcastUtil.setLogSize(4, config.getMTKWIFILogSize());
        btcOpen = SettingsStore.getInstance().get("btc_open_status", Boolean.FALSE).booleanValue();
        if (btcOpen) {
            WifiLogCompatHelper.setUnitTestCmds();
        }
    }

    @Override
    public void stopCapture() {
        // Switches everything off regardless of config and leaves config as is, so the next
        // startCapture restores it; the WLAN log size is not reset.
        setNetworkLogType(false);
        MtkBroadcastUtil.setNetworkEnvCheck(false);
        MtkBroadcastUtil.setNetworkPackageLimitation(false);
        WifiLogCompatHelper.enableVerboseLogging(false);
    }

    @Override
    public WLanModel createDefaultConfig() {
        WLanModel wLanModel = new WLanModel();
        initWlanModel(wLanModel);
        return wLanModel;
    }

    @Override
    public void onConfigChange(WLanModel wLanModel) {
        // Enable is applied first so the block below checks the updated state; while disabled,
        // ping and package-limit changes are neither sent nor stored.
        if (wLanModel.getMTKEnable() != config.getMTKEnable()) {
            setNetworkLogType(wLanModel.getMTKEnable());
            config.setMTKEnable(wLanModel.getMTKEnable());
        }
        if (config.getMTKEnable()) {
            if (wLanModel.getMTKNetworkPing() != config.getMTKNetworkPing()) {
                MtkBroadcastUtil.setNetworkEnvCheck(wLanModel.getMTKNetworkPing());
                config.setMTKNetworkPing(wLanModel.getMTKNetworkPing());
            }
            if (wLanModel.getMTKLimitPkg() != config.getMTKLimitPkg()) {
                MtkBroadcastUtil.setNetworkPackageLimitation(wLanModel.getMTKLimitPkg());
                config.setMTKLimitPkg(wLanModel.getMTKLimitPkg());
            }
            // The size is compared only while limitation is on after the step above, so a size
            // sent with limitation off is dropped and config keeps the old size.
            if (config.getMTKLimitPkg() && config.getMTKLimitPkgSize() != wLanModel.getMTKLimitPkgSize()) {
                MtkBroadcastUtil.setNetworkPackageSize(wLanModel.getMTKLimitPkgSize());
                config.setMTKLimitPkgSize(wLanModel.getMTKLimitPkgSize());
            }
        }
        if (config.getMTKWIFILogSize() != wLanModel.getMTKWIFILogSize()) {
            MtkBroadcastUtil.setLogSize(4, wLanModel.getMTKWIFILogSize());
            config.setMTKWIFILogSize(wLanModel.getMTKWIFILogSize());
        }
        // Unlike the other fields, btc is taken from the model and written to SettingsStore on
        // every call, changed or not.
        btcOpen = wLanModel.getBtcOpen();
        LogKit.debugWithTag(tag, "sendFTMCommand onConfigChange  = " + btcOpen);
        SettingsStore.getInstance().putBoolean("btc_open_status", btcOpen);
        if (btcOpen && btcOpenPending) {
            WifiLogCompatHelper.setUnitTestCmds();
        }
    }

    public final void initWlanModel(WLanModel wLanModel) {
        // With the property unset, its default 55 has bit 2 set (55 & 4 = 4), so the network log
        // starts enabled; otherwise MTKEnable keeps WLanModel's own default.
        if ((PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 55) & 4) != 0) {
            wLanModel.setMTKEnable(true);
        }
        wLanModel.setMTKWIFILogSize(600);
    }

    public final void setNetworkLogType(boolean z) {
        // Bit 2 of persist.sys.mtk.logtype switches the network log
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        // Example: 3 with z true becomes 7, and 7 with z false becomes 3, since -5 keeps every bit
        // but bit 2.
        int i = z ? intProperty | 4 : intProperty & -5;
        LogKit.verboseWithTag(tag, "set network logtype: " + i + ", " + z);
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(i));
    }
}
