/*
 * Turns the video log kit on at startCapture when config is enabled, and off at stopCapture only
 * if this executor turned it on. videoLogOn records that. A NoClassDefFoundError from the kit is
 * caught and logged in both places, so its absence does not break capture. onConfigChange only
 * copies the enable flag, so a change takes effect at the next start.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.VideoModel;

import app.log3.LogKit;
import oplus.videologkit.OplusVideoLogkit;

/**
 * 视频日志参数执行器
 * 管理视频相关日志配置，控制视频日志开关
 */
public class VideoLogExecutor extends ConfigFeature<VideoModel> {
    public static final String LOG_TAG = "l0";

    /**
     * True only between a start that switched the kit on without error and the next stop.
     */
    private boolean videoLogOn;

    @Override
    public Class<?> getConfigClass() {
        return VideoModel.class;
    }

    @Override
    public void resetData() {
        LogKit.debugWithTag(LOG_TAG, "onDataReset");
        // Reset discards the current model and builds a new default one instead of reading device
        // state.
        config = null;
        config = createModel();
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag(LOG_TAG, "onStartCatchLog mCurrentData : " + String.valueOf(config));
        if (config.getEnable()) {
            try {
                OplusVideoLogkit.getInstance().setVideoLogOn();
                // Set after the call, so a failed call leaves it false and stopCapture makes no
                // off call.
                videoLogOn = true;
            } catch (NoClassDefFoundError e) {
                LogKit.warnWithThrowable(LOG_TAG, "onStartCatchLog NoClassDefFoundError : ", e);
            }
        }
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag(LOG_TAG, "onStopCatchLog mCurrentData : " + String.valueOf(config));
        // The log kit is turned off if it was turned on at start, whatever the last onConfigChange
        // set.
        if (videoLogOn) {
            // Cleared before the off call, so an off call that fails is not retried by a later
            // stop.
            videoLogOn = false;
            try {
                OplusVideoLogkit.getInstance().setVideoLogOff();
            } catch (NoClassDefFoundError e) {
                LogKit.warnWithThrowable(LOG_TAG, "onStopCatchLog NoClassDefFoundError : ", e);
            }
        }
    }

    /**
     * 创建模型对象
     *
     * @return 默认配置的 VideoModel 对象
     */
    public final VideoModel createModel() {
        return new VideoModel();
    }

    @Override
    public VideoModel createDefaultConfig() {
        LogKit.debugWithTag(LOG_TAG, "initData");
        return createModel();
    }

    @Override
    public void onConfigChange(VideoModel newData) {
        // Only the enable flag is taken from newData. The kit is not switched here.
        LogKit.debugWithTag(LOG_TAG, "onConfigChange newData : " + newData);
        // 根据业务需要处理更新的数据
        config.setEnable(newData.getEnable());
    }

    @Override
    public void setConfig(VideoModel newData) {
        LogKit.debugWithTag(LOG_TAG, "setData newData : " + newData);
        // Only adds logging. Storing the config is left to ConfigFeature.
        super.setConfig(newData);
    }
}
