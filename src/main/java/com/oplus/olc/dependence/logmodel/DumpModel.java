/*
 * Holds dump switches that fastjson maps to JSON keys named by @JSONField, and reads missing keys
 * as false, 0 or null. Along with booleans and one int, it carries a nested NoreBootDumpType
 * object. That object groups five per-subsystem booleans and compares them field by field. The
 * setters only store values and enforce nothing.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class DumpModel {
    @JSONField(name = "MTKFullDump")
    private boolean mMTKFullDump;
    @JSONField(name = "MTKFullMiniDump")
    private boolean mMTKFullMiniDump;
    @JSONField(name = "MTKVolumeTrigger")
    private boolean mMTKVolumeTrigger;
    @JSONField(name = "QCOMDumpLogType")
    private int mQCOMDumpLogType;
    /**
     * This nested object is null until set or parsed, so callers must check it before reading its
     * flags.
     */
    @JSONField(name = "QCOMNoreBootDumpType")
    private NoreBootDumpType mQCOMNoreBootDumpType;
    @JSONField(name = "QCOMPostBackSysDump")
    private boolean mQCOMPostBackSysDump;

    /**
     * These accessors come before their field, which is declared below with the same key; member
     * order has no effect in Java.
     */
    @JSONField(name = "QCOMPowerTrigger")
    public boolean getQCOMPowerTrigger() {
        return mQCOMPowerTrigger;
    }

    @JSONField(name = "QCOMPowerTrigger")
    public void setQCOMPowerTrigger(boolean QCOMPowerTrigger) {
        this.mQCOMPowerTrigger = QCOMPowerTrigger;
    }

    @JSONField(name = "QCOMPowerTrigger")
    private boolean mQCOMPowerTrigger;


    @JSONField(name = "MTKFullDump")
    public boolean getMTKFullDump() {
        return mMTKFullDump;
    }

    @JSONField(name = "MTKFullDump")
    public void setMTKFullDump(boolean MTKFullDump) {
        this.mMTKFullDump = MTKFullDump;
    }

    @JSONField(name = "MTKFullMiniDump")
    public boolean getMTKFullMiniDump() {
        return mMTKFullMiniDump;
    }

    @JSONField(name = "MTKFullMiniDump")
    public void setMTKFullMiniDump(boolean MTKFullMiniDump) {
        this.mMTKFullMiniDump = MTKFullMiniDump;
    }

    @JSONField(name = "MTKVolumeTrigger")
    public boolean getMTKVolumeTrigger() {
        return mMTKVolumeTrigger;
    }

    @JSONField(name = "MTKVolumeTrigger")
    public void setMTKVolumeTrigger(boolean MTKVolumeTrigger) {
        this.mMTKVolumeTrigger = MTKVolumeTrigger;
    }

    /**
     * Returns the stored int as is, or 0 when the key was missing; no range is checked.
     */
    @JSONField(name = "QCOMDumpLogType")
    public int getQCOMDumpLogType() {
        return mQCOMDumpLogType;
    }

    @JSONField(name = "QCOMDumpLogType")
    public void setQCOMDumpLogType(int QCOMDumpLogType) {
        this.mQCOMDumpLogType = QCOMDumpLogType;
    }

    /**
     * Returns the nested object by reference, so changes made through it show up in this model.
     */
    @JSONField(name = "QCOMNoreBootDumpType")
    public NoreBootDumpType getQCOMNoreBootDumpType() {
        return mQCOMNoreBootDumpType;
    }

    @JSONField(name = "QCOMNoreBootDumpType")
    public void setQCOMNoreBootDumpType(NoreBootDumpType QCOMNoreBootDumpType) {
        this.mQCOMNoreBootDumpType = QCOMNoreBootDumpType;
    }

    @JSONField(name = "QCOMPostBackSysDump")
    public boolean getQCOMPostBackSysDump() {
        return mQCOMPostBackSysDump;
    }

    @JSONField(name = "QCOMPostBackSysDump")
    public void setQCOMPostBackSysDump(boolean QCOMPostBackSysDump) {
        this.mQCOMPostBackSysDump = QCOMPostBackSysDump;
    }

    public static class NoreBootDumpType {
        private boolean mAdsp;
        private boolean mCdsp;
        private boolean mModem;
        private boolean mSlpi;
        private boolean mWlan;

        /**
         * Returns true only when all five flags match. The order of comparisons does not change
         * the result.
         */
        public boolean equals(NoreBootDumpType type) {
            // Reads type's fields directly, so a null argument throws NullPointerException.
            return mAdsp == type.mAdsp && mCdsp == type.mCdsp
                    && mSlpi == type.mSlpi && mModem == type.mModem
                    && mWlan == type.mWlan;
        }


        public boolean isAdsp() {
            return mAdsp;
        }

        public void setAdsp(boolean adsp) {
            mAdsp = adsp;
        }

        public boolean isCdsp() {
            return mCdsp;
        }

        public void setCdsp(boolean cdsp) {
            mCdsp = cdsp;
        }

        public boolean isModem() {
            return mModem;
        }

        public void setModem(boolean modem) {
            mModem = modem;
        }

        public boolean isSlpi() {
            return mSlpi;
        }

        public void setSlpi(boolean slpi) {
            mSlpi = slpi;
        }

        public boolean isWlan() {
            return mWlan;
        }

        public void setWlan(boolean wlan) {
            mWlan = wlan;
        }
    }


}
