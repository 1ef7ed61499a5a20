package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Holds camera log switches. Each field, its getter and its setter carry the same b_2 name text,
 * so a name changed in one place must be changed in all three. No setter checks its input, and the
 * last value set is kept.
 */
public class CameraModel {

    /**
     * The String entries start as null until they are set. Setters store null or empty text
     * unchanged, so readers must handle both.
     */
    @b_2(name = "camxLogi")
    private String mCamxLogi;
    @b_2(name = "camxLogw")
    private String mCamxLogw;
    @b_2(name = "camxLogv")
    private String mCamxLogv;
    @b_2(name = "afterCpp")
    private boolean mAfterCpp;
    @b_2(name = "chiLog")
    private String mChiLog;
    /**
     * QCOMAF, QCOMAE and QCOMAWB are separate flags with no link between them. Setting one never
     * changes the others.
     */
    @b_2(name = "QCOMAF")
    private boolean mQCOMAF;
    @b_2(name = "QCOMAE")
    private boolean mQCOMAE;
    @b_2(name = "QCOMAWB")
    private boolean mQCOMAWB;
    @b_2(name = "hdr")
    private boolean mHdr;
    @b_2(name = "blurless")
    private boolean mBlurless;
    @b_2(name = "bokeh")
    private boolean mBokeh;
    @b_2(name = "picbest")
    private boolean mPicbest;
    @b_2(name = "beauty")
    private boolean mBeauty;
    @b_2(name = "filter")
    private boolean mFilter;
    @b_2(name = "faceBlur")
    private boolean mFaceBlur;
    @b_2(name = "QCOMCameraMonkeyTest")
    private boolean mQCOMCameraMonkeyTest;
    @b_2(name = "dump")
    private boolean mDump;
    /**
     * dumpSnapshot is text while dump just above it is a boolean. The two are stored and read on
     * their own.
     */
    @b_2(name = "dumpSnapshot")
    private String mDumpSnapshot;

    @b_2(name = "sensor")
    private boolean mSensor;
    /**
     * The aps mask entries are kept as text as given. This class does no parsing, so a value that
     * is not a number is stored without error.
     */
    @b_2(name = "apsMaskPreview")
    private String mApsMaskPreview;
    @b_2(name = "apsMaskSnapshot")
    private String mApsMaskSnapshot;
    @b_2(name = "apsLogi")
    private String mApsLogi;
    @b_2(name = "apsLogw")
    private String mApsLogw;
    @b_2(name = "apsLogv")
    private String mApsLogv;
    @b_2(name = "detailFault")
    private String mDetailFault;

    /**
     * The integer entries default to 0 and accept any int, including negatives. No range is
     * enforced anywhere in this class.
     */
    @b_2(name = "MTKCamBaseLog")
    private int mMTKCamBaseLog;

    @b_2(name = "MciLog")
    private int mMciLog;
    @b_2(name = "MtkCamHal3av3")
    private int mMtkCamHal3av3;
    @b_2(name = "HalLog")
    private int mHalLog;
    @b_2(name = "CppLog")
    private int mCppLog;
    /**
     * The name text reads JepgLog. The field, getter and setter all use that exact spelling, and
     * changing one alone would leave them out of step.
     */
    @b_2(name = "JepgLog")
    private int mJepgLog;
    @b_2(name = "DumpYuv")
    private int mDumpYuv;
    @b_2(name = "MultiFrameLog")
    private int mMultiFrameLog;
    @b_2(name = "MtkCamHAL")
    private int mMtkCamHAL;
    @b_2(name = "MTKDbInfo")
    private int mMTKDbInfo;
    @b_2(name = "MTKAFAlgo")
    private int mMTKAFAlgo;
    @b_2(name = "MTKAFMgr")
    private int mMTKAFMgr;
    @b_2(name = "AfLog")
    private int mAfLog;
    @b_2(name = "MTKAWBAlgo")
    private int mMTKAWBAlgo;
    @b_2(name = "MTKAWBMgr")
    private int mMTKAWBMgr;
    @b_2(name = "AwbLog")
    private int mAwbLog;
    @b_2(name = "MTKAEAlgo")
    private int mMTKAEAlgo;
    @b_2(name = "MTKAEMgr")
    private int mMTKAEMgr;
    @b_2(name = "AecLog")
    private int mAecLog;
    /**
     * Debugexif and MTKCameralogd are booleans among mostly integer entries. Changing an entry's
     * type means changing its getter and setter signatures together with the field.
     */
    @b_2(name = "Debugexif")
    private boolean mDebugexif;
    @b_2(name = "MTKCameralogd")
    private boolean mMTKCameralogd;
    @b_2(name = "IFaceLog")
    private int mIFaceLog;
    @b_2(name = "MTKHal3av3P2Result")
    private int mMTKHal3av3P2Result;
    /**
     * OCMHaf is a boolean like the others and starts false.
     */
    @b_2(name = "OCMHaf")
    private boolean mOCMHaf;

