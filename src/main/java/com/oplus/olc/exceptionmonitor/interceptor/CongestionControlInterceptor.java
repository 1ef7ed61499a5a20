/*
 * Throttles repeated reports of the same exception id to one per minute. The last forwarded time
 * for each id is kept in SharedPrefs under the id's hex string. A first sighting or a stale entry
 * refreshes that time and passes the info down the chain. A repeat within 60,000 ms is dropped via
 * continueNextException.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.LogUtil;
import olc.SharedPrefs;

public class CongestionControlInterceptor extends Interceptor {
    private static final long FILTER_MINUTE = 1 * 60 * 1000L;
    @Override
    public void handleException(ExceptionInfo info) {
        String id = DeviceUtils.toHex(info.getId());
        long lastTime = SharedPrefs.getLong(id);
        long curTime = System.currentTimeMillis();
        // 没有记录，直接报上去
        if (lastTime == 0) {
            SharedPrefs.putValue(id, curTime);
            getNext().handleException(info);
        } else if ((curTime - lastTime) < FILTER_MINUTE) {
            LogUtil.warn(TAG, "The frequency of abnormal trigger items is less than 1 minutes : " + id);
            ExceptionUtils.continueNextException();
        } else {
            SharedPrefs.putValue(id, curTime);
            getNext().handleException(info);
        }
    }
}
