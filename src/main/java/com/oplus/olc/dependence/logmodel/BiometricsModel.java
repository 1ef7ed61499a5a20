/*
 * Maps face and fingerprint logging switches and debug data dump switches to and from JSON through
 * fastjson, each a boolean that stays false when its key is missing. Every key is declared on the
 * field and repeated on both accessors.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class BiometricsModel {

    @JSONField(name = "faceLogDumpLog")
    private boolean mFaceLogDumpLog;
    @JSONField(name = "fingerprintDumpLog")
    private boolean mFingerprintDumpLog;
    @JSONField(name = "fingerprintLog")
    private boolean mFingerprintLog;
    @JSONField(name = "fingerprintPictureLog")
    private boolean mFingerprintPictureLog;
    @JSONField(name = "fingerprintQess")
    private boolean mFingerprintQess;
    /**
     * The field capitalizes GF while the key starts with lower-case gf; the annotation decides the
     * key.
     */
    @JSONField(name = "gfDebugDumpDataLog")
    private boolean mGFDebugDumpDataLog;
    @JSONField(name = "oplusDebugDumpDataLog")
    private boolean mOplusDebugDumpDataLog;

    /**
     * The accessor names drop the field's leading prefix, so the JSON key here comes from the
     * annotation, not the method name; keep it equal to the field's key.
     */
    @JSONField(name = "oplusDebugDumpDataLog")
    public boolean getDebugDumpDataLog() {
        return this.mOplusDebugDumpDataLog;
    }

    @JSONField(name = "faceLogDumpLog")
    public boolean getFaceLogDumpLog() {
        return this.mFaceLogDumpLog;
    }

    @JSONField(name = "fingerprintDumpLog")
    public boolean getFingerprintDumpLog() {
        return this.mFingerprintDumpLog;
    }

    @JSONField(name = "fingerprintPictureLog")
    public boolean getFingerprintPictureLog() {
        return this.mFingerprintPictureLog;
    }

    @JSONField(name = "fingerprintQess")
    public boolean getFingerprintQess() {
        return this.mFingerprintQess;
    }

    /**
     * The method spells the suffix in lower case, but the annotation keeps the key fingerprintLog,
     * the same as on the field.
     */
    @JSONField(name = "fingerprintLog")
    public boolean getFingerprintlog() {
        return this.mFingerprintLog;
    }

    @JSONField(name = "gfDebugDumpDataLog")
    public boolean getGFDebugDumpDataLog() {
        return this.mGFDebugDumpDataLog;
    }

    @JSONField(name = "oplusDebugDumpDataLog")
    public void setDebugDumpDataLog(boolean debugDumpDataLog) {
        this.mOplusDebugDumpDataLog = debugDumpDataLog;
    }

    @JSONField(name = "faceLogDumpLog")
    public void setFaceLogDumpLog(boolean faceLogDumpLog) {
        this.mFaceLogDumpLog = faceLogDumpLog;
    }

    @JSONField(name = "fingerprintDumpLog")
    public void setFingerprintDumpLog(boolean fingerprintDumpLog) {
        this.mFingerprintDumpLog = fingerprintDumpLog;
    }

    @JSONField(name = "fingerprintPictureLog")
    public void setFingerprintPictureLog(boolean fingerprintPictureLog) {
        this.mFingerprintPictureLog = fingerprintPictureLog;
    }

    @JSONField(name = "fingerprintQess")
    public void setFingerprintQess(boolean fingerprintQess) {
        this.mFingerprintQess = fingerprintQess;
    }

    @JSONField(name = "fingerprintLog")
    public void setFingerprintlog(boolean fingerprintlog) {
        this.mFingerprintLog = fingerprintlog;
    }

    @JSONField(name = "gfDebugDumpDataLog")
    public void setGFDebugDumpDataLog(boolean gFDebugDumpDataLog) {
        this.mGFDebugDumpDataLog = gFDebugDumpDataLog;
    }
}