    /**
     * The accessors for QCOMOfflineLog come before the field they use. Java resolves a field
     * wherever it is declared in the class, so this order has no effect.
     */
    @b_2(name = "QCOMOfflineLog")
    public boolean getQCOMOfflineLog() {
        return mQCOMOfflineLog;
    }

    @b_2(name = "QCOMOfflineLog")
    public void setQCOMOfflineLog(boolean QCOMOfflineLog) {
        this.mQCOMOfflineLog = QCOMOfflineLog;
    }

    /**
     * Declared after its accessors, it starts false like the other boolean entries.
     */
    @b_2(name = "QCOMOfflineLog")
    private boolean mQCOMOfflineLog;

    /**
     * Getters hand back the stored reference itself. Strings are immutable, so callers cannot
     * change the held value through it.
     */
    @b_2(name = "camxLogi")
    public String getCamxLogi() {
        return mCamxLogi;
    }

    @b_2(name = "camxLogi")
    public void setCamxLogi(String camxLogi) {
        this.mCamxLogi = camxLogi;
    }

    @b_2(name = "camxLogw")
    public String getCamxLogw() {
        return mCamxLogw;
    }

    @b_2(name = "camxLogw")
    public void setCamxLogw(String camxLogw) {
        this.mCamxLogw = camxLogw;
    }

    @b_2(name = "camxLogv")
    public String getCamxLogv() {
        return mCamxLogv;
    }

    @b_2(name = "camxLogv")
    public void setCamxLogv(String camxLogv) {
        this.mCamxLogv = camxLogv;
    }

    /**
     * Boolean getters here use the get prefix, not is. Keep that pattern when adding entries so
     * every accessor pair follows the same naming.
     */
    @b_2(name = "afterCpp")
    public boolean getAfterCpp() {
        return mAfterCpp;
    }

    @b_2(name = "afterCpp")
    public void setAfterCpp(boolean afterCpp) {
        this.mAfterCpp = afterCpp;
    }

    @b_2(name = "chiLog")
    public String getChiLog() {
        return mChiLog;
    }

    @b_2(name = "chiLog")
    public void setChiLog(String chiLog) {
        this.mChiLog = chiLog;
    }

    @b_2(name = "QCOMAF")
    public boolean getQCOMAF() {
        return mQCOMAF;
    }

    @b_2(name = "QCOMAF")
    public void setQCOMAF(boolean QCOMAF) {
        this.mQCOMAF = QCOMAF;
    }

    @b_2(name = "QCOMAE")
    public boolean getQCOMAE() {
        return mQCOMAE;
    }

    @b_2(name = "QCOMAE")
    public void setQCOMAE(boolean QCOMAE) {
        this.mQCOMAE = QCOMAE;
    }

    @b_2(name = "QCOMAWB")
    public boolean getQCOMAWB() {
        return mQCOMAWB;
    }

