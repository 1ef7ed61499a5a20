/*
 * Ends the interceptor chain: it calls no next interceptor and instead posts the info to the
 * OlcHandler singleton with message code 102.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

import app.olc.service.OlcHandler;

import olc.DeviceUtils;
import olc.LogUtil;

public class GetLogInterceptor extends Interceptor {
    @Override
    public void handleException(ExceptionInfo info) {
        LogUtil.debug(TAG, "handleException: " + DeviceUtils.toHex(info.getId()));
        OlcHandler.getInstance().postException(102, info);
    }
}
