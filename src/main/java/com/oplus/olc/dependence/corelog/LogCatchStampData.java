/*
 * Holds the record of one log-capture run: requester, type, mode, duration, output file name and
 * size, top directory, capture state, upload result, user-mode flag and platform, with a Gson key
 * on each field. The constructor and clean both go through initData, so a new instance and a reset
 * one carry the same defaults. clone copies every field, and since all fields are strings or
 * primitives, the copy stays unchanged when the original is later reset or edited.
 */
package com.oplus.olc.dependence.corelog;

import com.google.gson.annotations.SerializedName;

import stats.PlatformDetector;

import app.log3.LogKit;

public class LogCatchStampData implements Cloneable{
    /**
     * mLogCatchState holds one of these catch-state codes: WAIT_FOR_COMMAND (the initData value),
     * START_CATCH_FAIL, CANCEL_CATCH, NORMAL_END_CATCH or one of the two ABNORMAL_STATE values.
     * setLogCatchState accepts any int without checking it against this set.
     */
    public static final int WAIT_FOR_COMMAND = -2;
    public static final int START_CATCH_FAIL = -1;
    /**
     * 取消抓日志
     */
    public static final int CANCEL_CATCH = 0;
    /**
     * 正常下结束抓取日志
     */
    public static final int NORMAL_END_CATCH = 1;

    /**
     * 存储空间不足，异常结束抓日志
     */
    public static final int ABNORMAL_STATE_NOT_ENOUGH_SPACE = -102;

    /**
     * 日志过大，异常结束抓取
     */
    public static final int ABNORMAL_STATE_LOG_TOO_LARGE = -101;

    /**
     * initData only ever assigns QCOM or MTK, so DEFAULT_PLATFORM appears only through setPlatform
     * or a parsed value of 0.
     */
    public static final int DEFAULT_PLATFORM = 0;

    public static final int QCOM = 1;

    public static final int MTK = 2;

    /**
     * Upload-result codes for mUploadResult. UPLOAD_DEFAULT (-1) is what initData sets, and it is
     * distinct from NO_NEED_UPLOAD (0).
     */
    public static final int UPLOAD_DEFAULT = -1;
    /**
     * 本次抓取的日志不需要上传
     */
    public static final int NO_NEED_UPLOAD = 0;
    /**
     * 上传成功
     */
    public static final int UPLOAD_SUCCESS = 1;
    /**
     * 上传失败
     */
    public static final int UPLOAD_FAIL = 2;
    /**
     * 还在上传中
     */
    public static final int UPLOAD_WAIT = 3;

    /**
     * The Gson keys differ from the field names: for example, mTopSizeDir is written as "topDir"
     * and mPlatform as "platForm". Renaming a field leaves the JSON unchanged, but editing a key
     * stops data written under the old key from being read into that field.
     */
    @SerializedName("requester")
    private String mLogRequester;
    @SerializedName("type")
    private String mLogType;
    @SerializedName("catchState")
    private int mLogCatchState;
    @SerializedName("mode")
    private String mLogMode;
    @SerializedName("duration")
    private long mDuration;
    @SerializedName("screenRecord")
    private boolean mScreenRecord;
    @SerializedName("fileName")
    private String mFileName;
    @SerializedName("fileSize")
    private long mFileSize;
    @SerializedName("topDir")
    private String mTopSizeDir;
    @SerializedName("uploadResult")
    private int mUploadResult;
    @SerializedName("userMode")
    private boolean mIsUserMode;
    @SerializedName("platForm")
    private int mPlatform;


    /**
     * When Gson builds an instance through this no-arg constructor, any key missing from the JSON
     * keeps its initData default.
     */
    public LogCatchStampData() {
        initData();
    }

    private void initData() {
        setLogRequester("default");
        setDuration(0L);
        setFileName("default");
        setLogCatchState(WAIT_FOR_COMMAND);
        setLogType("default");
        setScreenRecord(false);
        setFileSize(0L);
        setLogMode("default");
        setTopSizeDir("default");
        setUploadResult(UPLOAD_DEFAULT);
        setUserMode(false);
        // The platform is queried again on every initData call, so clean also refreshes it.
        if (PlatformDetector.getInstance().isMediaTek()){
            setPlatform(MTK);
        }else {
            setPlatform(QCOM);
        }
    }

    public void clean(){
        initData();
    }

    @Override
    public Object clone() {
        LogCatchStampData item = null;
        try {
            // Object.clone copies each field one by one. Because the class implements Cloneable,
            // Object.clone does not throw here, so callers get a non-null copy that they must cast
            // back to this type.
            item = (LogCatchStampData) super.clone();
        } catch (CloneNotSupportedException e) {
            LogKit.errorWithTag("LogCatchStampData","clone error");
        }
        return item;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public int getLogCatchState() {
        return mLogCatchState;
    }

    public String getLogMode() {
        return mLogMode;
    }

    public String getLogRequester() {
        return mLogRequester;
    }

    public String getLogType() {
        return mLogType;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public boolean getScreenRecord() {
        return mScreenRecord;
    }

    public String getTopSizeDir() {
        return mTopSizeDir;
    }

    public int getUploadResult() {
        return mUploadResult;
    }

    public boolean getUserMode() {
        return mIsUserMode;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public void setLogCatchState(int catchState) {
        mLogCatchState = catchState;
    }

    public void setLogMode(String logMode) {
        mLogMode = logMode;
    }

    public void setLogRequester(String requester) {
        mLogRequester = requester;
    }

    public void setLogType(String type) {
        mLogType = type;
    }

    public void setPlatform(int platform) {
        mPlatform = platform;
    }

    public void setScreenRecord(boolean screenRecord) {
        mScreenRecord = screenRecord;
    }

    public void setTopSizeDir(String topDir) {
        mTopSizeDir = topDir;
    }

    public void setUploadResult(int uploadResult) {
        mUploadResult = uploadResult;
    }

    public void setUserMode(boolean userMode) {
        mIsUserMode = userMode;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order under its Java name, not its Gson key, so this
        // text does not match the JSON form.
        return "LogCatchStampData{" +
                "mLogRequester='" + mLogRequester + '\'' +
                ", mLogType='" + mLogType + '\'' +
                ", mLogCatchState=" + mLogCatchState +
                ", mLogMode='" + mLogMode + '\'' +
                ", mDuration=" + mDuration +
                ", mScreenRecord=" + mScreenRecord +
                ", mFileName='" + mFileName + '\'' +
                ", mFileSize=" + mFileSize +
                ", mTopSizeDir=" + mTopSizeDir + '\'' +
                ", mUploadResult=" + mUploadResult +
                ", mIsUserMode=" + mIsUserMode +
                ", mPlatform=" + mPlatform +
                '}';
    }
}