    @b_2(name = "QCOMAWB")
    public void setQCOMAWB(boolean QCOMAWB) {
        this.mQCOMAWB = QCOMAWB;
    }

    @b_2(name = "hdr")
    public boolean getHdr() {
        return mHdr;
    }

    @b_2(name = "hdr")
    public void setHdr(boolean hdr) {
        this.mHdr = hdr;
    }

    @b_2(name = "blurless")
    public boolean getBlurless() {
        return mBlurless;
    }

    @b_2(name = "blurless")
    public void setBlurless(boolean blurless) {
        this.mBlurless = blurless;
    }

    @b_2(name = "bokeh")
    public boolean getBokeh() {
        return mBokeh;
    }

    @b_2(name = "bokeh")
    public void setBokeh(boolean bokeh) {
        this.mBokeh = bokeh;
    }

    @b_2(name = "picbest")
    public boolean getPicbest() {
        return mPicbest;
    }

    @b_2(name = "picbest")
    public void setPicbest(boolean picbest) {
        this.mPicbest = picbest;
    }

    @b_2(name = "beauty")
    public boolean getBeauty() {
        return mBeauty;
    }

    @b_2(name = "beauty")
    public void setBeauty(boolean beauty) {
        this.mBeauty = beauty;
    }

    @b_2(name = "filter")
    public boolean getFilter() {
        return mFilter;
    }

    @b_2(name = "filter")
    public void setFilter(boolean filter) {
        this.mFilter = filter;
    }

    @b_2(name = "faceBlur")
    public boolean getFaceBlur() {
        return mFaceBlur;
    }

    @b_2(name = "faceBlur")
    public void setFaceBlur(boolean faceBlur) {
        this.mFaceBlur = faceBlur;
    }

    @b_2(name = "QCOMCameraMonkeyTest")
    public boolean getQCOMCameraMonkeyTest() {
        return mQCOMCameraMonkeyTest;
    }

    @b_2(name = "QCOMCameraMonkeyTest")
    public void setQCOMCameraMonkeyTest(boolean QCOMCameraMonkeyTest) {
        this.mQCOMCameraMonkeyTest = QCOMCameraMonkeyTest;
    }

    @b_2(name = "dump")
    public boolean getDump() {
        return mDump;
    }

    @b_2(name = "dump")
    public void setDump(boolean dump) {
        this.mDump = dump;
    }

    @b_2(name = "dumpSnapshot")
    public String getDumpSnapshot() {
        return mDumpSnapshot;
    }

    @b_2(name = "dumpSnapshot")
    public void setDumpSnapshot(String dumpSnapshot) {
        this.mDumpSnapshot = dumpSnapshot;
    }

    @b_2(name = "sensor")
    public boolean getSensor() {
        return mSensor;
    }

    @b_2(name = "sensor")
    public void setSensor(boolean sensor) {
        this.mSensor = sensor;
    }

    @b_2(name = "apsMaskPreview")
    public String getApsMaskPreview() {
        return mApsMaskPreview;
    }

    @b_2(name = "apsMaskPreview")
    public void setApsMaskPreview(String apsMaskPreview) {
        this.mApsMaskPreview = apsMaskPreview;
    }

    @b_2(name = "apsMaskSnapshot")
    public String getApsMaskSnapshot() {
        return mApsMaskSnapshot;
    }

    @b_2(name = "apsMaskSnapshot")
    public void setApsMaskSnapshot(String apsMaskSnapshot) {
        this.mApsMaskSnapshot = apsMaskSnapshot;
    }

    @b_2(name = "apsLogi")
    public String getApsLogi() {
        return mApsLogi;
    }

    @b_2(name = "apsLogi")
    public void setApsLogi(String apsLogi) {
        this.mApsLogi = apsLogi;
    }

    @b_2(name = "apsLogw")
    public String getApsLogw() {
        return mApsLogw;
    }

