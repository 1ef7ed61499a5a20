/*
 * Maps an audio logging configuration to and from JSON with fastjson: an on/off switch, a
 * clear-dump flag, and settings grouped under the MTK and QCOM prefixes, including the nested
 * MTKManualPCMType object. Each outer field declares its JSON key on the field and again on its
 * getter and setter, so renaming a key means changing all three. A missing key leaves the Java
 * default: false for flags, 0 for the int type, and null for strings, lists and the nested object.
 */
package com.oplus.olc.dependence.logmodel;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public class AudioModel {

    @JSONField(name = "clearDump")
    private boolean mClearDump;
    @JSONField(name = "enable")
    private boolean mEnable;
    /**
     * Read from a nested JSON object rather than a string; a missing key leaves this null, so
     * callers must check before reading its entries.
     */
    @JSONField(name = "MTKManualPCMType")
    private MTKManualPCMType mMTKManualPCMType;
    @JSONField(name = "MTKPCM3rdParty")
    private String mMTKPCM3rdParty;
    /**
     * Held as a String, while the QCOM counterpart mQCOMPrePCMType is an int, so the two types are
     * not interchangeable.
     */
    @JSONField(name = "MTKPrePCMType")
    private String mMTKPrePCMType;
    /**
     * The field name drops PCM from the key QCOMPCMDump; the annotation, not the field name,
     * decides which JSON key is read and written.
     */
    @JSONField(name = "QCOMPCMDump")
    private boolean mQCOMDump;
    /**
     * Values arrive as JSON arrays of strings; the setter stores the given list itself, so later
     * changes by the caller show through the getter.
     */
    @JSONField(name = "QCOMDynamicDebugFileList")
    private List<String> mQCOMDynamicDebugFileList;
    /**
     * The key is QCOMPrePCMDumpType while the field and accessors say QCOMPrePCMType; the JSON
     * value must be a number because the field is an int.
     */
    @JSONField(name = "QCOMPrePCMDumpType")
    private int mQCOMPrePCMType;
    /**
     * Also a list of strings, stored by reference the same way as mQCOMDynamicDebugFileList.
     */
    @JSONField(name = "QCOMSaveCodec")
    private List<String> mQCOMSaveCodec;

    @JSONField(name = "clearDump")
    public boolean getClearDump() {
        return this.mClearDump;
    }

    @JSONField(name = "enable")
    public boolean getEnable() {
        return this.mEnable;
    }

    @JSONField(name = "MTKManualPCMType")
    public MTKManualPCMType getMTKManualPCMType() {
        return this.mMTKManualPCMType;
    }

    @JSONField(name = "MTKPCM3rdParty")
    public String getMTKPCM3rdParty() {
        return this.mMTKPCM3rdParty;
    }

    @JSONField(name = "MTKPrePCMType")
    public String getMTKPrePCMType() {
        return this.mMTKPrePCMType;
    }

    @JSONField(name = "QCOMPCMDump")
    public boolean getQCOMDump() {
        return this.mQCOMDump;
    }

    @JSONField(name = "QCOMDynamicDebugFileList")
    public List<String> getQCOMDynamicDebugFileList() {
        return this.mQCOMDynamicDebugFileList;
    }

    @JSONField(name = "QCOMPrePCMDumpType")
    public int getQCOMPrePCMType() {
        return this.mQCOMPrePCMType;
    }

    @JSONField(name = "QCOMSaveCodec")
    public List<String> getQCOMSaveCodec() {
        return this.mQCOMSaveCodec;
    }

    @JSONField(name = "clearDump")
    public void setClearDump(boolean clearDump) {
        this.mClearDump = clearDump;
    }

    @JSONField(name = "enable")
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    @JSONField(name = "MTKManualPCMType")
    public void setMTKManualPCMType(MTKManualPCMType mTKManualPCMType) {
        this.mMTKManualPCMType = mTKManualPCMType;
    }

    @JSONField(name = "MTKPCM3rdParty")
    public void setMTKPCM3rdParty(String mTKPCM3rdParty) {
        this.mMTKPCM3rdParty = mTKPCM3rdParty;
    }

    @JSONField(name = "MTKPrePCMType")
    public void setMTKPrePCMType(String mTKPrePCMType) {
        this.mMTKPrePCMType = mTKPrePCMType;
    }

    @JSONField(name = "QCOMPCMDump")
    public void setQCOMDump(boolean qCOMDump) {
        this.mQCOMDump = qCOMDump;
    }

    @JSONField(name = "QCOMDynamicDebugFileList")
    public void setQCOMDynamicDebugFileList(List<String> qCOMDynamicDebugFileList) {
        this.mQCOMDynamicDebugFileList = qCOMDynamicDebugFileList;
    }

    @JSONField(name = "QCOMPrePCMDumpType")
    public void setQCOMPrePCMType(int qCOMPrePCMType) {
        this.mQCOMPrePCMType = qCOMPrePCMType;
    }

    @JSONField(name = "QCOMSaveCodec")
    public void setQCOMSaveCodec(List<String> qCOMSaveCodec) {
        this.mQCOMSaveCodec = qCOMSaveCodec;
    }

    /**
     * Being static, it can be created on its own without an outer AudioModel instance, as a
     * deserializer needs. Every entry is a String, and unlike the outer class the keys are
     * declared only on the fields while the accessors carry no annotation.
     */
    public static class MTKManualPCMType {

        @JSONField(name = "AFEffectPCM")
        private String mAFEffectPCM;
        @JSONField(name = "AFMixerDrcPCM")
        private String mAFMixerDrcPCM;
        @JSONField(name = "AFMixerEndPCM")
        private String mAFMixerEndPCM;
        @JSONField(name = "AFMixerPCM")
        private String mAFMixerPCM;
        @JSONField(name = "AFOffloadWriteRAW")
        private String mAFOffloadWriteRAW;
        @JSONField(name = "AFRecordDumpPCM")
        private String mAFRecordDumpPCM;
        @JSONField(name = "AFResamplerPCM")
        private String mAFResamplerPCM;
        @JSONField(name = "AFTrackPCM")
        private String mAFTrackPCM;
        @JSONField(name = "AduioHalAurisys")
        private String mAduioHalAurisys;
        @JSONField(name = "StreamOutDsp")
        private String mStreamOutDsp;
        @JSONField(name = "StreamOutPCM")
        private String mStreamOutPCM;
        @JSONField(name = "StreaminDsp")
        private String mStreaminDsp;
        @JSONField(name = "StreaminPCM")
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

        /**
         * Each setter takes the value as given, and null clears that entry.
         */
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
