/*
 * Picks a stability capture by the exception's type code. Type 1 shrinks the hprof whose path is
 * carried in the log parameters. Type 2 dumps the alarm service and type 3 dumps broadcast state,
 * each to a timestamped text file. Any other type makes catchStabilityLog return false, so
 * UPPERSTABILITY is not reported. For the three known types the result is true whatever the
 * commands or the shrink produce.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import java.io.File;

import olc.DateUtil;
import olc.LogUtil;
import olc.ShellUtil;

import app.shrink.HprofShrinker;

import app.shrink.ShrinkCallback;
import app.shrink.ShrinkResult;

import app.olc.collect.LogTaskCallback;

public class UpperStabilityLogTask extends LogTask {
    private static final String TAG = "UpperStabilityLogTask";
    /**
     * Type codes matched against getExceptionType in catchStabilityLog. The values 1, 2 and 3
     * select hprof, alarm and receiver capture.
     */
    private static final int LOG_TYPE_HPROF = 1;
    private static final int LOG_TYPE_ALARM = 2;
    private static final int LOG_TYPE_RECEIVER = 3;
    private static final String DEFAULT_HPROF_DUMP_PATH = "/data/persist_log/hprofdump/";

    public UpperStabilityLogTask(LogTaskCallback callback) {
        super(callback);
    }

    // 返回是否正确获取日志
    private boolean catchLog(ExceptionInfo exceptionInfo, String exceptionPath) {
        LogUtil.debug(TAG, "ExceptionID: " + exceptionInfo.getId());
        LogUtil.debug(TAG, "ExceptionLogParmas: " + exceptionInfo.getLogParmas());
        // 按异常类型分发执行相应函数进行采集
        return catchStabilityLog(exceptionInfo,
                exceptionInfo.getExceptionType(), exceptionPath);
    }

    private boolean catchSystemHprof(ExceptionInfo exceptionInfo, String exceptionPath) {
        //step1: 获取hprof路径
        String hprofPath = exceptionInfo.getLogParmas();
        //step2: 压缩并保存到异常日志路径下
        String fileName = exceptionPath + "system_server_heap_" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".hprof";
        // The returned ".gz" path is not used, and true is returned without waiting for either
        // shrink callback.
        shrinkHprof(hprofPath, fileName);
        LogUtil.debug(TAG, "get Hprof log for system_server completed " + hprofPath);
        return true;
    }

    private boolean catchAlarmInfo(String exceptionPath) {
        String filePath = exceptionPath + "/" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + "_alarmInfo.txt";
        // "-t 60" gives dumpsys a 60-second timeout. The "/" added before the name means an
        // exceptionPath with a trailing slash yields a doubled slash, which the file system
        // accepts.
        ShellUtil.execCommand2("dumpsys -t 60 alarm > " + filePath);
        LogUtil.debug(TAG, "alarm Info has been dumped");
        return true;
    }

    private boolean catchReceiverInfo(String exceptionPath) {
        String filePath = exceptionPath + "/" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + "_receiverInfo.txt";
        ShellUtil.execCommand2("dumpsys -t 60 activity broadcasts > " + filePath);
        LogUtil.debug(TAG, "receiver Info has been dumped");
        return true;
    }

    /**
     * The handlers' return values are ignored, so the result depends only on whether exceptionType
     * is 1, 2 or 3.
     */
    public boolean catchStabilityLog(ExceptionInfo exceptionInfo, int exceptionType, String exceptionPath) {
        switch (exceptionType) {
            case LOG_TYPE_HPROF:
                catchSystemHprof(exceptionInfo, exceptionPath);
                break;
            case LOG_TYPE_ALARM:
                catchAlarmInfo(exceptionPath);
                break;
            case LOG_TYPE_RECEIVER:
                catchReceiverInfo(exceptionPath);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String exceptionPath) {
        if (catchLog(exceptionInfo, exceptionPath)) {
            mLogCollectListener.onLogDone(LogCategory.UPPERSTABILITY);
        }
    }

    // 压缩hprof，完成后删除原始文件
    private String shrinkHprof(String hprofPath, String path) {
        LogUtil.debug(TAG, "start to shrink hprof on " + Thread.currentThread());
        File hprofFile = new File(hprofPath);
        File output = new File(path);
        ShrinkCallback callback = new ShrinkCallback() {
            @Override
            public void onShrinkComplete(ShrinkResult result) {
                LogUtil.error(TAG, "onShrinkComplete... on " + Thread.currentThread());
                result.getOrigin().delete();
            }

            @Override
            public void onShrinkFailed(String error) {
                LogUtil.error(TAG, "onShrinkFailed: " + error + Thread.currentThread());
            }
        };
        HprofShrinker.getInstance().shrink(hprofFile, output, callback);
        return path + ".gz";
    }
}