    @b_2(name = "apsLogw")
    public void setApsLogw(String apsLogw) {
        this.mApsLogw = apsLogw;
    }

    @b_2(name = "apsLogv")
    public String getApsLogv() {
        return mApsLogv;
    }

    @b_2(name = "apsLogv")
    public void setApsLogv(String apsLogv) {
        this.mApsLogv = apsLogv;
    }

    @b_2(name = "detailFault")
    public String getDetailFault() {
        return mDetailFault;
    }

    @b_2(name = "detailFault")
    public void setDetailFault(String detailFault) {
        this.mDetailFault = detailFault;
    }

    /**
     * From here on, parameter names often repeat the name text, upper case included. Each setter
     * writes through this, so a parameter never shadows the m-prefixed field by mistake.
     */
    @b_2(name = "MTKCamBaseLog")
    public int getMTKCamBaseLog() {
        return mMTKCamBaseLog;
    }

    @b_2(name = "MTKCamBaseLog")
    public void setMTKCamBaseLog(int MTKCamBaseLog) {
        this.mMTKCamBaseLog = MTKCamBaseLog;
    }

    @b_2(name = "MciLog")
    public int getMciLog() {
        return mMciLog;
    }

    @b_2(name = "MciLog")
    public void setMciLog(int mciLog) {
        this.mMciLog = mciLog;
    }

    @b_2(name = "MtkCamHal3av3")
    public int getMtkCamHal3av3() {
        return mMtkCamHal3av3;
    }

    @b_2(name = "MtkCamHal3av3")
    public void setMtkCamHal3av3(int mtkCamHal3av3) {
        this.mMtkCamHal3av3 = mtkCamHal3av3;
    }

    @b_2(name = "HalLog")
    public int getHalLog() {
        return mHalLog;
    }

    @b_2(name = "HalLog")
    public void setHalLog(int halLog) {
        this.mHalLog = halLog;
    }

    @b_2(name = "CppLog")
    public int getCppLog() {
        return mCppLog;
    }

    @b_2(name = "CppLog")
    public void setCppLog(int cppLog) {
        this.mCppLog = cppLog;
    }

    @b_2(name = "JepgLog")
    public int getJepgLog() {
        return mJepgLog;
    }

    @b_2(name = "JepgLog")
    public void setJepgLog(int jepgLog) {
        this.mJepgLog = jepgLog;
    }

    /**
     * DumpYuv is held as an int, not a boolean. Any value, 0 included, is stored as passed.
     */
    @b_2(name = "DumpYuv")
    public int getDumpYuv() {
        return mDumpYuv;
    }

    @b_2(name = "DumpYuv")
    public void setDumpYuv(int dumpYuv) {
        this.mDumpYuv = dumpYuv;
    }

    @b_2(name = "MultiFrameLog")
    public int getMultiFrameLog() {
        return mMultiFrameLog;
    }

    @b_2(name = "MultiFrameLog")
    public void setMultiFrameLog(int multiFrameLog) {
        this.mMultiFrameLog = multiFrameLog;
    }

    @b_2(name = "MtkCamHAL")
    public int getMtkCamHAL() {
        return mMtkCamHAL;
    }

    @b_2(name = "MtkCamHAL")
    public void setMtkCamHAL(int MtkCamHAL) {
        this.mMtkCamHAL = MtkCamHAL;
    }

    @b_2(name = "MTKDbInfo")
    public int getMTKDbInfo() {
        return mMTKDbInfo;
    }

    @b_2(name = "MTKDbInfo")
    public void setMTKDbInfo(int MTKDbInfo) {
        this.mMTKDbInfo = MTKDbInfo;
    }

    @b_2(name = "MTKAFAlgo")
    public int getMTKAFAlgo() {
        return mMTKAFAlgo;
    }

    @b_2(name = "MTKAFAlgo")
    public void setMTKAFAlgo(int MTKAFAlgo) {
        this.mMTKAFAlgo = MTKAFAlgo;
    }

