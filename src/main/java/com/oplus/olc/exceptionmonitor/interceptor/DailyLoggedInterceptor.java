/*
 * Enforces a daily budget on the total size of collected logs. Two SharedPrefs entries hold the
 * state: "date", the last seen day as yyyyMMdd, and "total_log_size", the bytes logged so far. On
 * each exception the size is reset when the day changes, then the info is forwarded only while the
 * size is within the configured limit.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.os.olc.ExceptionInfo;

import app.config.ConfigHelper;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.LogUtil;
import olc.SharedPrefs;

public class DailyLoggedInterceptor extends Interceptor {
    // Total log size logged today must not exceed the configured maximum
    private boolean checkLoggedSize() {
        long loggedSize = SharedPrefs.getLong("total_log_size");
        long maxSize = ConfigHelper.getInstance().getDailyLoggedSizeLimit();
        // The limit is inclusive: with a limit of 100 and a logged size of exactly 100, the info
        // still passes.
        return loggedSize <= maxSize;
    }

    private boolean isDateUpdated() {
        String now = DateUtil.formatNow("yyyyMMdd");
        String lastedRecord = SharedPrefs.getString("date");
        if (!lastedRecord.equals(now)) {
            LogUtil.debug(TAG, "date updated");
            SharedPrefs.putValue("date", now);
            return true;
        }
        return false;
    }

    @Override
    public void handleException(ExceptionInfo info) {
        // The reset has to come before the size check, so the first exception of a new day is
        // judged against a zero total rather than yesterday's.
        if (isDateUpdated()) {
            SharedPrefs.putValue("total_log_size", 0L);
        }
        if (checkLoggedSize()) {
            if (getNext() != null) {
                getNext().handleException(info);
            } else {
                ExceptionUtils.continueNextException();
                LogUtil.info(TAG, DeviceUtils.toHex(info.getId()) + " incomplete data");
            }
        } else {
            ExceptionUtils.continueNextException();
            LogUtil.warn(TAG, "current logged size has up to limit");
        }
    }
}
