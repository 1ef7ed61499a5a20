package com.oplus.olc.coreservice.data;

import y0.b_2;

public class LogDirData {
    @b_2(name = "dir")
    private String mDir;
    @b_2(name = "operation")
    private String mOperation;

    @b_2(name = "dir")
    public String getDir() {
        return this.mDir;
    }

    @b_2(name = "operation")
    public String getOperation() {
        return this.mOperation;
    }

    @b_2(name = "dir")
    public void setDir(String dir) {
        this.mDir = dir;
    }

    @b_2(name = "operation")
    public void setOperation(String operation) {
        this.mOperation = operation;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LogDirData{dir='" + this.mDir + "', operation='" + this.mOperation + "'}";
    }
}
