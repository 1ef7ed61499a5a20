/*
 * Holds camera logging and dump switches as a plain bean that fastjson fills from JSON and writes
 * back to JSON. Every JSON key comes from an @JSONField name rather than from the m-prefixed field
 * names. Values come in three kinds: boolean switches, int settings and String settings. No setter
 * checks or converts its input, so each getter returns exactly what the parser or a caller last
 * stored. Each key is named three times, on the field, the getter and the setter, and all three
 * names must match for a key to read and write under one name. Keys missing from parsed JSON keep
 * Java defaults of false, 0 or null.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class CameraModel {

    /**
     * The camxLog keys hold Strings, not flags, so a missing key reads back as null rather than
     * false, and callers must check for null.
     */
    @JSONField(name = "camxLogi")
    private String mCamxLogi;
    @JSONField(name = "camxLogw")
    private String mCamxLogw;
    @JSONField(name = "camxLogv")
    private String mCamxLogv;
    /**
     * afterCpp is a boolean even though it sits among String keys, so a missing key reads as
     * false.
     */
    @JSONField(name = "afterCpp")
    private boolean mAfterCpp;
    @JSONField(name = "chiLog")
    private String mChiLog;
    /**
     * The annotation keeps the exact upper-case key QCOMAF; without it the m-prefixed field name
     * would not match the JSON. The same holds for QCOMAE and QCOMAWB below.
     */
    @JSONField(name = "QCOMAF")
    private boolean mQCOMAF;
    @JSONField(name = "QCOMAE")
    private boolean mQCOMAE;
    @JSONField(name = "QCOMAWB")
    private boolean mQCOMAWB;
    /**
     * Each boolean from hdr down to faceBlur is stored on its own; nothing here ties one to
     * another, so setting one leaves the rest unchanged.
     */
    @JSONField(name = "hdr")
    private boolean mHdr;
    @JSONField(name = "blurless")
    private boolean mBlurless;
    @JSONField(name = "bokeh")
    private boolean mBokeh;
    @JSONField(name = "picbest")
    private boolean mPicbest;
    @JSONField(name = "beauty")
    private boolean mBeauty;
    @JSONField(name = "filter")
    private boolean mFilter;
    @JSONField(name = "faceBlur")
    private boolean mFaceBlur;
    @JSONField(name = "QCOMCameraMonkeyTest")
    private boolean mQCOMCameraMonkeyTest;
    /**
     * dump is a boolean, while dumpSnapshot below is a separate String key, so the two are set and
     * read independently.
     */
    @JSONField(name = "dump")
    private boolean mDump;
    @JSONField(name = "dumpSnapshot")
    private String mDumpSnapshot;

    @JSONField(name = "sensor")
    private boolean mSensor;
    /**
     * The aps mask and log keys are Strings stored verbatim, with no parsing or format check in
     * this class.
     */
    @JSONField(name = "apsMaskPreview")
    private String mApsMaskPreview;
    @JSONField(name = "apsMaskSnapshot")
    private String mApsMaskSnapshot;
    @JSONField(name = "apsLogi")
    private String mApsLogi;
    @JSONField(name = "apsLogw")
    private String mApsLogw;
    @JSONField(name = "apsLogv")
    private String mApsLogv;
    @JSONField(name = "detailFault")
    private String mDetailFault;

    /**
     * MTKCamBaseLog and the int keys after it read as 0 when missing. The setters accept any int,
     * including negatives, because nothing checks ranges.
     */
    @JSONField(name = "MTKCamBaseLog")
    private int mMTKCamBaseLog;

    @JSONField(name = "MciLog")
    private int mMciLog;
    @JSONField(name = "MtkCamHal3av3")
    private int mMtkCamHal3av3;
    @JSONField(name = "HalLog")
    private int mHalLog;
    @JSONField(name = "CppLog")
    private int mCppLog;
    /**
     * The spelling JepgLog is the JSON key itself, so any change must be made on this field and on
     * both accessors together.
     */
    @JSONField(name = "JepgLog")
    private int mJepgLog;
    @JSONField(name = "DumpYuv")
    private int mDumpYuv;
    @JSONField(name = "MultiFrameLog")
    private int mMultiFrameLog;
    @JSONField(name = "MtkCamHAL")
    private int mMtkCamHAL;
    @JSONField(name = "MTKDbInfo")
    private int mMTKDbInfo;
    @JSONField(name = "MTKAFAlgo")
    private int mMTKAFAlgo;
    @JSONField(name = "MTKAFMgr")
    private int mMTKAFMgr;
    @JSONField(name = "AfLog")
    private int mAfLog;
    @JSONField(name = "MTKAWBAlgo")
    private int mMTKAWBAlgo;
    @JSONField(name = "MTKAWBMgr")
    private int mMTKAWBMgr;
    @JSONField(name = "AwbLog")
    private int mAwbLog;
    @JSONField(name = "MTKAEAlgo")
    private int mMTKAEAlgo;
    @JSONField(name = "MTKAEMgr")
    private int mMTKAEMgr;
    @JSONField(name = "AecLog")
    private int mAecLog;
    /**
     * Debugexif and MTKCameralogd are booleans set among the int keys, so a missing value means
     * false, not 0.
     */
    @JSONField(name = "Debugexif")
    private boolean mDebugexif;
    @JSONField(name = "MTKCameralogd")
    private boolean mMTKCameralogd;
    @JSONField(name = "IFaceLog")
    private int mIFaceLog;
    @JSONField(name = "MTKHal3av3P2Result")
    private int mMTKHal3av3P2Result;
    /**
     * OCMHaf is the last field in the upper block; QCOMOfflineLog is declared further down beside
     * its accessors.
     */
    @JSONField(name = "OCMHaf")
    private boolean mOCMHaf;

    /**
     * These accessors come before their field. Java does not care about member order, and all
     * three members carry the same key.
     */
    @JSONField(name = "QCOMOfflineLog")
    public boolean getQCOMOfflineLog() {
        return mQCOMOfflineLog;
    }

    @JSONField(name = "QCOMOfflineLog")
    public void setQCOMOfflineLog(boolean QCOMOfflineLog) {
        this.mQCOMOfflineLog = QCOMOfflineLog;
    }

    /**
     * This field gets the same key as its accessors above and defaults to false until it is parsed
     * or set.
     */
    @JSONField(name = "QCOMOfflineLog")
    private boolean mQCOMOfflineLog;

    /**
     * Returns the stored String as is, or null if neither the parser nor a caller has set it.
     */
    @JSONField(name = "camxLogi")
    public String getCamxLogi() {
        return mCamxLogi;
    }

    /**
     * Stores the reference it is given; null and empty Strings are accepted, so later readers must
     * handle both.
     */
    @JSONField(name = "camxLogi")
    public void setCamxLogi(String camxLogi) {
        this.mCamxLogi = camxLogi;
    }

    @JSONField(name = "camxLogw")
    public String getCamxLogw() {
        return mCamxLogw;
    }

    @JSONField(name = "camxLogw")
    public void setCamxLogw(String camxLogw) {
        this.mCamxLogw = camxLogw;
    }

    @JSONField(name = "camxLogv")
    public String getCamxLogv() {
        return mCamxLogv;
    }

    @JSONField(name = "camxLogv")
    public void setCamxLogv(String camxLogv) {
        this.mCamxLogv = camxLogv;
    }

    /**
     * This boolean getter uses the get prefix instead of is, and the explicit key name keeps
     * fastjson mapping it to afterCpp.
     */
    @JSONField(name = "afterCpp")
    public boolean getAfterCpp() {
        return mAfterCpp;
    }

    @JSONField(name = "afterCpp")
    public void setAfterCpp(boolean afterCpp) {
        this.mAfterCpp = afterCpp;
    }

    @JSONField(name = "chiLog")
    public String getChiLog() {
        return mChiLog;
    }

    @JSONField(name = "chiLog")
    public void setChiLog(String chiLog) {
        this.mChiLog = chiLog;
    }

    /**
     * Returns the QCOMAF switch; false when the key was missing from the input.
     */
    @JSONField(name = "QCOMAF")
    public boolean getQCOMAF() {
        return mQCOMAF;
    }

    @JSONField(name = "QCOMAF")
    public void setQCOMAF(boolean QCOMAF) {
        this.mQCOMAF = QCOMAF;
    }

    @JSONField(name = "QCOMAE")
    public boolean getQCOMAE() {
        return mQCOMAE;
    }

    @JSONField(name = "QCOMAE")
    public void setQCOMAE(boolean QCOMAE) {
        this.mQCOMAE = QCOMAE;
    }

    @JSONField(name = "QCOMAWB")
    public boolean getQCOMAWB() {
        return mQCOMAWB;
    }

    @JSONField(name = "QCOMAWB")
    public void setQCOMAWB(boolean QCOMAWB) {
        this.mQCOMAWB = QCOMAWB;
    }

    /**
     * The getter and setter for each of the boolean feature keys only read and write their own
     * field.
     */
    @JSONField(name = "hdr")
    public boolean getHdr() {
        return mHdr;
    }

    @JSONField(name = "hdr")
    public void setHdr(boolean hdr) {
        this.mHdr = hdr;
    }

    @JSONField(name = "blurless")
    public boolean getBlurless() {
        return mBlurless;
    }

    @JSONField(name = "blurless")
    public void setBlurless(boolean blurless) {
        this.mBlurless = blurless;
    }

    @JSONField(name = "bokeh")
    public boolean getBokeh() {
        return mBokeh;
    }

    @JSONField(name = "bokeh")
    public void setBokeh(boolean bokeh) {
        this.mBokeh = bokeh;
    }

    @JSONField(name = "picbest")
    public boolean getPicbest() {
        return mPicbest;
    }

    @JSONField(name = "picbest")
    public void setPicbest(boolean picbest) {
        this.mPicbest = picbest;
    }

    @JSONField(name = "beauty")
    public boolean getBeauty() {
        return mBeauty;
    }

    @JSONField(name = "beauty")
    public void setBeauty(boolean beauty) {
        this.mBeauty = beauty;
    }

    @JSONField(name = "filter")
    public boolean getFilter() {
        return mFilter;
    }

    @JSONField(name = "filter")
    public void setFilter(boolean filter) {
        this.mFilter = filter;
    }

    @JSONField(name = "faceBlur")
    public boolean getFaceBlur() {
        return mFaceBlur;
    }

    @JSONField(name = "faceBlur")
    public void setFaceBlur(boolean faceBlur) {
        this.mFaceBlur = faceBlur;
    }

    /**
     * Returns the QCOMCameraMonkeyTest flag as stored; there is no link to any other flag.
     */
    @JSONField(name = "QCOMCameraMonkeyTest")
    public boolean getQCOMCameraMonkeyTest() {
        return mQCOMCameraMonkeyTest;
    }

    @JSONField(name = "QCOMCameraMonkeyTest")
    public void setQCOMCameraMonkeyTest(boolean QCOMCameraMonkeyTest) {
        this.mQCOMCameraMonkeyTest = QCOMCameraMonkeyTest;
    }

    @JSONField(name = "dump")
    public boolean getDump() {
        return mDump;
    }

    @JSONField(name = "dump")
    public void setDump(boolean dump) {
        this.mDump = dump;
    }

    /**
     * Returns the dumpSnapshot String; it can be non-null while dump is false, since the two are
     * never checked against each other.
     */
    @JSONField(name = "dumpSnapshot")
    public String getDumpSnapshot() {
        return mDumpSnapshot;
    }

    @JSONField(name = "dumpSnapshot")
    public void setDumpSnapshot(String dumpSnapshot) {
        this.mDumpSnapshot = dumpSnapshot;
    }

    @JSONField(name = "sensor")
    public boolean getSensor() {
        return mSensor;
    }

    @JSONField(name = "sensor")
    public void setSensor(boolean sensor) {
        this.mSensor = sensor;
    }

    /**
     * Returns the preview mask String exactly as stored; null when missing.
     */
    @JSONField(name = "apsMaskPreview")
    public String getApsMaskPreview() {
        return mApsMaskPreview;
    }

    @JSONField(name = "apsMaskPreview")
    public void setApsMaskPreview(String apsMaskPreview) {
        this.mApsMaskPreview = apsMaskPreview;
    }

    @JSONField(name = "apsMaskSnapshot")
    public String getApsMaskSnapshot() {
        return mApsMaskSnapshot;
    }

    @JSONField(name = "apsMaskSnapshot")
    public void setApsMaskSnapshot(String apsMaskSnapshot) {
        this.mApsMaskSnapshot = apsMaskSnapshot;
    }

    @JSONField(name = "apsLogi")
    public String getApsLogi() {
        return mApsLogi;
    }

    @JSONField(name = "apsLogi")
    public void setApsLogi(String apsLogi) {
        this.mApsLogi = apsLogi;
    }

    @JSONField(name = "apsLogw")
    public String getApsLogw() {
        return mApsLogw;
    }

    @JSONField(name = "apsLogw")
    public void setApsLogw(String apsLogw) {
        this.mApsLogw = apsLogw;
    }

    @JSONField(name = "apsLogv")
    public String getApsLogv() {
        return mApsLogv;
    }

    @JSONField(name = "apsLogv")
    public void setApsLogv(String apsLogv) {
        this.mApsLogv = apsLogv;
    }

    /**
     * Returns the detailFault String as stored, with no trimming or validation.
     */
    @JSONField(name = "detailFault")
    public String getDetailFault() {
        return mDetailFault;
    }

    @JSONField(name = "detailFault")
    public void setDetailFault(String detailFault) {
        this.mDetailFault = detailFault;
    }

    /**
     * Returns the stored int; 0 can mean either an explicit 0 or a missing key, and this class
     * cannot tell them apart.
     */
    @JSONField(name = "MTKCamBaseLog")
    public int getMTKCamBaseLog() {
        return mMTKCamBaseLog;
    }

    @JSONField(name = "MTKCamBaseLog")
    public void setMTKCamBaseLog(int MTKCamBaseLog) {
        this.mMTKCamBaseLog = MTKCamBaseLog;
    }

    @JSONField(name = "MciLog")
    public int getMciLog() {
        return mMciLog;
    }

    @JSONField(name = "MciLog")
    public void setMciLog(int mciLog) {
        this.mMciLog = mciLog;
    }

    @JSONField(name = "MtkCamHal3av3")
    public int getMtkCamHal3av3() {
        return mMtkCamHal3av3;
    }

    @JSONField(name = "MtkCamHal3av3")
    public void setMtkCamHal3av3(int mtkCamHal3av3) {
        this.mMtkCamHal3av3 = mtkCamHal3av3;
    }

    @JSONField(name = "HalLog")
    public int getHalLog() {
        return mHalLog;
    }

    @JSONField(name = "HalLog")
    public void setHalLog(int halLog) {
        this.mHalLog = halLog;
    }

    @JSONField(name = "CppLog")
    public int getCppLog() {
        return mCppLog;
    }

    @JSONField(name = "CppLog")
    public void setCppLog(int cppLog) {
        this.mCppLog = cppLog;
    }

    /**
     * Key JepgLog here must match the field's spelling so that reading and writing use one key.
     */
    @JSONField(name = "JepgLog")
    public int getJepgLog() {
        return mJepgLog;
    }

    @JSONField(name = "JepgLog")
    public void setJepgLog(int jepgLog) {
        this.mJepgLog = jepgLog;
    }

    @JSONField(name = "DumpYuv")
    public int getDumpYuv() {
        return mDumpYuv;
    }

    @JSONField(name = "DumpYuv")
    public void setDumpYuv(int dumpYuv) {
        this.mDumpYuv = dumpYuv;
    }

    @JSONField(name = "MultiFrameLog")
    public int getMultiFrameLog() {
        return mMultiFrameLog;
    }

    @JSONField(name = "MultiFrameLog")
    public void setMultiFrameLog(int multiFrameLog) {
        this.mMultiFrameLog = multiFrameLog;
    }

    /**
     * MtkCamHAL differs from MtkCamHal3av3 only by suffix; each has its own key and field, and
     * they never share a value.
     */
    @JSONField(name = "MtkCamHAL")
    public int getMtkCamHAL() {
        return mMtkCamHAL;
    }

    @JSONField(name = "MtkCamHAL")
    public void setMtkCamHAL(int MtkCamHAL) {
        this.mMtkCamHAL = MtkCamHAL;
    }

    @JSONField(name = "MTKDbInfo")
    public int getMTKDbInfo() {
        return mMTKDbInfo;
    }

    @JSONField(name = "MTKDbInfo")
    public void setMTKDbInfo(int MTKDbInfo) {
        this.mMTKDbInfo = MTKDbInfo;
    }

    @JSONField(name = "MTKAFAlgo")
    public int getMTKAFAlgo() {
        return mMTKAFAlgo;
    }

    @JSONField(name = "MTKAFAlgo")
    public void setMTKAFAlgo(int MTKAFAlgo) {
        this.mMTKAFAlgo = MTKAFAlgo;
    }

    @JSONField(name = "MTKAFMgr")
    public int getMTKAFMgr() {
        return mMTKAFMgr;
    }

    @JSONField(name = "MTKAFMgr")
    public void setMTKAFMgr(int MTKAFMgr) {
        this.mMTKAFMgr = MTKAFMgr;
    }

    @JSONField(name = "AfLog")
    public int getAfLog() {
        return mAfLog;
    }

    /**
     * Stores any int value for AfLog; a negative value passes through unchanged.
     */
    @JSONField(name = "AfLog")
    public void setAfLog(int AfLog) {
        this.mAfLog = AfLog;
    }

    @JSONField(name = "MTKAWBAlgo")
    public int getMTKAWBAlgo() {
        return mMTKAWBAlgo;
    }

    @JSONField(name = "MTKAWBAlgo")
    public void setMTKAWBAlgo(int MTKAWBAlgo) {
        this.mMTKAWBAlgo = MTKAWBAlgo;
    }

    @JSONField(name = "MTKAWBMgr")
    public int getMTKAWBMgr() {
        return mMTKAWBMgr;
    }

    @JSONField(name = "MTKAWBMgr")
    public void setMTKAWBMgr(int MTKAWBMgr) {
        this.mMTKAWBMgr = MTKAWBMgr;
    }

    @JSONField(name = "AwbLog")
    public int getAwbLog() {
        return mAwbLog;
    }

    @JSONField(name = "AwbLog")
    public void setAwbLog(int AwbLog) {
        this.mAwbLog = AwbLog;
    }

    @JSONField(name = "MTKAEAlgo")
    public int getMTKAEAlgo() {
        return mMTKAEAlgo;
    }

    @JSONField(name = "MTKAEAlgo")
    public void setMTKAEAlgo(int MTKAEAlgo) {
        this.mMTKAEAlgo = MTKAEAlgo;
    }

    @JSONField(name = "MTKAEMgr")
    public int getMTKAEMgr() {
        return mMTKAEMgr;
    }

    @JSONField(name = "MTKAEMgr")
    public void setMTKAEMgr(int MTKAEMgr) {
        this.mMTKAEMgr = MTKAEMgr;
    }

    @JSONField(name = "AecLog")
    public int getAecLog() {
        return mAecLog;
    }

    @JSONField(name = "AecLog")
    public void setAecLog(int AecLog) {
        this.mAecLog = AecLog;
    }

    /**
     * Returns the Debugexif boolean; the key begins with an upper-case D, and the annotation keeps
     * that case.
     */
    @JSONField(name = "Debugexif")
    public boolean getDebugexif() {
        return mDebugexif;
    }

    @JSONField(name = "Debugexif")
    public void setDebugexif(boolean debugexif) {
        this.mDebugexif = debugexif;
    }

    /**
     * Returns the MTKCameralogd flag, which defaults to false.
     */
    @JSONField(name = "MTKCameralogd")
    public boolean getMTKCameralogd() {
        return mMTKCameralogd;
    }

    @JSONField(name = "MTKCameralogd")
    public void setMTKCameralogd(boolean MTKCameralogd) {
        this.mMTKCameralogd = MTKCameralogd;
    }

    @JSONField(name = "IFaceLog")
    public int getIFaceLog() {
        return mIFaceLog;
    }

    @JSONField(name = "IFaceLog")
    public void setIFaceLog(int IFaceLog) {
        this.mIFaceLog = IFaceLog;
    }

    /**
     * Returns the int stored under MTKHal3av3P2Result, or 0 when the key was missing.
     */
    @JSONField(name = "MTKHal3av3P2Result")
    public int getMTKHal3av3P2Result() {
        return mMTKHal3av3P2Result;
    }

    @JSONField(name = "MTKHal3av3P2Result")
    public void setMTKHal3av3P2Result(int MTKHal3av3P2Result) {
        this.mMTKHal3av3P2Result = MTKHal3av3P2Result;
    }

    @JSONField(name = "OCMHaf")
    public boolean getOCMHaf() {
        return mOCMHaf;
    }

    /**
     * Sets the last key in the class; as with every other setter, only its own field changes.
     */
    @JSONField(name = "OCMHaf")
    public void setOCMHaf(boolean OCMHaf) {
        this.mOCMHaf = OCMHaf;
    }
}
