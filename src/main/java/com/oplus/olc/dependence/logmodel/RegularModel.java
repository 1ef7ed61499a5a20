/*
 * Describes regular log settings for fastjson, split by platform. MTK settings are flat booleans
 * and int sizes on this class. Each QCOM log source is a nested QCOMRegularLogInfo object with its
 * own enable flag, file count and size. The five QCOM references start null and stay null unless a
 * key in the JSON or a setter fills them. Every property binds its field, getter and setter to the
 * same JSON key.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class RegularModel {

    /**
     * Each MTK boolean below is an independent switch that starts false, and nothing here ties one
     * to another.
     */
    @JSONField(name = "MTKATFLog")
    private boolean mMTKATFLog;

    @JSONField(name = "MTKAndroidLog")
    private boolean mMTKAndroidLog;

    @JSONField(name = "MTKBSPLog")
    private boolean mMTKBSPLog;

    /**
     * An int kept apart from MTKSize and MTKTotalSize. No unit or range is enforced, and an absent
     * key leaves it 0.
     */
    @JSONField(name = "MTKConnsysFwSize")
    private int mMTKConnsysFwSize;

    @JSONField(name = "MTKKernelLog")
    private boolean mMTKKernelLog;

    @JSONField(name = "MTKMediaLog")
    private boolean mMTKMediaLog;

    @JSONField(name = "MTKMobileLog")
    private boolean mMTKMobileLog;

    @JSONField(name = "MTKSCPLog")
    private boolean mMTKSCPLog;

    @JSONField(name = "MTKSSPMLog")
    private boolean mMTKSSPMLog;

    /**
     * MTKSize and MTKTotalSize sit side by side with no check that one stays within the other. For
     * example, 500 and 200 are both accepted as given.
     */
    @JSONField(name = "MTKSize")
    private int mMTKSize;

    @JSONField(name = "MTKTotalSize")
    private int mMTKTotalSize;

    /**
     * Starts null. Callers reading getEnable, getNum or getSize through this reference need a null
     * check first.
     */
    @JSONField(name = "QCOMEventInfo")
    private QCOMRegularLogInfo mQCOMEventInfo;

    @JSONField(name = "QCOMKernelInfo")
    private QCOMRegularLogInfo mQCOMKernelInfo;

    @JSONField(name = "QCOMMainInfo")
    private QCOMRegularLogInfo mQCOMMainInfo;

    @JSONField(name = "QCOMRadioInfo")
    private QCOMRegularLogInfo mQCOMRadioInfo;

    @JSONField(name = "QCOMTCPDumpInfo")
    private QCOMRegularLogInfo mQCOMTCPDumpInfo;

    @JSONField(name = "MTKATFLog")
    public boolean getMTKATFLog() {
        return mMTKATFLog;
    }

    @JSONField(name = "MTKAndroidLog")
    public boolean getMTKAndroidLog() {
        return mMTKAndroidLog;
    }

    @JSONField(name = "MTKBSPLog")
    public boolean getMTKBSPLog() {
        return mMTKBSPLog;
    }

    @JSONField(name = "MTKConnsysFwSize")
    public int getMTKConnsysFwSize() {
        return mMTKConnsysFwSize;
    }

    @JSONField(name = "MTKKernelLog")
    public boolean getMTKKernelLog() {
        return mMTKKernelLog;
    }

    @JSONField(name = "MTKMediaLog")
    public boolean getMTKMediaLog() {
        return mMTKMediaLog;
    }

    @JSONField(name = "MTKMobileLog")
    public boolean getMTKMobileLog() {
        return mMTKMobileLog;
    }

    @JSONField(name = "MTKSCPLog")
    public boolean getMTKSCPLog() {
        return mMTKSCPLog;
    }

    @JSONField(name = "MTKSSPMLog")
    public boolean getMTKSSPMLog() {
        return mMTKSSPMLog;
    }

    @JSONField(name = "MTKSize")
    public int getMTKSize() {
        return mMTKSize;
    }

    @JSONField(name = "MTKTotalSize")
    public int getMTKTotalSize() {
        return mMTKTotalSize;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this model.
     */
    @JSONField(name = "QCOMEventInfo")
    public QCOMRegularLogInfo getQCOMEventInfo() {
        return mQCOMEventInfo;
    }

    @JSONField(name = "QCOMKernelInfo")
    public QCOMRegularLogInfo getQCOMKernelInfo() {
        return mQCOMKernelInfo;
    }

    @JSONField(name = "QCOMMainInfo")
    public QCOMRegularLogInfo getQCOMMainInfo() {
        return mQCOMMainInfo;
    }

    @JSONField(name = "QCOMRadioInfo")
    public QCOMRegularLogInfo getQCOMRadioInfo() {
        return mQCOMRadioInfo;
    }

    @JSONField(name = "QCOMTCPDumpInfo")
    public QCOMRegularLogInfo getQCOMTCPDumpInfo() {
        return mQCOMTCPDumpInfo;
    }

    /**
     * The setters only assign. None validates or links values, so any int, including a negative
     * one, is stored as given.
     */
    @JSONField(name = "MTKATFLog")
    public void setMTKATFLog(boolean mTKATFLog) {
        mMTKATFLog = mTKATFLog;
    }

    @JSONField(name = "MTKAndroidLog")
    public void setMTKAndroidLog(boolean mTKANDROIDLOG) {
        mMTKAndroidLog = mTKANDROIDLOG;
    }

    @JSONField(name = "MTKBSPLog")
    public void setMTKBSPLog(boolean mTKBSPLOG) {
        mMTKBSPLog = mTKBSPLOG;
    }

    @JSONField(name = "MTKConnsysFwSize")
    public void setMTKConnsysFwSize(int mTKCONNSYSFWSIZE) {
        mMTKConnsysFwSize = mTKCONNSYSFWSIZE;
    }

    @JSONField(name = "MTKKernelLog")
    public void setMTKKernelLog(boolean mTKKERNELLOG) {
        mMTKKernelLog = mTKKERNELLOG;
    }

    @JSONField(name = "MTKMediaLog")
    public void setMTKMediaLog(boolean mTKMEDIALOG) {
        mMTKMediaLog = mTKMEDIALOG;
    }

    @JSONField(name = "MTKMobileLog")
    public void setMTKMobileLog(boolean mTKMOBILELOG) {
        mMTKMobileLog = mTKMOBILELOG;
    }

    @JSONField(name = "MTKSCPLog")
    public void setMTKSCPLog(boolean mTKSCPLOG) {
        mMTKSCPLog = mTKSCPLOG;
    }

    @JSONField(name = "MTKSSPMLog")
    public void setMTKSSPMLog(boolean mTKSSPMLOG) {
        mMTKSSPMLog = mTKSSPMLOG;
    }

    @JSONField(name = "MTKSize")
    public void setMTKSize(int mTKSIZE) {
        mMTKSize = mTKSIZE;
    }

    @JSONField(name = "MTKTotalSize")
    public void setMTKTotalSize(int mTKTOTALSIZE) {
        mMTKTotalSize = mTKTOTALSIZE;
    }

    /**
     * Stores the passed object by reference. A later change to that object shows through
     * getQCOMEventInfo, and passing null clears the entry.
     */
    @JSONField(name = "QCOMEventInfo")
    public void setQCOMEventInfo(QCOMRegularLogInfo mEVENTINFO) {
        mQCOMEventInfo = mEVENTINFO;
    }

    @JSONField(name = "QCOMKernelInfo")
    public void setQCOMKernelInfo(QCOMRegularLogInfo mKERNELINFO) {
        mQCOMKernelInfo = mKERNELINFO;
    }

    @JSONField(name = "QCOMMainInfo")
    public void setQCOMMainInfo(QCOMRegularLogInfo mMAININFO) {
        mQCOMMainInfo = mMAININFO;
    }

    @JSONField(name = "QCOMRadioInfo")
    public void setQCOMRadioInfo(QCOMRegularLogInfo mRADIOINFO) {
        mQCOMRadioInfo = mRADIOINFO;
    }

    @JSONField(name = "QCOMTCPDumpInfo")
    public void setQCOMTCPDumpInfo(QCOMRegularLogInfo mDUMPINFO) {
        mQCOMTCPDumpInfo = mDUMPINFO;
    }

    /**
     * Static nested, so an instance holds no link to a RegularModel and can be parsed or built on
     * its own. Each of the five QCOM sources gets a separate instance.
     */
    public static class QCOMRegularLogInfo {

        /**
         * All three fields default to false or 0. So an empty JSON object for a source yields a
         * disabled entry with zero count and size.
         */
        @JSONField(name = "enable")
        private boolean mEnable;

        @JSONField(name = "num")
        private int mNum;

        @JSONField(name = "size")
        private int mSize;

        @JSONField(name = "enable")
        public boolean getEnable() {
            return mEnable;
        }

        @JSONField(name = "num")
        public int getNum() {
            return mNum;
        }

        @JSONField(name = "size")
        public int getSize() {
            return mSize;
        }

        @JSONField(name = "enable")
        public void setEnable(boolean mENABLE) {
            mEnable = mENABLE;
        }

        @JSONField(name = "num")
        public void setNum(int mNUM) {
            mNum = mNUM;
        }

        @JSONField(name = "size")
        public void setSize(int mSIZE) {
            mSize = mSIZE;
        }
    }
}
