/*
 * Captures audio service state by running dumpsys for media.audio_flinger, media.audio_policy and
 * audio. Each output is redirected into destDir under one shared timestamp prefix, then
 * LogCategory.AUDIO is reported as done.
 */
package com.oplus.olc.logcollection.task;

import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;
import app.olc.collect.LogTaskCallback;

import olc.DateUtil;
import olc.ShellUtil;

public class AudioLogTask extends LogTask {
    private static final String TAG = "AudioLogTask";

    public AudioLogTask(LogTaskCallback callback) {
        super(callback);
    }

    private boolean catchLog(ExceptionInfo eInfo, String destDir) {
        String date = DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss");
        // audioflinger
        String command = "dumpsys media.audio_flinger > " + destDir + "/" + date + "_audioflinger.txt";
        ShellUtil.execCommand2(command);
        // audiopolicy
        command = "dumpsys media.audio_policy > " + destDir + "/" + date + "_audiopolicy.txt";
        ShellUtil.execCommand2(command);
        // audio
        command = "dumpsys audio > " + destDir + "/" + date + "_audio.txt";
        ShellUtil.execCommand2(command);
        // Returns true unconditionally, whatever the shell commands did, so collect always fires
        // the done callback.
        return true;
    }

    @Override
    public void collect(ExceptionInfo eInfo, String destDir) {
        if (catchLog(eInfo, destDir)) {
            mLogCollectListener.onLogDone(LogCategory.AUDIO);
        }
    }
}
