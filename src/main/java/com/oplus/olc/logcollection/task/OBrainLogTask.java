/*
 * Collects oBrain logs by opening a file under the destination prefix and passing its writable
 * descriptor to the binder service registered as "obrain", which fills the file. collect asks
 * catchLog for the outcome, and catchLog picks the file name and transaction code from the
 * exception ID. getOBrainLog then creates the file if it is missing and opens it write-only, and
 * getLogByOBrainService sends the descriptor in a parcel and reads back an int status. dest is
 * joined directly to the file name with no separator added, so it has to end with one.
 */
package com.oplus.olc.logcollection.task;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogTaskCallback;

import java.io.File;
import java.io.IOException;

import olc.LogUtil;

/**
 * 收集oBrain日志任务
 *
 */
public class OBrainLogTask extends LogTask {
    private static final String TAG = "OBrainLogTask";
    /**
     * Both codes are offsets from FIRST_CALL_TRANSACTION and select which remote method the
     * service runs, so each value has to agree with the service side.
     */
    private static final int COPY_CURRENT_DB_TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION + 19;
    private static final int COPY_OLC_LOG_TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION + 20;
    private static final String OBRAIN_SERVICE_NAME = "obrain";
    private static final String OBRAIN_EXCEPTION_LOG_NAME = "obrain_exception.zip";
    private static final String OBRAIN_ATOM_LOG_NAME = "obrain.db";
    /**
     * Written first in every request; a binder service normally checks it against its own
     * descriptor before it reads the rest of the parcel.
     */
    private static final String OBRAIN_SERVICE_INTERFACE_TOKEN = "com.oplus.midas.IOplusObrain";

    public OBrainLogTask(LogTaskCallback listener) {
        super(listener);
    }

    @Override
    public void collect(ExceptionInfo info, String dest) {
        // The listener is notified only on success; a false result reports nothing for the OBRAIN
        // category.
        if (catchLog(info, dest)) {
            mLogCollectListener.onLogDone(LogCategory.OBRAIN);
        }
    }

    /**
     * 收集oBrain日志
     *
     * @param info 异常信息
     * @return 收集完成返回true
     */
    private boolean catchLog(ExceptionInfo info, String dest) {
        LogUtil.debug(TAG, "ExceptionID: " + info.getId());
        boolean logCompleted;
        // This one ID selects the exception zip and the copy-log code; every other ID gets the
        // database file and the copy-current-db code.
        if (info.getId() == 268468225) {
            File oBrainLog = new File(dest + OBRAIN_EXCEPTION_LOG_NAME);
            logCompleted = getOBrainLog(oBrainLog, COPY_OLC_LOG_TRANSACTION_CODE);
        } else {
            File oBrainLog = new File(dest + OBRAIN_ATOM_LOG_NAME);
            logCompleted = getOBrainLog(oBrainLog, COPY_CURRENT_DB_TRANSACTION_CODE);
        }
        LogUtil.debug(TAG, "logCompleted " + logCompleted);
        return logCompleted;
    }

    /**
     * 收集oBrain日志
     *
     * @param source          目标日志文件
     * @param transactionCode 操作标识符
     * @return 写入结果
     */
    private boolean getOBrainLog(File source, int transactionCode) {
        boolean flag = false;
        // The file is created first because MODE_WRITE_ONLY without MODE_CREATE makes
        // ParcelFileDescriptor.open fail on a missing file.
        if (!source.exists()) {
            try {
                if (!source.createNewFile()) {
                    LogUtil.error(TAG, "Create new file failed " + source.getAbsolutePath());
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // The local descriptor is closed when this block exits, which is after the synchronous
        // transaction has returned.
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            if (pfd == null) {
                LogUtil.error(TAG, "ParcelFileDescriptor open file failed " + source.getAbsolutePath());
                return true;
            }
            int status = getLogByOBrainService(pfd, transactionCode);
            // Any non-negative status counts as success; -1 also comes back when the service is
            // not registered or the call throws.
            if (status >= 0) {
                flag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * oBrain 服务收集日志
     *
     * @param pfd Parcel File 操作句柄
     * @param transactionCode 操作标识符
     * @return 写入结果
     */
    private int getLogByOBrainService(ParcelFileDescriptor pfd, int transactionCode) {
        // getService returns null when nothing is registered under the name, and status then stays
        // -1.
        IBinder binder = ServiceManager.getService(OBRAIN_SERVICE_NAME);
        int status = -1;
        if (binder != null) {
            Parcel send = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            send.writeInterfaceToken(OBRAIN_SERVICE_INTERFACE_TOKEN);
            // Follows the AIDL convention of writing a non-null marker before a parcelable, so the
            // service reads this int before it unparcels the descriptor.
            send.writeInt(1);
            pfd.writeToParcel(send, 0);
            try {
                // Flag 0 makes the call synchronous, so reply holds the service's status once it
                // returns.
                binder.transact(transactionCode, send, reply, 0);
                status = reply.readInt();
                LogUtil.error(TAG, "getLogByOBrainService status " + status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Both parcels are recycled after the try, whether or not transact threw.
            send.recycle();
            reply.recycle();
        }
        return status;
    }
}
