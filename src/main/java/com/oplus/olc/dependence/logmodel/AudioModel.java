package com.oplus.olc.dependence.logmodel;

import java.util.List;

import y0.b_2;

/**
 * Mutable settings holder for audio logging. Each annotation name is repeated on the field, its
 * getter and its setter. Renaming one of them means changing all three to match.
 */
public class AudioModel {

    @b_2(name = "clearDump")
    private boolean mClearDump;
    @b_2(name = "enable")
    private boolean mEnable;
    /**
     * Null until setMTKManualPCMType is called. The getter returns the field as is and creates no
     * default.
     */
    @b_2(name = "MTKManualPCMType")
    private MTKManualPCMType mMTKManualPCMType;
    @b_2(name = "MTKPCM3rdParty")
    private String mMTKPCM3rdParty;
    /**
     * Kept as a String, whereas the QCOM pre-dump type below is an int. Values of one cannot be
     * passed to the other.
     */
    @b_2(name = "MTKPrePCMType")
    private String mMTKPrePCMType;
    /**
     * The annotation name "QCOMPCMDump" differs from the field and accessor names, which drop
     * "PCM". It stays false until set.
     */
    @b_2(name = "QCOMPCMDump")
    private boolean mQCOMDump;
    /**
     * This list and mQCOMSaveCodec are stored and returned by reference, not copied. Changes made
     * by a caller show up here, and both are null until set.
     */
    @b_2(name = "QCOMDynamicDebugFileList")
    private List<String> mQCOMDynamicDebugFileList;
    /**
     * The annotation name "QCOMPrePCMDumpType" is longer than the field and accessor names. It
     * reads 0 when never set.
     */
    @b_2(name = "QCOMPrePCMDumpType")
    private int mQCOMPrePCMType;
    @b_2(name = "QCOMSaveCodec")
    private List<String> mQCOMSaveCodec;

    @b_2(name = "clearDump")
    public boolean getClearDump() {
        return this.mClearDump;
    }

    @b_2(name = "enable")
    public boolean getEnable() {
        return this.mEnable;
    }

    @b_2(name = "MTKManualPCMType")
    public MTKManualPCMType getMTKManualPCMType() {
        return this.mMTKManualPCMType;
    }

    @b_2(name = "MTKPCM3rdParty")
    public String getMTKPCM3rdParty() {
        return this.mMTKPCM3rdParty;
    }

    @b_2(name = "MTKPrePCMType")
    public String getMTKPrePCMType() {
        return this.mMTKPrePCMType;
    }

    @b_2(name = "QCOMPCMDump")
    public boolean getQCOMDump() {
        return this.mQCOMDump;
    }

    @b_2(name = "QCOMDynamicDebugFileList")
    public List<String> getQCOMDynamicDebugFileList() {
        return this.mQCOMDynamicDebugFileList;
    }

    @b_2(name = "QCOMPrePCMDumpType")
    public int getQCOMPrePCMType() {
        return this.mQCOMPrePCMType;
    }

    @b_2(name = "QCOMSaveCodec")
    public List<String> getQCOMSaveCodec() {
        return this.mQCOMSaveCodec;
    }

    @b_2(name = "clearDump")
    public void setClearDump(boolean clearDump) {
        this.mClearDump = clearDump;
    }

