/*
 * Holds the state of one logging task as a fastjson-mapped bean: a status code from the STATUS_*
 * constants, start and stop times, duration, the output file's name, path and size, the requester,
 * a log mode and a task id. Callers fill it through setters and read it back through getters, and
 * the @JSONField names fix the JSON keys so the object can round-trip through fastjson.
 * updateDefaultMode only fills the mode while it is unset, so an explicit setLogMode with 1 or 2
 * wins whichever order the two calls come in.
 */
package com.oplus.olc.dependence.corelog;

import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.annotation.JSONField;

public class LogState {

    /**
     * Status codes kept in mStatus; a new object starts at STATUS_NONE because an int field
     * defaults to 0.
     */
    public static final int STATUS_NONE = 0;

    public static final int STATUS_LOGING = 1;

    public static final int STATUS_PACKING = 2;

    public static final int STATUS_PACKED = 3;

    public static final int STATUS_LOGGED = 4;

    public static final String CROSS_TYPE_DEFAULT = "default";
    public static final String CROSS_TYPE_DEFAULT_NOSELECT = "default_no_select";
    /**
     * Values for mLogMode; updateDefaultMode treats any other value, including the default 0, as
     * not yet chosen.
     */
    public static final int LOG_MODE_USER = 1;
    public static final int LOG_MODE_DEV = 2;
    private static final String TAG = "LogState";
    private static final boolean DEBUG_LOG = false;

    @JSONField(name = "status")
    private int mStatus;
    /**
     * Kept in milliseconds, as toString converts it with TimeUnit.MILLISECONDS.
     */
    @JSONField(name = "duration")
    private long mDuration;
    @JSONField(name = "logFileName")
    private String mLogFileName;
    @JSONField(name = "logFilePath")
    private String mLogFilePath;
    /**
     * This annotation, like the one on mCurrentCrossLogType, gives no name, so no explicit JSON
     * key is fixed for it here.
     */
    @JSONField
    private String mLogAbnormalType;
    @JSONField(name = "requester")
    private String mLogRequester;
    @JSONField
    private String mCurrentCrossLogType;
    @JSONField(name = "logFileSize")
    private long mLogFileSize;
    @JSONField(name = "startTime")
    private long mStartTime;
    @JSONField(name = "currentLogInfo")
    private LogInfo mCurrentLogInfo;
    @JSONField(name = "logMode")
    private int mLogMode;
    @JSONField(name = "taskUUID")
    private String mTaskUUID;
    private boolean mWillStartLog;
    /**
     * Stored as a String while mStartTime is a long, so the two times are not held in the same
     * form.
     */
    @JSONField(name = "stopTime")
    private String mStopTime;

    public String getCurrentCrossLogType() {
        return mCurrentCrossLogType;
    }

    public LogInfo getCurrentLogInfo() {
        return mCurrentLogInfo;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getLogAbnormalType() {
        return mLogAbnormalType;
    }

    public String getLogFileName() {
        return mLogFileName;
    }

    public String getLogFilePath() {
        return mLogFilePath;
    }

    public long getLogFileSize() {
        return mLogFileSize;
    }

    /**
     * The key is declared on the field and on both accessors; keep all three in step if it
     * changes.
     */
    @JSONField(name = "logMode")
    public int getLogMode() {
        return mLogMode;
    }

    public String getLogRequester() {
        return mLogRequester;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Maps an unset stop time to an empty string, so callers never get null from this getter.
     */
    public String getStopTime() {
        if (mStopTime == null) {
            return "";
        }
        return mStopTime;
    }

    public String getTaskUUID() {
        return mTaskUUID;
    }

    public void setCurrentCrossLogType(String currentCrossLogType) {
        this.mCurrentCrossLogType = currentCrossLogType;
    }

    public void setCurrentLogInfo(LogInfo currentLogInfo) {
        this.mCurrentLogInfo = currentLogInfo;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setLogAbnormalType(String logAbnormalType) {
        this.mLogAbnormalType = logAbnormalType;
    }

    public void setLogFileName(String logFileName) {
        this.mLogFileName = logFileName;
    }

    public void setLogFilePath(String logFilePath) {
        this.mLogFilePath = logFilePath;
    }

    public void setLogFileSize(long logFileSize) {
        this.mLogFileSize = logFileSize;
    }

    @JSONField(name = "logMode")
    public void setLogMode(int logMode) {
        this.mLogMode = logMode;
    }

    public void setLogRequester(String logRequester) {
        this.mLogRequester = logRequester;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setStopTime(String stopTime) {
        this.mStopTime = stopTime;
    }

    public void setTaskUUID(String taskUUID) {
        this.mTaskUUID = taskUUID;
    }

    @Override
    public String toString() {
        // Duration prints in whole seconds, truncated: 1999 ms prints as 1. Stop time and the
        // will-start flag are not included.
        return "LogState: {" +
                "mStatus=" + mStatus +
                ", mDuration(s)=" + TimeUnit.MILLISECONDS.toSeconds(mDuration) +
                ", mLogFileName='" + mLogFileName + '\'' +
                ", mLogFilePath='" + mLogFilePath + '\'' +
                ", mLogAbnormalType=" + mLogAbnormalType +
                ", mLogRequester=" + mLogRequester +
                ", mCurrentCrossLogType=" + mCurrentCrossLogType +
                ", mLogFileSize=" + mLogFileSize +
                ", mStartTime=" + mStartTime +
                ", mCurrentLogInfo=" + mCurrentLogInfo +
                ", mLogMode=" + mLogMode +
                ", mTaskUUID=" + mTaskUUID + '}';
    }

    /**
     * Example: a fresh object with mode 0 and isUserMode true ends at LOG_MODE_USER (1); one
     * already at LOG_MODE_DEV stays at 2 whatever is passed; a stray value such as 5 is replaced
     * like 0.
     */
    public void updateDefaultMode(boolean isUserMode) {
        // only applies when no log mode has been set yet
        if (mLogMode != LOG_MODE_DEV && mLogMode != LOG_MODE_USER) {
            if (isUserMode) {
                mLogMode = LOG_MODE_USER;
            } else {
                mLogMode = LOG_MODE_DEV;
            }
        }
    }

    /**
     * Overloaded pair: this form sets the flag and the no-argument form reads it.
     */
    public void willStartLog(boolean willStart) {
        mWillStartLog = willStart;
    }

    public boolean willStartLog() {
        return mWillStartLog;
    }

    /**
     * Tests the passed code, not mStatus, so pass getStatus() to ask about this object;
     * isPackingStatus works the same way.
     */
    public boolean isLoggedStatus(int status) {
        return status == STATUS_LOGGED;
    }

    public boolean isPackingStatus(int status) {
        return status == STATUS_PACKING;
    }
}
