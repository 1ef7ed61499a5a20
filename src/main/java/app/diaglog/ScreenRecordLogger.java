/*
 * Drives screen recording from a model that holds an enable flag and a resolution index mapped
 * through RESOLUTIONS. onConfigChange pushes resolution and enable to ScreenRecordUtil, and starts
 * or stops recording at once only during an assert panic. startCapture starts recording when
 * enabled, and stopCapture stops it when enabled. getCurrentConfig reports the live recording
 * state rather than the stored flag.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.ScreenRecordModel;

import java.util.HashMap;

import system.util.BackgroundExecutor;
import app.log2.LogWorkManager;
import app.log3.LogKit;
import app.screenrecord.ScreenRecordUtil;

public class ScreenRecordLogger extends ConfigFeature<ScreenRecordModel> {
    /**
     * Index 0 is the largest size and 3 the smallest. The default -1 means unset, and startCapture
     * and getCurrentConfig fall back to index 3 for it.
     */
    public static HashMap<Integer, String> RESOLUTIONS = new HashMap<>();

    static {
        RESOLUTIONS.put(0, "1080x1920");
        RESOLUTIONS.put(1, "720x1280");
        RESOLUTIONS.put(2, "540x960");
        RESOLUTIONS.put(3, "320x640");
    }

    @Override
    public Class<?> getConfigClass() {
        return ScreenRecordModel.class;
    }

    @Override
    public ScreenRecordModel createDefaultConfig() {
        return createDefaultModel();
    }

    @Override
    public void onConfigChange(ScreenRecordModel model) {
        LogKit.debugWithTag(tag, "onConfigChange");
        // 处理分辨率变化
        if (model.getResolution() != config.getResolution() && RESOLUTIONS.get(model.getResolution()) != null && model.getResolution() != -1) {
            LogKit.debugWithTag(tag, "set screen record size: " + RESOLUTIONS.get(model.getResolution()));
            // If config is enabled, the incoming model is forced to enabled, so the enable check
            // below sees no change in this update.
            if (config.getEnable()) model.setEnable(config.getEnable());
            ScreenRecordUtil.setResolution(RESOLUTIONS.get(model.getResolution()));
            config.setResolution(model.getResolution());
        }
        // 处理开关变化
        if (model.getEnable() != config.getEnable()) {
            LogKit.debugWithTag(tag, "set screen record enable: " + model.getEnable());
            // Recording starts or stops immediately only in assert-panic mode. Otherwise only the
            // stored flag changes, and capture start picks it up.
            if (LogWorkManager.getInstance().isAssertPanic()) {
                if (model.getEnable()) {
                    startRecording();
                } else {
                    stopRecordingAsync();
                }
            }
            config.setEnable(model.getEnable());
        }
        config.setEnable(model.getEnable());
        ScreenRecordUtil.setEnabled(model.getEnable());
        ScreenRecordUtil.setEnabled(model.getEnable());
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        if (!config.getEnable()) {
            LogKit.warnWithTag(tag, "current data is false, return!!!");
            return;
        }
        // An unset or unknown index records at 320x640.
        if (config.getResolution() > -1 && RESOLUTIONS.get(config.getResolution()) != null) {
            ScreenRecordUtil.setResolution(RESOLUTIONS.get(config.getResolution()));
        } else {
            ScreenRecordUtil.setResolution(RESOLUTIONS.get(3));
        }
        startRecording();
        ScreenRecordUtil.setEnabled(config.getEnable());
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        if (config.getEnable()) {
            stopRecording();
        }
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Reset runs onConfigChange with the defaults (disabled, resolution -1). This clears
        // enable and, in assert-panic mode, stops recording; the resolution stays because -1 is
        // ignored.
        onConfigChange(createDefaultModel());
    }

    public final void stopRecording() {
        ScreenRecordUtil.stopRecord();
    }

    public final ScreenRecordModel createDefaultModel() {
        ScreenRecordModel model = new ScreenRecordModel();
        model.setEnable(false);
        model.setDuration(600);
        model.setResolution(-1);
        return model;
    }

    @Override
    public ScreenRecordModel getCurrentConfig() {
        ScreenRecordModel model = new ScreenRecordModel();
        if (config.getResolution() < 0) {
            model.setResolution(3);
        } else {
            model.setResolution(config.getResolution());
        }
        model.setEnable(ScreenRecordUtil.isRecording());
        LogKit.debugWithTag(tag, "loadData screenrecord enable " + model.getEnable());
        return model;
    }

    public final void startRecording() {
        ScreenRecordUtil.restartRecording();
    }

    public final void stopRecordingAsync() {
        BackgroundExecutor.getInstance().execute(ScreenRecordUtil::stopRecording);
    }
}
