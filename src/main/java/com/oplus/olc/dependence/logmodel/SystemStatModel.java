package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

public class SystemStatModel {
    @FieldName(name = "PSInfo")
    private boolean mPSInfo;
    @FieldName(name = "TopInfo")
    private boolean mTopInfo;
    @FieldName(name = "ServiceListInfo")
    private boolean mServiceListInfo;
    @FieldName(name = "SysStateInfo")
    private boolean mSysStateInfo;
    @FieldName(name = "DumpStateInfo")
    private boolean mDumpStateInfo;
    @FieldName(name = "StorageInfo")
    private boolean mStorageInfo;
    @FieldName(name = "RecoveryInfo")
    private boolean mRecoveryInfo;
    @FieldName(name = "BugreportInfo")
    private boolean mBugreportInfo;

    @FieldName(name = "PSInfo")
    public boolean getPSInfo() {
        return mPSInfo;
    }

    @FieldName(name = "TopInfo")
    public boolean getTopInfo() {
        return mTopInfo;
    }

    @FieldName(name = "ServiceListInfo")
    public boolean getServiceListInfo() {
        return mServiceListInfo;
    }

    @FieldName(name = "SysStateInfo")
    public boolean getSysStateInfo() {
        return mSysStateInfo;
    }

    @FieldName(name = "DumpStateInfo")
    public boolean getDumpStateInfo() {
        return mDumpStateInfo;
    }

    @FieldName(name = "StorageInfo")
    public boolean getStorageInfo() {
        return mStorageInfo;
    }

    @FieldName(name = "RecoveryInfo")
    public boolean getRecoveryInfo() {
        return mRecoveryInfo;
    }

    @FieldName(name = "BugreportInfo")
    public boolean getBugreportInfo() {
        return mBugreportInfo;
    }

    @FieldName(name = "PSInfo")
    public void setPSInfo(boolean value) {
        mPSInfo = value;
    }

    @FieldName(name = "TopInfo")
    public void setTopInfo(boolean value) {
        mTopInfo = value;
    }

    @FieldName(name = "ServiceListInfo")
    public void setServiceListInfo(boolean value) {
        mServiceListInfo = value;
    }

    @FieldName(name = "SysStateInfo")
    public void setSysStateInfo(boolean value) {
        mSysStateInfo = value;
    }

    @FieldName(name = "DumpStateInfo")
    public void setDumpStateInfo(boolean value) {
        mDumpStateInfo = value;
    }

    @FieldName(name = "StorageInfo")
    public void setStorageInfo(boolean value) {
        mStorageInfo = value;
    }

    @FieldName(name = "RecoveryInfo")
    public void setRecoveryInfo(boolean value) {
        mRecoveryInfo = value;
    }

    @FieldName(name = "BugreportInfo")
    public void setBugreportInfo(boolean value) {
        mBugreportInfo = value;
    }

    /**
     * Clears every flag back to false, the same state a new instance starts in. A flag added to
     * this class must also be cleared here, or it keeps its value across a reset.
     */
    public void restoreDefault() {
        mPSInfo = false;
        mTopInfo = false;
        mServiceListInfo = false;
        mSysStateInfo = false;
        mDumpStateInfo = false;
        mStorageInfo = false;
        mRecoveryInfo = false;
        mBugreportInfo = false;
    }
}