    @b_2(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    @b_2(name = "MTKManualPCMType")
    public void setMTKManualPCMType(MTKManualPCMType mTKManualPCMType) {
        this.mMTKManualPCMType = mTKManualPCMType;
    }

    @b_2(name = "MTKPCM3rdParty")
    public void setMTKPCM3rdParty(String mTKPCM3rdParty) {
        this.mMTKPCM3rdParty = mTKPCM3rdParty;
    }

    @b_2(name = "MTKPrePCMType")
    public void setMTKPrePCMType(String mTKPrePCMType) {
        this.mMTKPrePCMType = mTKPrePCMType;
    }

    @b_2(name = "QCOMPCMDump")
    public void setQCOMDump(boolean qCOMDump) {
        this.mQCOMDump = qCOMDump;
    }

    @b_2(name = "QCOMDynamicDebugFileList")
    public void setQCOMDynamicDebugFileList(List<String> qCOMDynamicDebugFileList) {
        this.mQCOMDynamicDebugFileList = qCOMDynamicDebugFileList;
    }

    @b_2(name = "QCOMPrePCMDumpType")
    public void setQCOMPrePCMType(int qCOMPrePCMType) {
        this.mQCOMPrePCMType = qCOMPrePCMType;
    }

    @b_2(name = "QCOMSaveCodec")
    public void setQCOMSaveCodec(List<String> qCOMSaveCodec) {
        this.mQCOMSaveCodec = qCOMSaveCodec;
    }

    /**
     * Plain holder of string settings, each null until set. Unlike the outer class, its getters
     * and setters carry no annotation; only the fields do.
     */
    public static class MTKManualPCMType {

        @b_2(name = "AFEffectPCM")
        private String mAFEffectPCM;
        @b_2(name = "AFMixerDrcPCM")
        private String mAFMixerDrcPCM;
        @b_2(name = "AFMixerEndPCM")
        private String mAFMixerEndPCM;
        @b_2(name = "AFMixerPCM")
        private String mAFMixerPCM;
        @b_2(name = "AFOffloadWriteRAW")
        private String mAFOffloadWriteRAW;
        @b_2(name = "AFRecordDumpPCM")
        private String mAFRecordDumpPCM;
        @b_2(name = "AFResamplerPCM")
        private String mAFResamplerPCM;
        @b_2(name = "AFTrackPCM")
        private String mAFTrackPCM;
        /**
         * "Aduio" is spelled this way in the annotation, the field and the accessors alike.
         * Changing the spelling in one place leaves it out of step with the others.
         */
        @b_2(name = "AduioHalAurisys")
        private String mAduioHalAurisys;
        @b_2(name = "StreamOutDsp")
        private String mStreamOutDsp;
        @b_2(name = "StreamOutPCM")
        private String mStreamOutPCM;
        @b_2(name = "StreaminDsp")
        private String mStreaminDsp;
        @b_2(name = "StreaminPCM")
        private String mStreaminPCM;

        public String getAFEffectPCM() {
            return this.mAFEffectPCM;
        }

        public String getAFMixerDrcPCM() {
            return this.mAFMixerDrcPCM;
        }

        public String getAFMixerEndPCM() {
            return this.mAFMixerEndPCM;
        }

        public String getAFMixerPCM() {
            return this.mAFMixerPCM;
        }

        public String getAFOffloadWriteRAW() {
            return this.mAFOffloadWriteRAW;
        }

        public String getAFRecordDumpPCM() {
            return this.mAFRecordDumpPCM;
        }

        public String getAFResamplerPCM() {
            return this.mAFResamplerPCM;
        }

        public String getAFTrackPCM() {
            return this.mAFTrackPCM;
        }

        public String getAduioHalAurisys() {
            return this.mAduioHalAurisys;
        }

        public String getStreamOutDsp() {
            return this.mStreamOutDsp;
        }

        public String getStreamOutPCM() {
            return this.mStreamOutPCM;
        }

        public String getStreaminDsp() {
            return this.mStreaminDsp;
        }

        public String getStreaminPCM() {
            return this.mStreaminPCM;
        }

        public void setAFEffectPCM(String aFEffectPCM) {
            this.mAFEffectPCM = aFEffectPCM;
        }

        public void setAFMixerDrcPCM(String aFMixerDrcPCM) {
            this.mAFMixerDrcPCM = aFMixerDrcPCM;
        }

        public void setAFMixerEndPCM(String aFMixerEndPCM) {
            this.mAFMixerEndPCM = aFMixerEndPCM;
        }

        public void setAFMixerPCM(String aFMixerPCM) {
            this.mAFMixerPCM = aFMixerPCM;
        }

        public void setAFOffloadWriteRAW(String aFOffloadWriteRAW) {
            this.mAFOffloadWriteRAW = aFOffloadWriteRAW;
        }

        public void setAFRecordDumpPCM(String aFRecordDumpPCM) {
            this.mAFRecordDumpPCM = aFRecordDumpPCM;
        }

        public void setAFResamplerPCM(String aFResamplerPCM) {
            this.mAFResamplerPCM = aFResamplerPCM;
        }

        public void setAFTrackPCM(String aFTrackPCM) {
            this.mAFTrackPCM = aFTrackPCM;
        }

        public void setAduioHalAurisys(String mTKAduioHalAurisys) {
            this.mAduioHalAurisys = mTKAduioHalAurisys;
        }

        public void setStreamOutDsp(String streamOutDsp) {
            this.mStreamOutDsp = streamOutDsp;
        }

        public void setStreamOutPCM(String streamOutPCM) {
            this.mStreamOutPCM = streamOutPCM;
        }

        public void setStreaminDsp(String streaminDsp) {
            this.mStreaminDsp = streaminDsp;
        }

        public void setStreaminPCM(String streaminPCM) {
            this.mStreaminPCM = streaminPCM;
        }
    }
}
