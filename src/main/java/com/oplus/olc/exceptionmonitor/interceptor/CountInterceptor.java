/*
 * Caps how often each exception id may pass per day, using a SQLite table in statistics.db keyed
 * by the id's hex string, with a count and a timestamp. handleException opens a fresh helper on
 * every call, isMatchCount decides, and insertData or updateData write the row and close the
 * helper. Accepted infos go to the next interceptor; rejected ones are discarded via
 * continueNextException. The daily limit comes from ConfigHelper's UploadLimits, and a missing
 * config rejects the info.
 */
package com.oplus.olc.exceptionmonitor.interceptor;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.olc.ExceptionInfo;

import app.config.ConfigHelper;
import app.config2.UploadLimits;
import app.database.StatisticsDatabaseHelper;

import com.oplus.olc.OlcApplication;

import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.LogUtil;

public class CountInterceptor extends Interceptor {
    private static final int DB_VERSION = 1;
    private static final String COUNT_TABLE = "exception_count";
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String KEY_ID = "id";
    private static final String KEY_COUNT = "count";
    private static final String KEY_TIME = "time";
    private static final int DEFAULT_COUNT = 1;
    private StatisticsDatabaseHelper mDatabaseHelper;

    /**
     * Returns true only when a row was created, reset or incremented. A missing KEY_COUNT or
     * KEY_TIME column, a null config, or a row count other than 0 or 1 all yield false, so the
     * info is dropped.
     */
    private boolean isMatchCount(int id) {
        boolean resultFlag = false;
        String hexId = DeviceUtils.toHex(id);
        Cursor cursor = mDatabaseHelper.query(COUNT_TABLE, KEY_ID, hexId);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count == 0) {
            LogUtil.debug(TAG, "new coming id " + hexId);
            insertData(hexId);
            cursor.close();
            resultFlag = true;
        } else if (count == 1){
            int countIndex = cursor.getColumnIndex(KEY_COUNT);
            int timeIndex = cursor.getColumnIndex(KEY_TIME);
            if (countIndex < 0 || timeIndex < 0) {
                LogUtil.error(TAG, "Get database count&time error");
                cursor.close();
            } else {
                int recordCount = cursor.getInt(countIndex);
                long recordTime = cursor.getLong(timeIndex);
                cursor.close();
                long currTime = System.currentTimeMillis();
                // The stored time is rewritten on every accepted report, so the 86,400,000 ms
                // window counts from the last accepted report, not from the first.
                if (currTime - recordTime >= DAY) {
                    updateData(hexId, DEFAULT_COUNT, currTime);
                    resultFlag = true;
                } else {
                    UploadLimits config = ConfigHelper.getInstance().getTotal2();
                    if (config == null) {
                        LogUtil.error(TAG, "get config defaultThreshold null");
                        return false;
                    }
                    int defaultThreshold = config.getDailyReportCountLimit();
                    if (recordCount < defaultThreshold) {
                        // With a limit of 3, the first three reports inside the window store
                        // counts 1, 2 and 3. A fourth leaves the row untouched and is rejected
                        // until a full day has passed since the third.
                        updateData(hexId,recordCount + 1, currTime);
                        resultFlag = true;
                    } else {
                        LogUtil.info(TAG, hexId + " has exceed the limit " + defaultThreshold);
                    }
                }
            }
        } else {
            LogUtil.debug(TAG, "other situation");
            cursor.close();
        }
        return resultFlag;
    }

    private void insertData(String id) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_COUNT, DEFAULT_COUNT);
        values.put(KEY_TIME, System.currentTimeMillis());
        mDatabaseHelper.insert(COUNT_TABLE, values);
        mDatabaseHelper.close();
    }

    /**
     * Passes KEY_ID as the match column, so the row for this hex id is overwritten with the new
     * count and time.
     */
    private void updateData(String id, int times, long currTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_COUNT, times);
        values.put(KEY_TIME, currTime);
        mDatabaseHelper.update(COUNT_TABLE, values, KEY_ID);
        mDatabaseHelper.close();
    }

    @Override
    public void handleException(ExceptionInfo info) {
        // The schema string is used to create exception_count with id as a char(8) primary key,
        // count int and time long.
        mDatabaseHelper = new StatisticsDatabaseHelper(OlcApplication.getAppContext(),
                "statistics.db", DB_VERSION,"CREATE TABLE " + COUNT_TABLE + " (id char(8) PRIMARY KEY NOT NULL, count int, time long)");
        if (isMatchCount(info.getId())) {
            if (getNext() != null) {
                getNext().handleException(info);
            } else {
                ExceptionUtils.continueNextException();
                LogUtil.info(TAG, " next operation is null!");
            }
        } else {
            mDatabaseHelper.close();
            ExceptionUtils.continueNextException();
            LogUtil.info(TAG, DeviceUtils.toHex(info.getId()) + " has thrown away");
        }
    }
}
