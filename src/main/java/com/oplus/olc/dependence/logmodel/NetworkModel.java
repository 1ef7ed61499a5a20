/*
 * Holds one network flag bound to the JSON key QMILog. It defaults to false until a setter or a
 * parse assigns it.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class NetworkModel {

    @JSONField(name = "QMILog")
    private boolean mQMILog;

    @JSONField(name = "QMILog")
    public boolean getQMILog() {
        return mQMILog;
    }

    @JSONField(name = "QMILog")
    public void setQMILog(boolean QMILog) {
        mQMILog = QMILog;
    }
}
