/*
 * Holds eight on/off flags that fastjson reads from and writes to JSON, one per named category in
 * the JSON object. Each flag has a field, a getter and a setter that all carry the same JSONField
 * key, so serializing and parsing use a single name per flag. Every flag starts as false, and
 * restoreDefault puts all of them back to false so an instance can be reused.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class SystemStatModel {
    /**
     * The key here must match the keys on the getter and setter; renaming only one of them would
     * leave reading and writing under different names.
     */
    @JSONField(name = "PSInfo")
    private boolean mPSInfo;
    @JSONField(name = "TopInfo")
    private boolean mTopInfo;
    @JSONField(name = "ServiceListInfo")
    private boolean mServiceListInfo;
    @JSONField(name = "SysStateInfo")
    private boolean mSysStateInfo;
    @JSONField(name = "DumpStateInfo")
    private boolean mDumpStateInfo;
    @JSONField(name = "StorageInfo")
    private boolean mStorageInfo;
    @JSONField(name = "RecoveryInfo")
    private boolean mRecoveryInfo;
    @JSONField(name = "BugreportInfo")
    private boolean mBugreportInfo;

    @JSONField(name = "PSInfo")
    public boolean getPSInfo() {
        return mPSInfo;
    }

    @JSONField(name = "TopInfo")
    public boolean getTopInfo() {
        return mTopInfo;
    }

    @JSONField(name = "ServiceListInfo")
    public boolean getServiceListInfo() {
        return mServiceListInfo;
    }

    @JSONField(name = "SysStateInfo")
    public boolean getSysStateInfo() {
        return mSysStateInfo;
    }

    @JSONField(name = "DumpStateInfo")
    public boolean getDumpStateInfo() {
        return mDumpStateInfo;
    }

    @JSONField(name = "StorageInfo")
    public boolean getStorageInfo() {
        return mStorageInfo;
    }

    @JSONField(name = "RecoveryInfo")
    public boolean getRecoveryInfo() {
        return mRecoveryInfo;
    }

    @JSONField(name = "BugreportInfo")
    public boolean getBugreportInfo() {
        return mBugreportInfo;
    }

    @JSONField(name = "PSInfo")
    public void setPSInfo(boolean value) {
        mPSInfo = value;
    }

    @JSONField(name = "TopInfo")
    public void setTopInfo(boolean value) {
        mTopInfo = value;
    }

    @JSONField(name = "ServiceListInfo")
    public void setServiceListInfo(boolean value) {
        mServiceListInfo = value;
    }

    @JSONField(name = "SysStateInfo")
    public void setSysStateInfo(boolean value) {
        mSysStateInfo = value;
    }

    @JSONField(name = "DumpStateInfo")
    public void setDumpStateInfo(boolean value) {
        mDumpStateInfo = value;
    }

    @JSONField(name = "StorageInfo")
    public void setStorageInfo(boolean value) {
        mStorageInfo = value;
    }

    @JSONField(name = "RecoveryInfo")
    public void setRecoveryInfo(boolean value) {
        mRecoveryInfo = value;
    }

    @JSONField(name = "BugreportInfo")
    public void setBugreportInfo(boolean value) {
        mBugreportInfo = value;
    }

    /**
     * Sets each of the eight flags to false, the value a new instance already has; any flag added
     * to the class must also be cleared here, or it keeps its earlier value across resets.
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
