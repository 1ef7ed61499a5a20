/*
 * Switches the device's audio PCM dump points on and off by writing system properties and
 * AudioManager parameters, driven by an AudioModel configuration. The inherited config field
 * caches the last applied state: refreshModel fills it from the current property values,
 * onConfigChange compares an incoming model against it and writes only the switches that changed,
 * and startCapture and stopCapture re-enable or turn off whatever the cache marks ON. Model fields
 * hold the strings ON and OFF while the properties hold 1 and 0, and the per-switch setters
 * translate between them. Every method that calls AudioManager needs getCurrentConfig to have run
 * first, because that is the only place audioManager is assigned.
 */
package app.diaglog;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

import com.oplus.olc.dependence.logmodel.AudioModel;

/**
 * This feature is used to collect mtk audio pcm dump
 */
public class AudioPcmDumpModule extends ConfigFeature<AudioModel> {
    /**
     * System property names for the individual dump points; each is written with "1" or "0" and
     * read back with "0" as the default.
     */
    private static final String EPL_DUMP_PROP = "vendor.streamin.epl.dump";
    private static final String MIXER_PCM_PROP = "vendor.af.mixer.pcm";
    private static final String TRACK_PCM_PROP = "vendor.af.track.pcm";
    private static final String WRITE_RAW_PROP = "vendor.af.offload.write.raw";
    private static final String RESAMPLER_PCM_PROP = "vendor.af.resampler.pcm";
    private static final String MIXER_END_PROP = "vendor.af.mixer.end.pcm";
    private static final String RECORD_PROP = "vendor.af.record.dump.pcm";
    private static final String EFFECT_PROP = "vendor.af.effect.pcm";
    private static final String MIXER_DRC_PROP = "vendor.af.mixer.drc.pcm";
    /**
     * The four stream-in and stream-out properties, together with the mixer, track and mixer-end
     * ones, form the seven-property "pre PCM" group that setPrePcmValue writes and refreshModel
     * checks.
     */
    private static final String STREAMIN_PCM_PROP = "vendor.streamin.pcm.dump";
    private static final String STREAMIN_DSP_PROP = "vendor.streamin.dsp.dump";
    private static final String STREAMOUT_PCM_PROP = "vendor.streamout.pcm.dump";
    private static final String STREAMOUT_DSP_PROP = "vendor.streamout.dsp.dump";
    /**
     * Written as the value of ctl.start, so cleanPcmDump asks Android init to start the service of
     * this name.
     */
    private static final String CMD_CLEAN_PCM_DUMP = "cleanpcmdump";
    private static final String CMD_CLEAN = "ctl.start";
    /**
     * Model-side switch values; a field holding anything else, including null or empty, is ignored
     * by the setters below.
     */
    private static final String VALUE_ON = "ON";
    private static final String VALUE_OFF = "OFF";
    /**
     * Property-side values; readManualPcmTypeFromHardware treats only an exact "1" as on.
     */
    private static final String ENABLE = "1";
    private static final String DISABLE = "0";
    private static final String PCM_DUMP_ON = "persist.vendor.audiohal.aurisys.pcm_dump_on";
    /**
     * Assigned only in getCurrentConfig; setDebugLog, applyPcmDumpParams and the lib dump helpers
     * dereference it, so they depend on that call having happened.
     */
    public AudioManager audioManager;

