/*
 * Bundles a LogInfo with an int path type and the config path that goes with it, so the three
 * values travel together.
 */
package com.oplus.olc.coreservice.data;

import com.oplus.olc.dependence.corelog.LogInfo;

public class LogInfoWrapper {
    private String mConfigPath;
    private LogInfo mInfo;
    private int mPathType;

    /**
     * Leaves the info and the path null and the type 0 until the setters run.
     */
    public LogInfoWrapper() {
    }

    public String getConfigPath() {
        return this.mConfigPath;
    }

    public LogInfo getInfo() {
        return this.mInfo;
    }

    public int getPathType() {
        return this.mPathType;
    }

    public void setConfigPath(String configPath) {
        this.mConfigPath = configPath;
    }

    public void setInfo(LogInfo logInfo) {
        this.mInfo = logInfo;
    }

    public void setPathType(int pathType) {
        this.mPathType = pathType;
    }

    /**
     * Sets all three fields at once; nothing is checked, so a null info or path is stored as
     * given.
     */
    public LogInfoWrapper(LogInfo info, int pathType, String configPath) {
        this.mInfo = info;
        this.mPathType = pathType;
        this.mConfigPath = configPath;
    }
}
