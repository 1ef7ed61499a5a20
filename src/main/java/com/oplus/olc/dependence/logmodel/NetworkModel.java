package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Holds only the QMILog flag, which is false until set.
 */
public class NetworkModel {

    @b_2(name = "QMILog")
    private boolean mQMILog;

    @b_2(name = "QMILog")
    public boolean getQMILog() {
        return mQMILog;
    }

    @b_2(name = "QMILog")
    public void setQMILog(boolean QMILog) {
        mQMILog = QMILog;
    }
}
