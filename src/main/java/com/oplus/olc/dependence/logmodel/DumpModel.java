package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Dump options. Booleans start false, QCOMDumpLogType starts at 0, and QCOMNoreBootDumpType stays
 * null until it is set.
 */
public class DumpModel {
    @b_2(name = "MTKFullDump")
    private boolean mMTKFullDump;
    @b_2(name = "MTKFullMiniDump")
    private boolean mMTKFullMiniDump;
    @b_2(name = "MTKVolumeTrigger")
    private boolean mMTKVolumeTrigger;
    @b_2(name = "QCOMDumpLogType")
    private int mQCOMDumpLogType;
    @b_2(name = "QCOMNoreBootDumpType")
    private NoreBootDumpType mQCOMNoreBootDumpType;
    @b_2(name = "QCOMPostBackSysDump")
    private boolean mQCOMPostBackSysDump;

    @b_2(name = "QCOMPowerTrigger")
    public boolean getQCOMPowerTrigger() {
        return mQCOMPowerTrigger;
    }

    @b_2(name = "QCOMPowerTrigger")
    public void setQCOMPowerTrigger(boolean QCOMPowerTrigger) {
        this.mQCOMPowerTrigger = QCOMPowerTrigger;
    }

    /**
     * Declared after its accessors, which Java allows. It starts false.
     */
    @b_2(name = "QCOMPowerTrigger")
    private boolean mQCOMPowerTrigger;


    @b_2(name = "MTKFullDump")
    public boolean getMTKFullDump() {
        return mMTKFullDump;
    }

    @b_2(name = "MTKFullDump")
    public void setMTKFullDump(boolean MTKFullDump) {
        this.mMTKFullDump = MTKFullDump;
    }

    @b_2(name = "MTKFullMiniDump")
    public boolean getMTKFullMiniDump() {
        return mMTKFullMiniDump;
    }

    @b_2(name = "MTKFullMiniDump")
    public void setMTKFullMiniDump(boolean MTKFullMiniDump) {
        this.mMTKFullMiniDump = MTKFullMiniDump;
    }

    @b_2(name = "MTKVolumeTrigger")
    public boolean getMTKVolumeTrigger() {
        return mMTKVolumeTrigger;
    }

    @b_2(name = "MTKVolumeTrigger")
    public void setMTKVolumeTrigger(boolean MTKVolumeTrigger) {
        this.mMTKVolumeTrigger = MTKVolumeTrigger;
    }

    @b_2(name = "QCOMDumpLogType")
    public int getQCOMDumpLogType() {
        return mQCOMDumpLogType;
    }

    @b_2(name = "QCOMDumpLogType")
    public void setQCOMDumpLogType(int QCOMDumpLogType) {
        this.mQCOMDumpLogType = QCOMDumpLogType;
    }

    /**
     * Returns null if nothing was set. Check for null before calling equals on the result, because
     * equals reads fields of both objects.
     */
    @b_2(name = "QCOMNoreBootDumpType")
    public NoreBootDumpType getQCOMNoreBootDumpType() {
        return mQCOMNoreBootDumpType;
    }

    @b_2(name = "QCOMNoreBootDumpType")
    public void setQCOMNoreBootDumpType(NoreBootDumpType QCOMNoreBootDumpType) {
        this.mQCOMNoreBootDumpType = QCOMNoreBootDumpType;
    }

    @b_2(name = "QCOMPostBackSysDump")
    public boolean getQCOMPostBackSysDump() {
        return mQCOMPostBackSysDump;
    }

    @b_2(name = "QCOMPostBackSysDump")
    public void setQCOMPostBackSysDump(boolean QCOMPostBackSysDump) {
        this.mQCOMPostBackSysDump = QCOMPostBackSysDump;
    }

    /**
     * Five independent flags, all false on construction. Unlike the outer fields, none of them
     * carries a b_2 name.
     */
    public static class NoreBootDumpType {
        private boolean mAdsp;
        private boolean mCdsp;
        private boolean mModem;
        private boolean mSlpi;
        private boolean mWlan;

        /**
         * This overloads Object.equals rather than overriding it, so it is picked only when the
         * argument's static type is NoreBootDumpType. A null argument throws NullPointerException.
         * Any new flag must be added to this comparison.
         */
        public boolean equals(NoreBootDumpType type) {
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
