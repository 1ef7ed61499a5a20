/*
 * Data holder for one directory entry, bound by fastjson to the JSON keys dir and operation.
 */
package com.oplus.olc.coreservice.data;

import com.alibaba.fastjson.annotation.JSONField;

public class LogDirData {
    @JSONField(name = "dir")
    private String mDir;
    @JSONField(name = "operation")
    private String mOperation;

    /**
     * The accessor annotations repeat the field keys, so reading and writing use dir and operation
     * whether fastjson goes through the fields or the methods.
     */
    @JSONField(name = "dir")
    public String getDir() {
        return this.mDir;
    }

    @JSONField(name = "operation")
    public String getOperation() {
        return this.mOperation;
    }

    @JSONField(name = "dir")
    public void setDir(String dir) {
        this.mDir = dir;
    }

    @JSONField(name = "operation")
    public void setOperation(String operation) {
        this.mOperation = operation;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LogDirData{dir='" + this.mDir + "', operation='" + this.mOperation + "'}";
    }
}
