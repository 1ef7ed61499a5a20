/*
 * Carries wireless-LAN logging options grouped under the MTK and QCOM prefixes, each mapped to a
 * JSON key by fastjson: booleans that turn features on and integers that give sizes. Setters store
 * values unchanged, so sizes of zero or below are not rejected here. One extra flag, btcOpen, sits
 * among them without any JSONField name.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class WLanModel {
    @JSONField(name = "MTKEnable")
    private boolean mMTKEnable;

    /**
     * Neither this accessor pair nor its field carries a JSONField annotation, so whether this
     * flag appears in JSON, and under what key, is left to fastjson's defaults instead of being
     * fixed here.
     */
    public boolean getBtcOpen() {
        return mBtcOpen;
    }

    public void setBtcOpen(boolean open) {
        mBtcOpen = open;
    }

    private boolean mBtcOpen;

    @JSONField(name = "MTKVerboseLog")
    private boolean mMTKVerboseLog;

    /**
     * The integer size settings stay at zero until a setter or parsed JSON assigns them, and this
     * class does not define their unit.
     */
    @JSONField(name = "MTKWIFILogSize")
    private int mMTKWIFILogSize;

    @JSONField(name = "MTKLimitPkg")
    private boolean mMTKLimitPkg;

    @JSONField(name = "MTKLimitPkgSize")
    private int mMTKLimitPkgSize;

    @JSONField(name = "MTKNetworkPing")
    private boolean mMTKNetworkPing;

    @JSONField(name = "QCOMVerboseLog")
    private boolean mQCOMVerboseLog;

    @JSONField(name = "QCOMPacketLog")
    private boolean mQCOMPacketLog;

    /**
     * This value is set and read on its own; the class does not tie the buffer size to whether
     * QCOMPacketLog is on.
     */
    @JSONField(name = "QCOMPacketBufferSize")
    private int mQCOMPacketBufferSize;

    @JSONField(name = "MTKEnable")
    public boolean getMTKEnable() {
        return mMTKEnable;
    }

    @JSONField(name = "MTKVerboseLog")
    public boolean getMTKVerboseLog() {
        return mMTKVerboseLog;
    }

    @JSONField(name = "MTKWIFILogSize")
    public int getMTKWIFILogSize() {
        return mMTKWIFILogSize;
    }

    @JSONField(name = "MTKLimitPkg")
    public boolean getMTKLimitPkg() {
        return mMTKLimitPkg;
    }

    @JSONField(name = "MTKLimitPkgSize")
    public int getMTKLimitPkgSize() {
        return mMTKLimitPkgSize;
    }

    @JSONField(name = "MTKNetworkPing")
    public boolean getMTKNetworkPing() {
        return mMTKNetworkPing;
    }

    @JSONField(name = "QCOMVerboseLog")
    public boolean getQCOMVerboseLog() {
        return mQCOMVerboseLog;
    }

    @JSONField(name = "QCOMPacketLog")
    public boolean getQCOMPacketLog() {
        return mQCOMPacketLog;
    }

    @JSONField(name = "QCOMPacketBufferSize")
    public int getQCOMPacketBufferSize() {
        return mQCOMPacketBufferSize;
    }

    @JSONField(name = "MTKEnable")
    public void setMTKEnable(boolean value) {
        mMTKEnable = value;
    }

    @JSONField(name = "MTKVerboseLog")
    public void setMTKVerboseLog(boolean value) {
        mMTKVerboseLog = value;
    }

    @JSONField(name = "MTKWIFILogSize")
    public void setMTKWIFILogSize(int value) {
        mMTKWIFILogSize = value;
    }

    @JSONField(name = "MTKLimitPkg")
    public void setMTKLimitPkg(boolean value) {
        mMTKLimitPkg = value;
    }

    @JSONField(name = "MTKLimitPkgSize")
    public void setMTKLimitPkgSize(int value) {
        mMTKLimitPkgSize = value;
    }

    @JSONField(name = "MTKNetworkPing")
    public void setMTKNetworkPing(boolean value) {
        mMTKNetworkPing = value;
    }

    @JSONField(name = "QCOMVerboseLog")
    public void setQCOMVerboseLog(boolean value) {
        mQCOMVerboseLog = value;
    }

    @JSONField(name = "QCOMPacketLog")
    public void setQCOMPacketLog(boolean value) {
        mQCOMPacketLog = value;
    }

    @JSONField(name = "QCOMPacketBufferSize")
    public void setQCOMPacketBufferSize(int value) {
        mQCOMPacketBufferSize = value;
    }
}
