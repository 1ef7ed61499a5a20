package com.oplus.olc.dependence.logmodel;

import y0.FieldName;

public class WLanModel {
    @FieldName(name = "MTKEnable")
    private boolean mMTKEnable;

    public boolean getBtcOpen() {
        return mBtcOpen;
    }

    public void setBtcOpen(boolean open) {
        mBtcOpen = open;
    }

    private boolean mBtcOpen;

    @FieldName(name = "MTKVerboseLog")
    private boolean mMTKVerboseLog;

    /**
     * The three int sizes are stored as given. Their setters check neither sign nor range, a new
     * instance holds 0, and no unit is fixed in this class.
     */
    @FieldName(name = "MTKWIFILogSize")
    private int mMTKWIFILogSize;

    @FieldName(name = "MTKLimitPkg")
    private boolean mMTKLimitPkg;

    @FieldName(name = "MTKLimitPkgSize")
    private int mMTKLimitPkgSize;

    @FieldName(name = "MTKNetworkPing")
    private boolean mMTKNetworkPing;

    @FieldName(name = "QCOMVerboseLog")
    private boolean mQCOMVerboseLog;

    @FieldName(name = "QCOMPacketLog")
    private boolean mQCOMPacketLog;

    @FieldName(name = "QCOMPacketBufferSize")
    private int mQCOMPacketBufferSize;

    @FieldName(name = "MTKEnable")
    public boolean getMTKEnable() {
        return mMTKEnable;
    }

    @FieldName(name = "MTKVerboseLog")
    public boolean getMTKVerboseLog() {
        return mMTKVerboseLog;
    }

    @FieldName(name = "MTKWIFILogSize")
    public int getMTKWIFILogSize() {
        return mMTKWIFILogSize;
    }

    @FieldName(name = "MTKLimitPkg")
    public boolean getMTKLimitPkg() {
        return mMTKLimitPkg;
    }

    @FieldName(name = "MTKLimitPkgSize")
    public int getMTKLimitPkgSize() {
        return mMTKLimitPkgSize;
    }

    @FieldName(name = "MTKNetworkPing")
    public boolean getMTKNetworkPing() {
        return mMTKNetworkPing;
    }

    @FieldName(name = "QCOMVerboseLog")
    public boolean getQCOMVerboseLog() {
        return mQCOMVerboseLog;
    }

    @FieldName(name = "QCOMPacketLog")
    public boolean getQCOMPacketLog() {
        return mQCOMPacketLog;
    }

    @FieldName(name = "QCOMPacketBufferSize")
    public int getQCOMPacketBufferSize() {
        return mQCOMPacketBufferSize;
    }

    @FieldName(name = "MTKEnable")
    public void setMTKEnable(boolean value) {
        mMTKEnable = value;
    }

    @FieldName(name = "MTKVerboseLog")
    public void setMTKVerboseLog(boolean value) {
        mMTKVerboseLog = value;
    }

    @FieldName(name = "MTKWIFILogSize")
    public void setMTKWIFILogSize(int value) {
        mMTKWIFILogSize = value;
    }

    @FieldName(name = "MTKLimitPkg")
    public void setMTKLimitPkg(boolean value) {
        mMTKLimitPkg = value;
    }

    @FieldName(name = "MTKLimitPkgSize")
    public void setMTKLimitPkgSize(int value) {
        mMTKLimitPkgSize = value;
    }

    @FieldName(name = "MTKNetworkPing")
    public void setMTKNetworkPing(boolean value) {
        mMTKNetworkPing = value;
    }

    @FieldName(name = "QCOMVerboseLog")
    public void setQCOMVerboseLog(boolean value) {
        mQCOMVerboseLog = value;
    }

    @FieldName(name = "QCOMPacketLog")
    public void setQCOMPacketLog(boolean value) {
        mQCOMPacketLog = value;
    }

    @FieldName(name = "QCOMPacketBufferSize")
    public void setQCOMPacketBufferSize(int value) {
        mQCOMPacketBufferSize = value;
    }
}
