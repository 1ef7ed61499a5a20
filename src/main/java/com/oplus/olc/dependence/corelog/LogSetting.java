/*
 * Holds per-log capture settings under fastjson keys: duration, size and free-space monitoring
 * flags, user mode and permission to upload over a mobile network. It travels inside LogConfig
 * under "logSetting". An unset instance has duration 0 and every flag false.
 */
package com.oplus.olc.dependence.corelog;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 日志设置
 */
public class LogSetting {

    /** 抓取时长 */
    @JSONField(name = "duration")
    private int mDuration;
    /** 是否监听日志的体积:true表示需要 */
    @JSONField(name = "isMonitorSize")
    private boolean mIsMonitorSize;
    /** 是否监控日志保存路径的可用空间:true表示需要 */
    @JSONField(name = "isMonitorLeftSpace")
    private boolean mIsMonitorLeftSpace;
    /** 是否为用户模式 */
    @JSONField(name = "isUserMode")
    private boolean mIsUserMode;
    /** 是否允许在移动网络下进行日志的上传 */
    @JSONField(name = "isAllowMobileNetUpload")
    private boolean mIsAllowMobileNetUpload;

    //==============================================================================================
    // Method
    //==============================================================================================
    public int getDuration() {
        return mDuration;
    }

    public boolean getIsAllowMobileNetUpload() {
        return mIsAllowMobileNetUpload;
    }

    public boolean getIsMonitorLeftSpace() {
        return mIsMonitorLeftSpace;
    }

    public boolean getIsMonitorSize() {
        return mIsMonitorSize;
    }

    /**
     * LogCatchStampData keeps its own separate user-mode flag, and nothing here copies one to the
     * other.
     */
    public boolean getIsUserMode() {
        return mIsUserMode;
    }

    /**
     * There is no range check: zero or negative values are stored as given.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setIsAllowMobileNetUpload(boolean allowMobileNetUpload) {
        mIsAllowMobileNetUpload = allowMobileNetUpload;
    }

    public void setIsMonitorLeftSpace(boolean monitorLeftSpace) {
        mIsMonitorLeftSpace = monitorLeftSpace;
    }

    public void setIsMonitorSize(boolean monitorSize) {
        mIsMonitorSize = monitorSize;
    }

    public void setIsUserMode(boolean userMode) {
        mIsUserMode = userMode;
    }

    @Override
    public String toString() {
        // Shows the Java field names, not the JSON keys, for all five fields.
        return "LogSetting{"
                + "mDuration=" + mDuration
                + ", mIsMonitorSize=" + mIsMonitorSize
                + ", mIsMonitorLeftSpace=" + mIsMonitorLeftSpace
                + ", mIsUserMode=" + mIsUserMode
                + ", mIsAllowMobileNetUpload=" + mIsAllowMobileNetUpload
                + '}';
    }

}
