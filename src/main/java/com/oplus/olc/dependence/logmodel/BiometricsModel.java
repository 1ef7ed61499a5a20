package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Boolean switches for biometric logging. Every flag reads false until set, and each annotation
 * name is repeated on the field, getter and setter.
 */
public class BiometricsModel {

    @b_2(name = "faceLogDumpLog")
    private boolean mFaceLogDumpLog;
    @b_2(name = "fingerprintDumpLog")
    private boolean mFingerprintDumpLog;
    @b_2(name = "fingerprintLog")
    private boolean mFingerprintLog;
    @b_2(name = "fingerprintPictureLog")
    private boolean mFingerprintPictureLog;
    @b_2(name = "fingerprintQess")
    private boolean mFingerprintQess;
    /**
     * The field and accessors use upper-case "GF", while the annotation name keeps "gf" in lower
     * case.
     */
    @b_2(name = "gfDebugDumpDataLog")
    private boolean mGFDebugDumpDataLog;
    /**
     * Accessors for this flag, getDebugDumpDataLog and setDebugDumpDataLog, drop the "oplus"
     * prefix that the annotation and field keep.
     */
    @b_2(name = "oplusDebugDumpDataLog")
    private boolean mOplusDebugDumpDataLog;

    @b_2(name = "oplusDebugDumpDataLog")
    public boolean getDebugDumpDataLog() {
        return this.mOplusDebugDumpDataLog;
    }

    @b_2(name = "faceLogDumpLog")
    public boolean getFaceLogDumpLog() {
        return this.mFaceLogDumpLog;
    }

    @b_2(name = "fingerprintDumpLog")
    public boolean getFingerprintDumpLog() {
        return this.mFingerprintDumpLog;
    }

    @b_2(name = "fingerprintPictureLog")
    public boolean getFingerprintPictureLog() {
        return this.mFingerprintPictureLog;
    }

    @b_2(name = "fingerprintQess")
    public boolean getFingerprintQess() {
        return this.mFingerprintQess;
    }

    /**
     * The accessor names end in lower-case "log", unlike the field and the annotation
     * "fingerprintLog".
     */
    @b_2(name = "fingerprintLog")
    public boolean getFingerprintlog() {
        return this.mFingerprintLog;
    }

    @b_2(name = "gfDebugDumpDataLog")
    public boolean getGFDebugDumpDataLog() {
        return this.mGFDebugDumpDataLog;
    }

    @b_2(name = "oplusDebugDumpDataLog")
    public void setDebugDumpDataLog(boolean debugDumpDataLog) {
        this.mOplusDebugDumpDataLog = debugDumpDataLog;
    }

    @b_2(name = "faceLogDumpLog")
    public void setFaceLogDumpLog(boolean faceLogDumpLog) {
        this.mFaceLogDumpLog = faceLogDumpLog;
    }

    @b_2(name = "fingerprintDumpLog")
    public void setFingerprintDumpLog(boolean fingerprintDumpLog) {
        this.mFingerprintDumpLog = fingerprintDumpLog;
    }

    @b_2(name = "fingerprintPictureLog")
    public void setFingerprintPictureLog(boolean fingerprintPictureLog) {
        this.mFingerprintPictureLog = fingerprintPictureLog;
    }

    @b_2(name = "fingerprintQess")
    public void setFingerprintQess(boolean fingerprintQess) {
        this.mFingerprintQess = fingerprintQess;
    }

    @b_2(name = "fingerprintLog")
    public void setFingerprintlog(boolean fingerprintlog) {
        this.mFingerprintLog = fingerprintlog;
    }

    @b_2(name = "gfDebugDumpDataLog")
    public void setGFDebugDumpDataLog(boolean gFDebugDumpDataLog) {
        this.mGFDebugDumpDataLog = gFDebugDumpDataLog;
    }
}
