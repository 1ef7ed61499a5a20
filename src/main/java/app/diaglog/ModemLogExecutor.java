/*
 * Applies a ModemModel to MTK modem logging through bit 1 of the persist.sys.mtk.logtype property
 * and MtkBroadcastUtil calls for MD1 mode, exception monitoring, location info, modem reset, log
 * size and dump postback. Switch fields are strings, and only an exact "ON" or "OFF" causes an
 * action. Each apply*Config method acts only on a changed, usable value and then copies it into
 * the inherited config. startCapture replays config to the device, and stopCapture switches off
 * only the features config records as "ON", leaving config unchanged so the next start restores
 * them.
 */
package app.diaglog;

import android.text.TextUtils;

import com.oplus.olc.dependence.logmodel.ModemModel;

import app.logkit.util.PropertyUtil;
import app.log3.LogKit;
import app.diagnostics.MtkBroadcastUtil;

public class ModemLogExecutor extends ConfigFeature<ModemModel> {
    /**
     * Any value other than an exact "ON" or "OFF", such as "on" or null, sends nothing.
     */
    public final void applySaveLocationInfoState(ModemModel modemModel) {
        if ("ON".equals(modemModel.getMTKSaveLocationInfo())) {
            setLocationInfoEnabled(true);
        } else if ("OFF".equals(modemModel.getMTKSaveLocationInfo())) {
            setLocationInfoEnabled(false);
        }
    }

    public final void setLocationInfoEnabled(boolean z) {
        MtkBroadcastUtil.setGpsLocationEnable(z);
    }

    public final void applyMd1LogModeConfig(ModemModel modemModel) {
        // No range check is made here; restoreMd1LogMode only replays modes of zero or more.
        if (modemModel.getMTKMd1LogMode() != config.getMTKMd1LogMode()) {
            setMd1Mode(modemModel.getMTKMd1LogMode());
            config.setMTKMd1LogMode(modemModel.getMTKMd1LogMode());
        }
    }

    public final void restoreMd1LogMode() {
        if (config.getMTKMd1LogMode() >= 0) {
            setMd1Mode(config.getMTKMd1LogMode());
        }
    }

    public final void applyPostbackTypeConfig(ModemModel modemModel) {
        // Negative postback values are ignored and not stored, so config keeps its previous type.
        if (modemModel.getMTKPostbackType() != config.getMTKPostbackType() && modemModel.getMTKPostbackType() >= 0) {
            setModemPostbackType(modemModel.getMTKPostbackType());
            config.setMTKPostbackType(modemModel.getMTKPostbackType());
        }
    }

    public final void applyModemLogEnableConfig(ModemModel modemModel) {
        // TextUtils.isEmpty treats null and "" alike, so both are skipped; a non-empty value other
        // than "ON"/"OFF" is still stored in config, though applyModemLogEnable sends nothing for
        // it.
        if (!TextUtils.isEmpty(modemModel.getMTKEnable()) && !modemModel.getMTKEnable().equals(config.getMTKEnable())) {
            applyModemLogEnable(modemModel);
            config.setMTKEnable(modemModel.getMTKEnable());
        }
    }

    public final void applyObserveExceptionConfig(ModemModel modemModel) {
        if (!TextUtils.isEmpty(modemModel.getMTKObserveException()) && !modemModel.getMTKObserveException().equals(config.getMTKObserveException())) {
            applyObserveExceptionState(modemModel);
            config.setMTKObserveException(modemModel.getMTKObserveException());
        }
    }

    public final void applyModuleLogSizeConfig(ModemModel modemModel) {
        // A size of zero or less is neither sent nor stored; with config at 0, as fillDefaultModel
        // leaves it, restoreModuleLogSize also sends nothing.
        if (modemModel.getMTKSize() != config.getMTKSize() && modemModel.getMTKSize() > 0) {
            setModemLogSize(modemModel.getMTKSize());
            config.setMTKSize(modemModel.getMTKSize());
        }
    }

    public final void restoreModuleLogSize() {
        if (config.getMTKSize() > 0) {
            setModemLogSize(config.getMTKSize());
        }
    }

    public final void applySaveLocationInfoConfig(ModemModel modemModel) {
        if (!TextUtils.isEmpty(modemModel.getMTKSaveLocationInfo()) && !modemModel.getMTKSaveLocationInfo().equals(config.getMTKSaveLocationInfo())) {
            applySaveLocationInfoState(modemModel);
            config.setMTKSaveLocationInfo(modemModel.getMTKSaveLocationInfo());
        }
    }

    public final void disableModemLog() {
        if ("ON".equals(config.getMTKEnable())) {
            setModemLogType(false);
        }
    }

    public final void disableObserveException() {
        if ("ON".equals(config.getMTKObserveException())) {
            setModemMonitor(false);
        }
    }

    public final void disableResetAutoRun() {
        if ("ON".equals(config.getMTKResetAutoRun())) {
            setModemReset(false);
        }
    }

    public final void disableLocationInfo() {
        if ("ON".equals(config.getMTKSaveLocationInfo())) {
            setLocationInfoEnabled(false);
        }
    }

    @Override
    public Class<?> getConfigClass() {
        return ModemModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Only the fields of config are rewritten and nothing is sent to the device, so the
        // defaults reach it at the next startCapture.
        fillDefaultModel(config);
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        // The string switches go through the apply*State methods, which act on both "ON" and
        // "OFF", so a feature recorded as "OFF" is actively switched off at start.
        applyModemLogEnable(config);
        restoreMd1LogMode();
        applyObserveExceptionState(config);
        applySaveLocationInfoState(config);
        applyResetAutoRunState(config);
        restoreModuleLogSize();
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        // Each disable step checks config first, so a feature that was never switched on gets no
        // off call.
        disableModemLog();
        disableObserveException();
        disableLocationInfo();
        disableResetAutoRun();
    }

