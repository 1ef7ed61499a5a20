/*
 * Exposes a binder whose collectLog packs its arguments into an ExceptionInfo and posts it to the
 * shared OlcHandler with message code 100, the same path OlcService.raiseException uses. Callers
 * get 0 once the info is queued, and -1 when their UID lacks log permission or fileLength is
 * negative.
 */
package com.oplus.olc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.olc.ExceptionInfo;

import app.olc.service.IOplusLogCore2;
import app.olc.service.OlcHandler;

import olc.DeviceUtils;
import olc.LogUtil;

public class LogCoreService extends Service {

    public final IOplusLogCore2.Stub binder = new IOplusLogCore2.Stub() {

        @Override
        public int collectLog(long time, int id, int exceptionType, int exceptionLevel,
                long fileLength, String logParmas) {
            // Read inside the binder call, where it names the remote caller rather than this
            // process.
            int callingUid = Binder.getCallingUid();
            if (DeviceUtils.hasLogPermission(callingUid)) {
                ExceptionInfo info = new ExceptionInfo();
                info.setTime(time);
                info.setId(id);
                info.setExceptionType(exceptionType);
                info.setExceptionLevel(exceptionLevel);
                // A negative length is rejected after the other fields are filled in, and the info
                // is then dropped without being posted.
                if (fileLength < 0) {
                    LogUtil.warn("LogCoreService",
                            "The atomicLogs exception value is : " + fileLength);
                    return -1;
                }
                info.setAtomicLogs(fileLength);
                info.setLogParmas(logParmas);
                OlcHandler.getInstance().postException(100, info);
                return 0;
            } else {
                LogUtil.warn("LogCoreService", "calling process " + callingUid
                        + " has no permission");
                return -1;
            }
        }
    };

    public LogCoreService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
