/*
 * Base of a singly linked interceptor chain: each handleException decides whether to pass the info
 * to getNext().
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

/**
 * 拦截器基类
 */
public abstract class Interceptor {
    private Interceptor mNextInterceptor;

    /**
     * Holds the runtime subclass's simple name, so each interceptor logs under its own class name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public abstract void handleException(ExceptionInfo info);

    public Interceptor getNext() {
        return mNextInterceptor;
    }

    public void setNext(Interceptor next) {
        mNextInterceptor = next;
    }
}
