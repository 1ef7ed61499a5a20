package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * MTK settings are flat primitives, while QCOM settings are grouped in QCOMRegularLogInfo objects.
 */
public class RegularModel {

    /**
     * MTK booleans read false until set.
     */
    @b_2(name = "MTKATFLog")
    private boolean mMTKATFLog;

    @b_2(name = "MTKAndroidLog")
    private boolean mMTKAndroidLog;

    @b_2(name = "MTKBSPLog")
    private boolean mMTKBSPLog;

    /**
     * The size fields are plain ints with no range check, so negative or zero values are stored as
     * given.
     */
    @b_2(name = "MTKConnsysFwSize")
    private int mMTKConnsysFwSize;

    @b_2(name = "MTKKernelLog")
    private boolean mMTKKernelLog;

    @b_2(name = "MTKMediaLog")
    private boolean mMTKMediaLog;

    @b_2(name = "MTKMobileLog")
    private boolean mMTKMobileLog;

    @b_2(name = "MTKSCPLog")
    private boolean mMTKSCPLog;

    @b_2(name = "MTKSSPMLog")
    private boolean mMTKSSPMLog;

    /**
     * ModemModel has an int under the same name, which is a separate field from this one.
     */
    @b_2(name = "MTKSize")
    private int mMTKSize;

    @b_2(name = "MTKTotalSize")
    private int mMTKTotalSize;

    /**
     * The five QCOM objects start as null, so callers must check them before reading enable, num
     * or size.
     */
    @b_2(name = "QCOMEventInfo")
    private QCOMRegularLogInfo mQCOMEventInfo;

    @b_2(name = "QCOMKernelInfo")
    private QCOMRegularLogInfo mQCOMKernelInfo;

    @b_2(name = "QCOMMainInfo")
    private QCOMRegularLogInfo mQCOMMainInfo;

    @b_2(name = "QCOMRadioInfo")
    private QCOMRegularLogInfo mQCOMRadioInfo;

    @b_2(name = "QCOMTCPDumpInfo")
    private QCOMRegularLogInfo mQCOMTCPDumpInfo;

    @b_2(name = "MTKATFLog")
    public boolean getMTKATFLog() {
        return mMTKATFLog;
    }

    @b_2(name = "MTKAndroidLog")
    public boolean getMTKAndroidLog() {
        return mMTKAndroidLog;
    }

    @b_2(name = "MTKBSPLog")
    public boolean getMTKBSPLog() {
        return mMTKBSPLog;
    }

    @b_2(name = "MTKConnsysFwSize")
    public int getMTKConnsysFwSize() {
        return mMTKConnsysFwSize;
    }

    @b_2(name = "MTKKernelLog")
    public boolean getMTKKernelLog() {
        return mMTKKernelLog;
    }

    @b_2(name = "MTKMediaLog")
    public boolean getMTKMediaLog() {
        return mMTKMediaLog;
    }

    @b_2(name = "MTKMobileLog")
    public boolean getMTKMobileLog() {
        return mMTKMobileLog;
    }

    @b_2(name = "MTKSCPLog")
    public boolean getMTKSCPLog() {
        return mMTKSCPLog;
    }

    @b_2(name = "MTKSSPMLog")
    public boolean getMTKSSPMLog() {
        return mMTKSSPMLog;
    }

    @b_2(name = "MTKSize")
    public int getMTKSize() {
        return mMTKSize;
    }

    @b_2(name = "MTKTotalSize")
    public int getMTKTotalSize() {
        return mMTKTotalSize;
    }

    /**
     * Returns null until setQCOMEventInfo is called, and the other QCOM getters behave the same
     * way.
     */
    @b_2(name = "QCOMEventInfo")
    public QCOMRegularLogInfo getQCOMEventInfo() {
        return mQCOMEventInfo;
    }

    @b_2(name = "QCOMKernelInfo")
    public QCOMRegularLogInfo getQCOMKernelInfo() {
        return mQCOMKernelInfo;
    }

    @b_2(name = "QCOMMainInfo")
    public QCOMRegularLogInfo getQCOMMainInfo() {
        return mQCOMMainInfo;
    }

    @b_2(name = "QCOMRadioInfo")
    public QCOMRegularLogInfo getQCOMRadioInfo() {
        return mQCOMRadioInfo;
    }