    public final String getModemLogState() {
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        LogKit.debugWithTag(tag, "getModemLog logtype " + intProperty);
        // Bit 1 (value 2) is the bit setModemLogType writes; a property of 7 gives "ON", 5 gives
        // "OFF".
        return (intProperty & 2) != 0 ? "ON" : "OFF";
    }

    @Override
    public ModemModel createDefaultConfig() {
        ModemModel modemModel = new ModemModel();
        fillDefaultModel(modemModel);
        return modemModel;
    }

    @Override
    public ModemModel getCurrentConfig() {
        // Only postback values 0..2 are valid, anything else falls back to 0
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mdlog_dumpback", 0);
        LogKit.debugWithTag(tag, "postback = " + intProperty);
        if (intProperty < 0 || intProperty > 2) {
            config.setMTKPostbackType(0);
        } else {
            config.setMTKPostbackType(intProperty);
        }
        // The postback type in config is refreshed from the property on every read, so a value
        // changed outside this class is reported rather than the last one sent.
        return super.getCurrentConfig();
    }

    @Override
    public void onConfigChange(ModemModel modemModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        applyModemLogEnableConfig(modemModel);
        applyMd1LogModeConfig(modemModel);
        applyObserveExceptionConfig(modemModel);
        applySaveLocationInfoConfig(modemModel);
        applyResetAutoRunConfig(modemModel);
        applyModuleLogSizeConfig(modemModel);
        applyPostbackTypeConfig(modemModel);
    }

    public final void fillDefaultModel(ModemModel modemModel) {
        // MTKEnable mirrors the live property bit, while the other switches default to "OFF" and
        // the mode and size to 0.
        modemModel.setMTKEnable(getModemLogState());
        modemModel.setMTKObserveException("OFF");
        modemModel.setMTKSaveLocationInfo("OFF");
        modemModel.setMTKResetAutoRun("OFF");
        modemModel.setMTKMd1LogMode(0);
        modemModel.setMTKSize(0);
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mdlog_dumpback", 0);
        LogKit.debugWithTag(tag, "postback = " + intProperty);
        // Same clamp as getCurrentConfig: a property of 5 or -1 becomes 0, while 2 is kept.
        if (intProperty < 0 || intProperty > 2) {
            modemModel.setMTKPostbackType(0);
        } else {
            modemModel.setMTKPostbackType(intProperty);
        }
    }

    public final void setMd1Mode(int i) {
        // The device expects the configured mode shifted by one
        String str = tag;
        LogKit.debugWithTag(str, "setMD1Mode: mode= " + i + ";actual mode=" + (i + 1));
        // With mode 0 the broadcast carries 1.
        MtkBroadcastUtil.setModem1Type(i + 1);
    }

    public final void setModemPostbackType(int i) {
        LogKit.debugWithTag(tag, "setModemDumpPB: value=" + i);
        MtkBroadcastUtil.setModemDumpPb(i);
    }

    public final void applyModemLogEnable(ModemModel modemModel) {
        if ("ON".equals(modemModel.getMTKEnable())) {
            setModemLogType(true);
        } else if ("OFF".equals(modemModel.getMTKEnable())) {
            setModemLogType(false);
        }
    }

    public final void setModemLogType(boolean z) {
        // Bit 1 of persist.sys.mtk.logtype switches the modem log
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        // OR sets the bit and AND with -3 (every bit but bit 1) clears it: 5 with z true becomes
        // 7, and 7 with z false becomes 5; the other bits are kept.
        int i = z ? intProperty | 2 : intProperty & -3;
        LogKit.verboseWithTag(tag, "set modem logtype: " + i + ", " + z);
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(i));
    }

    public final void applyObserveExceptionState(ModemModel modemModel) {
        if ("ON".equals(modemModel.getMTKObserveException())) {
            setModemMonitor(true);
        } else if ("OFF".equals(modemModel.getMTKObserveException())) {
            setModemMonitor(false);
        }
    }

    public final void setModemMonitor(boolean z) {
        LogKit.debugWithTag(tag, "setModemMonitor: enable= " + z);
        MtkBroadcastUtil.setModemMonitor(z);
    }

    public final void applyResetAutoRunState(ModemModel modemModel) {
        if ("ON".equals(modemModel.getMTKResetAutoRun())) {
            setModemReset(true);
        } else if ("OFF".equals(modemModel.getMTKResetAutoRun())) {
            setModemReset(false);
        }
    }

    public final void setModemReset(boolean z) {
        LogKit.debugWithTag(tag, "setModemReset: enable= " + z);
        MtkBroadcastUtil.setModemReset(z);
    }

    public final void applyResetAutoRunConfig(ModemModel modemModel) {
        // Same rule as the other string switches: null or empty is skipped, and any other changed
        // value is stored after applyResetAutoRunState.
        if (!TextUtils.isEmpty(modemModel.getMTKResetAutoRun()) && !modemModel.getMTKResetAutoRun().equals(config.getMTKResetAutoRun())) {
            applyResetAutoRunState(modemModel);
            config.setMTKResetAutoRun(modemModel.getMTKResetAutoRun());
        }
    }

    public final void setModemLogSize(int i) {
        LogKit.debugWithTag(tag, "setModuleLogSize: size= " + i);
        MtkBroadcastUtil.setLogSize(2, i);
    }
}