    @b_2(name = "MTKAFMgr")
    public int getMTKAFMgr() {
        return mMTKAFMgr;
    }

    @b_2(name = "MTKAFMgr")
    public void setMTKAFMgr(int MTKAFMgr) {
        this.mMTKAFMgr = MTKAFMgr;
    }

    @b_2(name = "AfLog")
    public int getAfLog() {
        return mAfLog;
    }

    @b_2(name = "AfLog")
    public void setAfLog(int AfLog) {
        this.mAfLog = AfLog;
    }

    @b_2(name = "MTKAWBAlgo")
    public int getMTKAWBAlgo() {
        return mMTKAWBAlgo;
    }

    @b_2(name = "MTKAWBAlgo")
    public void setMTKAWBAlgo(int MTKAWBAlgo) {
        this.mMTKAWBAlgo = MTKAWBAlgo;
    }

    @b_2(name = "MTKAWBMgr")
    public int getMTKAWBMgr() {
        return mMTKAWBMgr;
    }

    @b_2(name = "MTKAWBMgr")
    public void setMTKAWBMgr(int MTKAWBMgr) {
        this.mMTKAWBMgr = MTKAWBMgr;
    }

    @b_2(name = "AwbLog")
    public int getAwbLog() {
        return mAwbLog;
    }

    @b_2(name = "AwbLog")
    public void setAwbLog(int AwbLog) {
        this.mAwbLog = AwbLog;
    }

    @b_2(name = "MTKAEAlgo")
    public int getMTKAEAlgo() {
        return mMTKAEAlgo;
    }

    @b_2(name = "MTKAEAlgo")
    public void setMTKAEAlgo(int MTKAEAlgo) {
        this.mMTKAEAlgo = MTKAEAlgo;
    }

    @b_2(name = "MTKAEMgr")
    public int getMTKAEMgr() {
        return mMTKAEMgr;
    }

    @b_2(name = "MTKAEMgr")
    public void setMTKAEMgr(int MTKAEMgr) {
        this.mMTKAEMgr = MTKAEMgr;
    }

    @b_2(name = "AecLog")
    public int getAecLog() {
        return mAecLog;
    }

    @b_2(name = "AecLog")
    public void setAecLog(int AecLog) {
        this.mAecLog = AecLog;
    }

    @b_2(name = "Debugexif")
    public boolean getDebugexif() {
        return mDebugexif;
    }

    @b_2(name = "Debugexif")
    public void setDebugexif(boolean debugexif) {
        this.mDebugexif = debugexif;
    }

    @b_2(name = "MTKCameralogd")
    public boolean getMTKCameralogd() {
        return mMTKCameralogd;
    }

    @b_2(name = "MTKCameralogd")
    public void setMTKCameralogd(boolean MTKCameralogd) {
        this.mMTKCameralogd = MTKCameralogd;
    }

    @b_2(name = "IFaceLog")
    public int getIFaceLog() {
        return mIFaceLog;
    }

    @b_2(name = "IFaceLog")
    public void setIFaceLog(int IFaceLog) {
        this.mIFaceLog = IFaceLog;
    }

    @b_2(name = "MTKHal3av3P2Result")
    public int getMTKHal3av3P2Result() {
        return mMTKHal3av3P2Result;
    }

    /**
     * The setter replaces the previous value outright. There is no merge or accumulation between
     * calls.
     */
    @b_2(name = "MTKHal3av3P2Result")
    public void setMTKHal3av3P2Result(int MTKHal3av3P2Result) {
        this.mMTKHal3av3P2Result = MTKHal3av3P2Result;
    }

    @b_2(name = "OCMHaf")
    public boolean getOCMHaf() {
        return mOCMHaf;
    }

    @b_2(name = "OCMHaf")
    public void setOCMHaf(boolean OCMHaf) {
        this.mOCMHaf = OCMHaf;
    }
}
