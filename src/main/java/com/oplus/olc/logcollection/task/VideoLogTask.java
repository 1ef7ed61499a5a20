/*
 * Chooses what to capture from the exception ID. The first ID runs a fixed series of shell
 * commands from ShellCommands, most of which write into the exception path. The other two IDs
 * succeed without running anything. Any other ID makes catchLog return false, so VIDEO is not
 * reported.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogTaskCallback;
import app.olc.collect.ShellCommands;

import olc.LogUtil;
import olc.ShellUtil;

public class VideoLogTask extends LogTask {
    private static final String TAG = "VideoLogTask";

    public VideoLogTask(LogTaskCallback callback) {
        super(callback);
    }

    // 返回值表示该异常ID是否属于视频日志
    private boolean catchLog(ExceptionInfo exceptionInfo, String exceptionPath) {
        LogUtil.debug(TAG, "ExceptionID: " + exceptionInfo.getId());
        LogUtil.debug(TAG, "ExceptionLogParmas: " + exceptionInfo.getLogParmas());
        boolean result = true;
        // The commands run one after another in this order. Only the basic-info command receives
        // the log parameters. The logcat command is built without the exception path and goes
        // through execCommand2 rather than execShellCommand.
        if (exceptionInfo.getId() == 268488705) {
            LogUtil.debug(TAG, "execute command here start");
            ShellUtil.execShellCommand(ShellCommands.getInstance().getBasicInfoCommand(exceptionPath, exceptionInfo.getLogParmas()));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getMediaResourceCommand(exceptionPath));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getIonCommand(exceptionPath));
            ShellUtil.execCommand2(ShellCommands.getInstance().getLogcatCommand());
            ShellUtil.execShellCommand(ShellCommands.getInstance().getPropCommand(exceptionPath));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getLsCommand(exceptionPath));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getMediaPlayerCommand(exceptionPath));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getMediaExtractorCommand(exceptionPath));
            ShellUtil.execShellCommand(ShellCommands.getInstance().getCpuInfoCommand(exceptionPath));
            LogUtil.debug(TAG, "execute command here end");
        } else if (exceptionInfo.getId() == 268488706 || exceptionInfo.getId() == 268488707) {
            // 这两类异常无需额外执行命令
        } else {
            // Only IDs outside the three handled values reach here. They leave the VIDEO category
            // unreported.
            result = false;
        }
        return result;
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String exceptionPath) {
        if (catchLog(exceptionInfo, exceptionPath)) {
            mLogCollectListener.onLogDone(LogCategory.VIDEO);
        }
    }
}
