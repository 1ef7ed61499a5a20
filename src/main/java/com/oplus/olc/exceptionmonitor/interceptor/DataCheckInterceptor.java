/*
 * Validation step in the chain that forwards the info when checkData approves it and calls
 * continueNextException when no next interceptor is set.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.LogUtil;

/**
 * 数据校验
 */
public class DataCheckInterceptor extends Interceptor {
    private boolean checkData(ExceptionInfo info) {
        info.getId();
        // Returns true for every input, so every info reaches the forwarding branch.
        return true;
    }

    @Override
    public void handleException(ExceptionInfo info) {
        if (checkData(info)) {
            if (getNext() != null) {
                getNext().handleException(info);
            } else {
                ExceptionUtils.continueNextException();
                LogUtil.info(TAG, DeviceUtils.toHex(info.getId()) + " incomplete data");
            }
        }
    }
}