    public final void setAurisysPcmDump(String value) {
        // ON writes "1", OFF writes "0", and any other value leaves the property untouched.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(PCM_DUMP_ON, "1");
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(PCM_DUMP_ON, "0");
        }
    }

    public final void setDebugLog(boolean enable) {
        LogKit.debugWithTag(TAG, "debug_log=" + ((enable) ? "on" : "off"));
        // The debug_log parameter is sent before the nine dump parameters, so the same switch
        // drives both the logging and the PCM dump keys.
        audioManager.setParameters("debug_log=" + ((enable) ? "on" : "off"));
        applyPcmDumpParams((enable) ? ENABLE : DISABLE);
    }

    public final void applyPcmDumpParams(String value) {
        LogKit.verboseWithTag(TAG, "set audio service pcm dump");
        // Nine runtime parameters are pushed through AudioManager rather than system properties;
        // the last key has no matching constant and is never read back by
        // readManualPcmTypeFromHardware.
        audioManager.setParameters("vendor.af.track.pcm=" + value);
        audioManager.setParameters("vendor.af.mixer.pcm=" + value);
        audioManager.setParameters("vendor.af.mixer.drc.pcm=" + value);
        audioManager.setParameters("vendor.af.offload.write.raw=" + value);
        audioManager.setParameters("vendor.af.resampler.pcm=" + value);
        audioManager.setParameters("vendor.af.mixer.end.pcm=" + value);
        audioManager.setParameters("vendor.af.record.dump.pcm=" + value);
        audioManager.setParameters("vendor.af.effect.pcm=" + value);
        audioManager.setParameters("vendor.aaudio.pcm=" + value);
    }

    public final void setPcm3rdPartyEnable(boolean enable) {
        LogKit.debugWithTag(TAG, "setPCM3rdPartyEnable: enable=" + enable);
        // Turning the feature off writes the property first and then sends the three disable
        // parameters; turning it on does the same with 1, so property and parameters always move
        // together.
        if (!enable) {
            PropertyUtil.setProperty(EPL_DUMP_PROP, "0");
            disableAurisysLibDump();
        } else {
            PropertyUtil.setProperty(EPL_DUMP_PROP, "1");
            enableAurisysLibDump();
        }
    }

    public final void disableAurisysLibDump() {
        // Each string targets one scenario (phone call, VoIP, record) and ends in 0 to turn its
        // library dump off.
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,PHONE_CALL,NXP_SPH,ENABLE_LIB_DUMP,0=SET");
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,VOIP,NXP_SPH,ENABLE_LIB_DUMP,0=SET");
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,RECORD,NXP_REC,ENABLE_LIB_DUMP,0=SET");
    }

    public final void enableAurisysLibDump() {
        // The same three scenarios as disableAurisysLibDump, ending in 1 to turn the library dump
        // on.
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,PHONE_CALL,NXP_SPH,ENABLE_LIB_DUMP,1=SET");
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,VOIP,NXP_SPH,ENABLE_LIB_DUMP,1=SET");
        audioManager.setParameters("AURISYS_SET_PARAM,DSP,RECORD,NXP_REC,ENABLE_LIB_DUMP,1=SET");
    }

    public final void setPrePcmValue(String value) {
        LogKit.debugWithTag(TAG, "setPrePCMValue: value=" + value);
        // Unlike the per-switch setters, the value is written as given with no ON/OFF mapping, so
        // callers must already pass "1" or "0"; the seven properties match the ones refreshModel
        // requires all on before it reports the pre PCM type as ON.
        PropertyUtil.setProperty(MIXER_PCM_PROP, value);
        PropertyUtil.setProperty(TRACK_PCM_PROP, value);
        PropertyUtil.setProperty(MIXER_END_PROP, value);
        PropertyUtil.setProperty(STREAMIN_PCM_PROP, value);
        PropertyUtil.setProperty(STREAMIN_DSP_PROP, value);
        PropertyUtil.setProperty(STREAMOUT_PCM_PROP, value);
        PropertyUtil.setProperty(STREAMOUT_DSP_PROP, value);
    }

    public final void setEffectPcm(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(EFFECT_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(EFFECT_PROP, DISABLE);
        }
    }

    public final void setMixerDrcPcm(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(MIXER_DRC_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(MIXER_DRC_PROP, DISABLE);
        }
    }

    public final void setStreamOutDsp(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(STREAMOUT_DSP_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(STREAMOUT_DSP_PROP, DISABLE);
        }
    }

    public final void setStreamOutPcm(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(STREAMOUT_PCM_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(STREAMOUT_PCM_PROP, DISABLE);
        }
    }

    public final void setStreamInDsp(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(STREAMIN_DSP_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(STREAMIN_DSP_PROP, DISABLE);
        }
    }

    public final void setStreamInPcm(String value) {
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(STREAMIN_PCM_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(STREAMIN_PCM_PROP, DISABLE);
        }
    }

    public final void restoreDebugLogIfEnabled() {
        // Reads the cached config's enable flag; refreshModel always sets it false, so this only
        // fires when an applied config arrived with enable set.
        AudioModel configure = config;
        if (configure.getEnable()) {
            setDebugLog(true);
        }
    }

    public final void applyManualPcmType(AudioModel configure) {
        LogKit.debugWithTag(TAG, "startManualPCMTypeFunction");
        // A request without a manual PCM block changes nothing and leaves the cache alone.
        if (configure.getMTKManualPCMType() == null) {
            LogKit.debugWithTag(TAG, "startManualPCMTypeFunction: data=null");
            return;
        }
        // Seeds the cache from the current properties the first time, so the comparisons below are
        // against the real device state rather than null.
        if (config.getMTKManualPCMType() == null) {
            config.setMTKManualPCMType(readManualPcmTypeFromHardware());
        }
        AudioModel.MTKManualPCMType cacheData = config.getMTKManualPCMType();
        AudioModel.MTKManualPCMType MTKManualPCMType = configure.getMTKManualPCMType();
        // Each switch is applied only when the request has a non-empty value that differs from the
        // cache, and the cache is updated right after. Example: request AFMixerPCM ON, cache null,
        // so setMixerPcm writes "1" and the cache becomes ON; sending ON again then writes
        // nothing. A value other than ON or OFF still gets cached even though the setter writes
        // nothing.
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFMixerPCM()) && !MTKManualPCMType.getAFMixerPCM().equals(cacheData.getAFMixerPCM())) {
            setMixerPcm(MTKManualPCMType.getAFMixerPCM());
            cacheData.setAFMixerPCM(MTKManualPCMType.getAFMixerPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFTrackPCM()) && !MTKManualPCMType.getAFTrackPCM().equals(cacheData.getAFTrackPCM())) {
            setTrackPcm(MTKManualPCMType.getAFTrackPCM());
            cacheData.setAFTrackPCM(MTKManualPCMType.getAFTrackPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFOffloadWriteRAW()) && !MTKManualPCMType.getAFOffloadWriteRAW().equals(cacheData.getAFOffloadWriteRAW())) {
            setOffloadWriteRaw(MTKManualPCMType.getAFOffloadWriteRAW());
            cacheData.setAFOffloadWriteRAW(MTKManualPCMType.getAFOffloadWriteRAW());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFResamplerPCM()) && !MTKManualPCMType.getAFResamplerPCM().equals(cacheData.getAFResamplerPCM())) {
            setResamplerPcm(MTKManualPCMType.getAFResamplerPCM());
            cacheData.setAFResamplerPCM(MTKManualPCMType.getAFResamplerPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFMixerEndPCM()) && !MTKManualPCMType.getAFMixerEndPCM().equals(cacheData.getAFMixerEndPCM())) {
            setMixerEndPcm(MTKManualPCMType.getAFMixerEndPCM());
            cacheData.setAFMixerEndPCM(MTKManualPCMType.getAFMixerEndPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFRecordDumpPCM()) && !MTKManualPCMType.getAFRecordDumpPCM().equals(cacheData.getAFRecordDumpPCM())) {
            setRecordDumpPcm(MTKManualPCMType.getAFRecordDumpPCM());
            cacheData.setAFRecordDumpPCM(MTKManualPCMType.getAFRecordDumpPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFEffectPCM()) && !MTKManualPCMType.getAFEffectPCM().equals(cacheData.getAFEffectPCM())) {
            setEffectPcm(MTKManualPCMType.getAFEffectPCM());
            cacheData.setAFEffectPCM(MTKManualPCMType.getAFEffectPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getAFMixerDrcPCM()) && !MTKManualPCMType.getAFMixerDrcPCM().equals(cacheData.getAFMixerDrcPCM())) {
            setMixerDrcPcm(MTKManualPCMType.getAFMixerDrcPCM());
            cacheData.setAFMixerDrcPCM(MTKManualPCMType.getAFMixerDrcPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getStreaminPCM()) && !MTKManualPCMType.getStreaminPCM().equals(cacheData.getStreaminPCM())) {
            setStreamInPcm(MTKManualPCMType.getStreaminPCM());
            cacheData.setStreaminPCM(MTKManualPCMType.getStreaminPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getStreaminDsp()) && !MTKManualPCMType.getStreaminDsp().equals(cacheData.getStreaminDsp())) {
            setStreamInDsp(MTKManualPCMType.getStreaminDsp());
            cacheData.setStreaminDsp(MTKManualPCMType.getStreaminDsp());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getStreamOutPCM()) && !MTKManualPCMType.getStreamOutPCM().equals(cacheData.getStreamOutPCM())) {
            setStreamOutPcm(MTKManualPCMType.getStreamOutPCM());
            cacheData.setStreamOutPCM(MTKManualPCMType.getStreamOutPCM());
        }
        if (!TextUtils.isEmpty(MTKManualPCMType.getStreamOutDsp()) && !MTKManualPCMType.getStreamOutDsp().equals(cacheData.getStreamOutDsp())) {
            setStreamOutDsp(MTKManualPCMType.getStreamOutDsp());
            cacheData.setStreamOutDsp(MTKManualPCMType.getStreamOutDsp());
        }
        // Aurisys is handled last but independently; the order of these thirteen blocks does not
        // affect the result because each touches a different property.
        if (!TextUtils.isEmpty(MTKManualPCMType.getAduioHalAurisys()) && !MTKManualPCMType.getAduioHalAurisys().equals(cacheData.getAduioHalAurisys())) {
            setAurisysPcmDump(MTKManualPCMType.getAduioHalAurisys());
            cacheData.setAduioHalAurisys(MTKManualPCMType.getAduioHalAurisys());
        }
    }

    public final void applyStoredManualPcmType() {
        // Re-applies all thirteen cached switches unconditionally, unlike applyManualPcmType;
        // fields that are null or not ON/OFF are skipped inside each setter.
        if (config.getMTKManualPCMType() != null) {
            AudioModel.MTKManualPCMType type = config.getMTKManualPCMType();
            setMixerPcm(type.getAFMixerPCM());
            setTrackPcm(type.getAFTrackPCM());
            setOffloadWriteRaw(type.getAFOffloadWriteRAW());
            setResamplerPcm(type.getAFResamplerPCM());
            setMixerEndPcm(type.getAFMixerEndPCM());
            setRecordDumpPcm(type.getAFRecordDumpPCM());
            setEffectPcm(type.getAFEffectPCM());
            setMixerDrcPcm(type.getAFMixerDrcPCM());
            setStreamInPcm(type.getStreaminPCM());
            setStreamInDsp(type.getStreaminDsp());
            setStreamOutPcm(type.getStreamOutPCM());
            setStreamOutDsp(type.getStreamOutDsp());
            setAurisysPcmDump(type.getAduioHalAurisys());
        }
    }

    public final void applyPcm3rdParty(AudioModel configure) {
        // Any non-null value that differs from the cache is applied: ON enables, while OFF or any
        // other string disables, and the new string is cached either way.
        if (configure.getMTKPCM3rdParty() != null && !configure.getMTKPCM3rdParty().equals(config.getMTKPCM3rdParty())) {
            setPcm3rdPartyEnable(VALUE_ON.equals(configure.getMTKPCM3rdParty()));
            config.setMTKPCM3rdParty(configure.getMTKPCM3rdParty());
        }
    }

    public final void restorePcm3rdParty() {
        // Only an ON cache re-enables; OFF or null leaves the dump settings as they are.
        if (VALUE_ON.equals(config.getMTKPCM3rdParty())) {
            setPcm3rdPartyEnable(true);
        }
    }

    public final void applyPrePcmType(AudioModel configure) {
        // Same change test as applyPcm3rdParty; ON maps to "1" and any other value maps to "0"
        // before all seven properties are written.
        if (configure.getMTKPrePCMType() != null && !configure.getMTKPrePCMType().equals(config.getMTKPrePCMType())) {
            setPrePcmValue(VALUE_ON.equals(configure.getMTKPrePCMType()) ? ENABLE : DISABLE);
            config.setMTKPrePCMType(configure.getMTKPrePCMType());
        }
    }

    public final void restorePrePcmType() {
        // Writes "1" to the seven pre PCM properties only when the cache says ON.
        if (VALUE_ON.equals(config.getMTKPrePCMType())) {
            setPrePcmValue(ENABLE);
        }
    }

    public final void disableDebugLog() {
        // Mirrors restoreDebugLogIfEnabled, turning the debug log and the nine dump parameters off
        // when the cached enable flag is set.
        AudioModel configure = config;
        if (configure.getEnable()) {
            setDebugLog(false);
        }
    }

    public final void resetManualPcmType() {
        // Turns off only switches the cache marks ON and does not change the cache itself, so a
        // later startCapture turns the same switches back on.
        if (config.getMTKManualPCMType() != null) {
            AudioModel.MTKManualPCMType cacheData = config.getMTKManualPCMType();
            if (VALUE_ON.equals(cacheData.getAFMixerPCM())) {
                setMixerPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFTrackPCM())) {
                setTrackPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFOffloadWriteRAW())) {
                setOffloadWriteRaw(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFResamplerPCM())) {
                setResamplerPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFMixerEndPCM())) {
                setMixerEndPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFRecordDumpPCM())) {
                setRecordDumpPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFEffectPCM())) {
                setEffectPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAFMixerDrcPCM())) {
                setMixerDrcPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getStreaminPCM())) {
                setStreamInPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getStreaminDsp())) {
                setStreamInDsp(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getStreamOutPCM())) {
                setStreamOutPcm(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getStreamOutDsp())) {
                setStreamOutDsp(VALUE_OFF);
            }
            if (VALUE_ON.equals(cacheData.getAduioHalAurisys())) {
                setAurisysPcmDump(VALUE_OFF);
            }
        }
    }

    public final void resetPcm3rdParty() {
        // Disables the EPL property and the three library dumps only if the cache says ON.
        if (VALUE_ON.equals(config.getMTKPCM3rdParty())) {
            setPcm3rdPartyEnable(false);
        }
    }

    public final void resetPrePcmType() {
        // Writes "0" to the seven pre PCM properties when the cache says ON, undoing
        // restorePrePcmType.
        if (VALUE_ON.equals(config.getMTKPrePCMType())) {
            setPrePcmValue(DISABLE);
        }
    }

    @Override
    public Class<?> getConfigClass() {
        return AudioModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(TAG, "onDataReset");
        // Re-reads the device properties into the cached config, so later change checks compare
        // against what the device currently has.
        refreshModel(config);
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(TAG, "onStartCatchLog");
        // Restores in a fixed order: debug log, the pre PCM group, third-party dump, then the
        // individual switches; the individual switches come last, so where they overlap the pre
        // PCM group their cached values win.
        restoreDebugLogIfEnabled();
        restorePrePcmType();
        restorePcm3rdParty();
        applyStoredManualPcmType();
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(TAG, "onStopCatchLog");
        // Undoes startCapture in the same order, each step acting only where the cache marks the
        // feature as on.
        disableDebugLog();
        resetPrePcmType();
        resetPcm3rdParty();
        resetManualPcmType();
    }

    // Starts the init service that removes the collected PCM dumps
    public final void cleanPcmDump() {
        PropertyUtil.setProperty(CMD_CLEAN, CMD_CLEAN_PCM_DUMP);
    }

    public final void applyClearDump(AudioModel configure) {
        // Runs independently of the other switches in the request and does not update the cache.
        if (configure.getClearDump()) {
            cleanPcmDump();
        }
    }

    public final AudioModel.MTKManualPCMType readManualPcmTypeFromHardware() {
        // Builds a fresh manual type from the current properties; a property reading "1" sets the
        // matching field to ON, anything else leaves the field as the new object has it.
        AudioModel.MTKManualPCMType configure = new AudioModel.MTKManualPCMType();
        // Logs the raw property values, each defaulting to "0", before they are mapped.
        LogKit.debugWithTag(TAG, "PropertyUtil.get(MIXER_PCM_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(MIXER_PCM_PROP, DISABLE)
                + "\nPropertyUtil.get(TRACK_PCM_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(TRACK_PCM_PROP, DISABLE)
                + "\nPropertyUtil.get(WRITE_RAW_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(WRITE_RAW_PROP, DISABLE)
                + "\nPropertyUtil.get(WRITE_RAW_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(WRITE_RAW_PROP, DISABLE)
                + "\nPropertyUtil.get(MIXER_END_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(MIXER_END_PROP, DISABLE)
                + "\nPropertyUtil.get(RECORD_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(RECORD_PROP, DISABLE)
                + "\nPropertyUtil.get(TRACK_PCM_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(EFFECT_PROP, DISABLE)
                + "\nPropertyUtil.get(EFFECT_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(MIXER_DRC_PROP, DISABLE)
                + "\nPropertyUtil.get(STREAMIN_PCM_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(STREAMIN_PCM_PROP, DISABLE)
                + "\nPropertyUtil.get(STREAMIN_DSP_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(STREAMIN_DSP_PROP, DISABLE)
                + "\nPropertyUtil.get(STREAMOUT_PCM_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(STREAMOUT_PCM_PROP, DISABLE)
                + "\nPropertyUtil.get(STREAMOUT_DSP_PROP, OFF)="
                + PropertyUtil.getPropertyOrDefault(STREAMOUT_DSP_PROP, DISABLE)
                + "\nPropertyUtil.get(PCM_DUMP_ON, OFF)="
                + PropertyUtil.getPropertyOrDefault(PCM_DUMP_ON, DISABLE)
                + "\n");
        // Example: MIXER_PCM_PROP unset reads as the default "0", so AFMixerPCM stays unset; set
        // to "1" it becomes ON.
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(MIXER_PCM_PROP, DISABLE))) {
            configure.setAFMixerPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(TRACK_PCM_PROP, DISABLE))) {
            configure.setAFTrackPCM(VALUE_ON);
        }

        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(WRITE_RAW_PROP, DISABLE))) {
            configure.setAFOffloadWriteRAW(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(RESAMPLER_PCM_PROP, DISABLE))) {
            configure.setAFResamplerPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(MIXER_END_PROP, DISABLE))) {
            configure.setAFMixerEndPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(RECORD_PROP, DISABLE))) {
            configure.setAFRecordDumpPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(EFFECT_PROP, DISABLE))) {
            configure.setAFEffectPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(MIXER_DRC_PROP, DISABLE))) {
            configure.setAFMixerDrcPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(STREAMIN_PCM_PROP, DISABLE))) {
            configure.setStreaminPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(STREAMIN_DSP_PROP, DISABLE))) {
            configure.setStreaminDsp(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(STREAMOUT_PCM_PROP, DISABLE))) {
            configure.setStreamOutPCM(VALUE_ON);
        }
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(STREAMOUT_DSP_PROP, DISABLE))) {
            configure.setStreamOutDsp(VALUE_ON);
        }
        // The Aurisys flag is read from a persistent property, unlike the other switches here.
        if (ENABLE.equals(PropertyUtil.getPropertyOrDefault(PCM_DUMP_ON, DISABLE))) {
            configure.setAduioHalAurisys(VALUE_ON);
        }
        return configure;
    }

    @Override
    public AudioModel createDefaultConfig() {
        // The default config is the live device state, obtained the same way as getCurrentConfig.
        return getCurrentConfig();
    }

    @Override
    public AudioModel getCurrentConfig() {
        // Obtains the AudioManager from the application context before refreshing, which is what
        // makes the AudioManager-based setters usable afterwards.
        audioManager = (AudioManager) AppUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return refreshModel(config);
    }

    public final AudioModel refreshModel(AudioModel configure) {
        // A null model is replaced by a new one, so getConfig can pass null and get a fresh,
        // uncached snapshot.
        if (configure == null) {
            configure = new AudioModel();
        }
        // The enable flag is always reset here, so a refreshed model never asks
        // restoreDebugLogIfEnabled to turn logging on.
        configure.setEnable(false);
        configure.setMTKManualPCMType(readManualPcmTypeFromHardware());
        // Pre PCM is reported ON only when all seven properties written by setPrePcmValue read
        // "1". Example: six read "1" but STREAMOUT_DSP_PROP reads "0", so prePCM is false and the
        // model gets OFF.
        boolean prePCM = VALUE_ON.equals(configure.getMTKManualPCMType().getAFMixerPCM())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getAFTrackPCM())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getAFMixerEndPCM())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getStreaminPCM())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getStreaminDsp())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getStreamOutPCM())
                && VALUE_ON.equals(configure.getMTKManualPCMType().getStreamOutDsp());
        LogKit.debugWithTag(TAG, "prePCM=" + prePCM);
        configure.setMTKPrePCMType(prePCM ? VALUE_ON : VALUE_OFF);
        // Only a "1" sets the third-party field to ON; otherwise the field keeps whatever the
        // passed model already held, or stays unset for a new model.
        if (PropertyUtil.getPropertyOrDefault(EPL_DUMP_PROP, DISABLE).equals(ENABLE)) {
            configure.setMTKPCM3rdParty(VALUE_ON);
        }
        return configure;
    }

    @Override
    public AudioModel getConfig() {
        // Returns a new model built from the device state without touching the cached config.
        return refreshModel(null);
    }

    @Override
    public void onConfigChange(AudioModel configure) {
        LogKit.debugWithTag(TAG, "onConfigChange");
        // Only one of three branches runs per call: a pre PCM change wins, then a third-party
        // change, and only if neither changed are the manual switches applied. Example: a request
        // changing both pre PCM and third-party applies just the pre PCM change and caches only
        // that.
        if (configure.getMTKPrePCMType() != null && !configure.getMTKPrePCMType().equals(config.getMTKPrePCMType())) {
            applyPrePcmType(configure);
        } else if (configure.getMTKPCM3rdParty() != null && !configure.getMTKPCM3rdParty().equals(config.getMTKPCM3rdParty())) {
            applyPcm3rdParty(configure);
        } else {
            applyManualPcmType(configure);
        }
        // Dump clearing runs after whichever branch was taken, whenever the request asks for it.
        applyClearDump(configure);
    }

    public final void setMixerEndPcm(String value) {
        // Same ON to "1", OFF to "0" mapping as the other setters; other values write nothing.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(MIXER_END_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(MIXER_END_PROP, DISABLE);
        }
    }

    public final void setRecordDumpPcm(String value) {
        // Writes the record dump property only for ON or OFF.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(RECORD_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(RECORD_PROP, DISABLE);
        }
    }

    public final void setMixerPcm(String value) {
        // Used by applyManualPcmType, applyStoredManualPcmType and resetManualPcmType;
        // setPrePcmValue writes the same property directly.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(MIXER_PCM_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(MIXER_PCM_PROP, DISABLE);
        }
    }

    public final void setOffloadWriteRaw(String value) {
        // The offload raw property is not part of the pre PCM group, so only the manual path
        // changes it.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(WRITE_RAW_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(WRITE_RAW_PROP, DISABLE);
        }
    }

    public final void setResamplerPcm(String value) {
        // The resampler property is likewise outside the pre PCM group and changes only through
        // the manual path.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(RESAMPLER_PCM_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(RESAMPLER_PCM_PROP, DISABLE);
        }
    }

    public final void setTrackPcm(String value) {
        // The track property belongs to the pre PCM group, so setPrePcmValue can also overwrite
        // it.
        if (VALUE_ON.equals(value)) {
            PropertyUtil.setProperty(TRACK_PCM_PROP, ENABLE);
        } else if (VALUE_OFF.equals(value)) {
            PropertyUtil.setProperty(TRACK_PCM_PROP, DISABLE);
        }
    }

}