    @b_2(name = "QCOMTCPDumpInfo")
    public QCOMRegularLogInfo getQCOMTCPDumpInfo() {
        return mQCOMTCPDumpInfo;
    }

    @b_2(name = "MTKATFLog")
    public void setMTKATFLog(boolean mTKATFLog) {
        mMTKATFLog = mTKATFLog;
    }

    @b_2(name = "MTKAndroidLog")
    public void setMTKAndroidLog(boolean mTKANDROIDLOG) {
        mMTKAndroidLog = mTKANDROIDLOG;
    }

    @b_2(name = "MTKBSPLog")
    public void setMTKBSPLog(boolean mTKBSPLOG) {
        mMTKBSPLog = mTKBSPLOG;
    }

    @b_2(name = "MTKConnsysFwSize")
    public void setMTKConnsysFwSize(int mTKCONNSYSFWSIZE) {
        mMTKConnsysFwSize = mTKCONNSYSFWSIZE;
    }

    @b_2(name = "MTKKernelLog")
    public void setMTKKernelLog(boolean mTKKERNELLOG) {
        mMTKKernelLog = mTKKERNELLOG;
    }

    @b_2(name = "MTKMediaLog")
    public void setMTKMediaLog(boolean mTKMEDIALOG) {
        mMTKMediaLog = mTKMEDIALOG;
    }

    @b_2(name = "MTKMobileLog")
    public void setMTKMobileLog(boolean mTKMOBILELOG) {
        mMTKMobileLog = mTKMOBILELOG;
    }

    @b_2(name = "MTKSCPLog")
    public void setMTKSCPLog(boolean mTKSCPLOG) {
        mMTKSCPLog = mTKSCPLOG;
    }

    @b_2(name = "MTKSSPMLog")
    public void setMTKSSPMLog(boolean mTKSSPMLOG) {
        mMTKSSPMLog = mTKSSPMLOG;
    }

    @b_2(name = "MTKSize")
    public void setMTKSize(int mTKSIZE) {
        mMTKSize = mTKSIZE;
    }

    @b_2(name = "MTKTotalSize")
    public void setMTKTotalSize(int mTKTOTALSIZE) {
        mMTKTotalSize = mTKTOTALSIZE;
    }

    /**
     * Stores the given reference without copying it. Later edits to the passed object show here,
     * and one instance set into two slots is shared by both.
     */
    @b_2(name = "QCOMEventInfo")
    public void setQCOMEventInfo(QCOMRegularLogInfo mEVENTINFO) {
        mQCOMEventInfo = mEVENTINFO;
    }

    @b_2(name = "QCOMKernelInfo")
    public void setQCOMKernelInfo(QCOMRegularLogInfo mKERNELINFO) {
        mQCOMKernelInfo = mKERNELINFO;
    }

    @b_2(name = "QCOMMainInfo")
    public void setQCOMMainInfo(QCOMRegularLogInfo mMAININFO) {
        mQCOMMainInfo = mMAININFO;
    }

    @b_2(name = "QCOMRadioInfo")
    public void setQCOMRadioInfo(QCOMRegularLogInfo mRADIOINFO) {
        mQCOMRadioInfo = mRADIOINFO;
    }

    @b_2(name = "QCOMTCPDumpInfo")
    public void setQCOMTCPDumpInfo(QCOMRegularLogInfo mDUMPINFO) {
        mQCOMTCPDumpInfo = mDUMPINFO;
    }

    /**
     * Being static nested, it can be built without a RegularModel.
     */
    public static class QCOMRegularLogInfo {

        /**
         * enable, num and size read false or 0 until set, and nothing checks num against size.
         */
        @b_2(name = "enable")
        private boolean mEnable;

        @b_2(name = "num")
        private int mNum;

        @b_2(name = "size")
        private int mSize;

        @b_2(name = "enable")
        public boolean getEnable() {
            return mEnable;
        }

        @b_2(name = "num")
        public int getNum() {
            return mNum;
        }

        @b_2(name = "size")
        public int getSize() {
            return mSize;
        }

        @b_2(name = "enable")
        public void setEnable(boolean mENABLE) {
            mEnable = mENABLE;
        }

        @b_2(name = "num")
        public void setNum(int mNUM) {
            mNum = mNUM;
        }

        @b_2(name = "size")
        public void setSize(int mSIZE) {
            mSize = mSIZE;
        }
    }
}
