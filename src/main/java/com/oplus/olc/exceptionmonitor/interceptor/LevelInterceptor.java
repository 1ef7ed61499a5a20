/*
 * Pass-through step that forwards every info unchanged; the level constants run from 1 for debug
 * up to 5 for critical.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

/**
 * 异常级别，当前直接交给下一个拦截器
 */
public class LevelInterceptor extends Interceptor {
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_GENERAL = 3;
    private static final int LEVEL_IMPORTANT = 4;
    private static final int LEVEL_CRITICAL = 5;
    @Override
    public void handleException(ExceptionInfo info) {
        // Calls the next interceptor without a null check, so one must be linked with setNext
        // first.
        getNext().handleException(info);
    }

}
