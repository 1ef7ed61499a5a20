/*
 * Turns an AudioModel into audio HAL parameter strings sent through AudioManager.setParameters,
 * plus a ctl.start property write that clears PCM dump files. onConfigChange compares each
 * incoming field with the inherited config, sends only what differs and records it, so config
 * mirrors what was last pushed. startCapture replays the enabled debug log and PCM dump from
 * config, and stopCapture switches both off without touching config. Within this class
 * audioManager is assigned only in createDefaultConfig, so that call must come before any method
 * that sets parameters.
 */
package app.diaglog;

import android.media.AudioManager;

import com.oplus.olc.dependence.logmodel.AudioModel;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;
import app.logkit.util.AppUtils;

public class AudioLogExecutor extends ConfigFeature<AudioModel> {
    public AudioManager audioManager;

    @Override
    public Class<?> getConfigClass() {
        return AudioModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Passing the default model through onConfigChange turns off whatever currently differs
        // from it, such as an enabled debug log, instead of overwriting config directly.
        onConfigChange(createDefaultModel());
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        startDebugLog();
        restoreQcomDump();
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        stopDebugLog();
        stopPcmDump();
    }

    public final void clearPcmDumpFiles() {
        PropertyUtil.setProperty("ctl.start", "cleanpcmdump");
    }

    /**
     * Clearing is an action, not a setting: clearDump is never stored in config, so every model
     * with it set triggers another clear.
     */
    public final void applyClearDump(AudioModel audioModel) {
        if (audioModel.getClearDump()) {
            clearPcmDumpFiles();
        }
    }

    public final AudioModel createDefaultModel() {
        AudioModel audioModel = new AudioModel();
        audioModel.setEnable(false);
        audioModel.setClearDump(false);
        audioModel.setQCOMDynamicDebugFileList(null);
        audioModel.setQCOMSaveCodec(null);
        audioModel.setQCOMDump(false);
        audioModel.setQCOMPrePCMType(0);
        return audioModel;
    }

    @Override
    public AudioModel createDefaultConfig() {
        audioManager = (AudioManager) AppUtils.getAppContext().getSystemService("audio");
        return createDefaultModel();
    }

    @Override
    public void onConfigChange(AudioModel audioModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        // The PCM type is stored before the dump switch is applied because setPcmDumpEnabled reads
        // the type from config; when type 3 arrives together with dump on, this order sends
        // pcm_dump=3 rather than the old type.
        applyPrePcmTypeConfig(audioModel);
        applyQcomDumpConfig(audioModel);
        if (audioModel.getEnable() != config.getEnable()) {
            setDebugLogEnabled(audioModel.getEnable());
            config.setEnable(audioModel.getEnable());
        }
        applyClearDump(audioModel);
    }

    public final void setDebugLogEnabled(boolean z) {
        LogKit.debugWithTag(tag, new StringBuilder().append("debug_log=").append(z ? "on" : "off").toString());
        // Both calls carry the same on/off word, e.g. true sends debug_log=on and
        // OPLUS_AUDIO_SET_DEBUG_LOG:on.
        audioManager.setParameters(new StringBuilder().append("debug_log=").append(z ? "on" : "off").toString());
        audioManager.setParameters(new StringBuilder().append("OPLUS_AUDIO_SET_DEBUG_LOG:").append(z ? "on" : "off").toString());
    }

    public final void setPcmDumpEnabled(boolean z) {
        LogKit.debugWithTag(tag, "setPCMDumpLogEnable: enable=" + z);
        if (z) {
            // A pre PCM type of 0 means no dump type is selected
            if (config.getQCOMPrePCMType() != 0) {
                LogKit.debugWithTag(tag, "setPCMDumpLogEnable:" + config.getQCOMPrePCMType());
                audioManager.setParameters("pcm_dump=" + config.getQCOMPrePCMType());
            }
        } else {
            // Disabling sends pcm_dump=0 whatever type is stored.
            audioManager.setParameters("pcm_dump=0");
        }
    }

    public final void startDebugLog() {
        if (config.getEnable()) {
            setDebugLogEnabled(true);
        }
    }

    public final void applyQcomDumpConfig(AudioModel audioModel) {
        if (audioModel.getQCOMDump() != config.getQCOMDump()) {
            setPcmDumpEnabled(audioModel.getQCOMDump());
            config.setQCOMDump(audioModel.getQCOMDump());
        }
    }

    public final void restoreQcomDump() {
        if (config.getQCOMDump()) {
            setPcmDumpEnabled(true);
        }
    }

    public final void applyPrePcmTypeConfig(AudioModel audioModel) {
        if (audioModel.getQCOMPrePCMType() != config.getQCOMPrePCMType()) {
            config.setQCOMPrePCMType(audioModel.getQCOMPrePCMType());
        }
    }

    public final void stopDebugLog() {
        setDebugLogEnabled(false);
    }

    public final void stopPcmDump() {
        setPcmDumpEnabled(false);
    }
}
