/*
 * Switches biometric diagnostic logging on and off around a capture session, driven by the flags
 * of a BiometricsModel held in config. startCapture enables only the fingerprint, face and two
 * dump-data logs whose flags are set. It uses asynchronous dumps to the fingerprint and face
 * services, and system properties for the dump-data switches. stopCapture turns all four off
 * regardless of the flags, then asks init to stop the two services named in logPropMap.
 */
package app.diaglog;

import app.logkit.util.PropertyUtil;
import app.log3.LogKit;
import system.util.DumpUtil;

import com.oplus.olc.dependence.logmodel.BiometricsModel;

import java.util.HashMap;

/**
 * biometrics
 */
public class BiometricsLogExecutor extends ConfigFeature<BiometricsModel> {

    /**
     * Lookups use these exact keys. The FingerprintLog and FingerprintQess entries are service
     * names written to ctl.stop; the other two are property names set to 1 or 0.
     */
    public static HashMap<String, String> logPropMap = new HashMap<>();

    static {
        logPropMap.put("FingerprintLog", "fingerprintlog");
        logPropMap.put("FingerprintQess", "fplogqess");
        logPropMap.put("GFDebugDumpDataLog", "gf.debug.dump_data");
        logPropMap.put("DebugDumpDataLog", "oplus.debug.dump_data");
    }

    /**
     * reset Data
     */
    @Override
    public void resetData() {
        // Replaces config with a fresh model, so flags set by earlier applyConfig calls are lost.
        config = createData();
    }


    /**
     * Start
     */
    @Override
    public void startCapture() {
        // Each apply step below is independent, and a false flag leaves that log untouched rather
        // than turning it off.
        LogKit.debugWithTag("BiometricsLogExecutor", "onStartCatchLog");
        applyFingerprintDump();
        applyFaceLogDump();
        applyGfDebugDump();
        applyDebugDumpDataLog();
    }

    public final void applyFingerprintDump() {
        if (config.getFingerprintDumpLog()) {
            setFingerprintLog(true);
        }
    }

    public final void applyFaceLogDump() {
        if (config.getFaceLogDumpLog()) {
            setFaceLog(true);
        }
    }

    public final void applyGfDebugDump() {
        if (config.getGFDebugDumpDataLog()) {
            setGfDebugDumpDataLog(true);
        }
    }

    public final void applyDebugDumpDataLog() {
        if (config.getDebugDumpDataLog()) {
            setDebugDumpDataLog(true);
        }
    }

    /**
     * stop
     */
    @Override
    public void stopCapture() {
        // Disables every log without checking the flags, so a stop after a start with only some
        // flags set still leaves all four switches off.
        LogKit.debugWithTag("BiometricsLogExecutor", "onStopCatchLog");
        disableFingerprintLog();
        disableFaceLog();
        disableGfDebugDumpLog();
        disableDebugDumpDataLog();
        // Writing a service name to ctl.stop asks Android init to stop that service; this happens
        // after the property switches are cleared.
        stopFingerprintLog();
        stopFingerprintQessLog();
    }

    public final BiometricsModel createData() {
        BiometricsModel data = new BiometricsModel();
        return data;
    }

    @Override
    public BiometricsModel createDefaultConfig() {
        return createData();
    }

    @Override
    public Class<?> getConfigClass() {
        return BiometricsModel.class;
    }

    @Override
    public void applyConfig(BiometricsModel data) {
        if (data == null) {
            return;
        }
        // Only the fingerprint picture flag is copied, so the other flags in config keep their
        // values; a null model is ignored.
        config.setFingerprintPictureLog(data.getFingerprintPictureLog());
    }

    public final void disableFingerprintLog() {
        setFingerprintLog(false);
    }

    public final void disableFaceLog() {
        setFaceLog(false);
    }

    public final void disableDebugDumpDataLog() {
        setDebugDumpDataLog(false);
    }

    public final void disableGfDebugDumpLog() {
        setGfDebugDumpDataLog(false);
    }

    public final void setFingerprintLog(boolean isOn) {
        // Sends "log all 1" or "log all 0" to the fingerprint service's dump without waiting for
        // it to finish.
        DumpUtil.dumpAsync("fingerprint", new String[]{"log", "all", (isOn) ? "1" : "0"});
    }

    public final void setFaceLog(boolean isOn) {
        DumpUtil.dumpAsync("face", new String[]{"log", "all", (isOn) ? "1" : "0"});
    }

    public final void setDebugDumpDataLog(boolean isOn) {
        PropertyUtil.setProperty(logPropMap.get("DebugDumpDataLog"), isOn ? "1" : "0");

    }

    public final void setGfDebugDumpDataLog(boolean isOn) {
        PropertyUtil.setProperty(logPropMap.get("GFDebugDumpDataLog"), isOn ? "1" : "0");
    }

    public final void stopFingerprintQessLog() {
        PropertyUtil.setProperty("ctl.stop", logPropMap.get("FingerprintQess"));
    }

    public final void stopFingerprintLog() {
        PropertyUtil.setProperty("ctl.stop", logPropMap.get("FingerprintLog"));
    }
}
