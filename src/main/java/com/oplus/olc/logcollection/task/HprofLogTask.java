/*
 * Reads a JSON list of processes from the exception's log parameters, asks the activity manager to
 * write a heap dump for each pid, waits, and then shrinks each dump into the report path. The work
 * is strictly sequential: each pid costs a dump request, a 10 s sleep and a shrink call on the
 * calling thread. catchLog always returns true, so HPROF done is reported whenever no exception
 * escapes, even when no process was parsed.
 */
package com.oplus.olc.logcollection.task;

import android.app.OplusActivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import olc.LogUtil;

import app.shrink.ShrinkCallback;
import app.shrink.ShrinkResult;

import app.shrink.HprofShrinker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.olc.collect.LogTaskCallback;

/**
 * Catch hprof logs and compress them.
 * @ClassName HprofLogTask
 */
public class HprofLogTask extends LogTask {
    private static final String TAG = "HprofLogTask";
    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Fixed wait of 10,000 ms per pid between the dump request and the shrink; nothing checks that
     * the dump file exists before shrinking.
     */
    private static final int SLEEP_MS = 10000;
    /**
     * Used both by dumpHprof as the file name prefix and by catchLog to rebuild the dump file
     * name, so the two must stay in step.
     */
    private static final String LOWMEM_HRPOF_PREFIX = "lowmem_hprof_";
    private static final String DUMP_HPROF_PATH = "/data/oplus/heapdump/";

    public HprofLogTask(LogTaskCallback listener) {
        super(listener);
    }

    /**
     * Catch hprof log, and compress data.
     * @param exceptionInfo
     * @param destPath      new storage path for hprof gz file
     * @return always true
     */
    private boolean catchLog(ExceptionInfo exceptionInfo, String destPath) {
        // Expected parameter shape: {"processList":[{"processName":"x","processPid":"1234"}]}. An
        // entry missing either key keeps the UNKNOWN placeholder and is skipped. A missing
        // processList or malformed JSON leaves the list empty.
        List<QualityProtectLogTask.PrcessInfo> processInfoList = new ArrayList<>();
        if (exceptionInfo != null && exceptionInfo.getLogParmas() != null) {
            LogUtil.debug(TAG, "catchLog, exceptionInfo's LogParmas: " + exceptionInfo.getLogParmas());
            try {
                JSONObject jsonObject = new JSONObject(exceptionInfo.getLogParmas());
                if (jsonObject.has("processList")) {
                    JSONArray jsonArray = (JSONArray) jsonObject.getJSONArray("processList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject currentJsonObject = (JSONObject) jsonArray.get(i);
                        String processName = UNKNOWN;
                        String processPID = UNKNOWN;
                        if (currentJsonObject.has("processName")) {
                            processName = (String) currentJsonObject.getString("processName");
                        } else {
                            LogUtil.debug(TAG, "oops, why can NOT locate Json key: processName");
                        }
                        if (currentJsonObject.has("processPid")) {
                            processPID = (String) currentJsonObject.getString("processPid");
                        } else {
                            LogUtil.debug(TAG, "oops, why can NOT locate Json key: processPid");
                        }
                        // A process whose real name or pid is literally "UNKNOWN" is dropped too,
                        // because it cannot be told apart from the placeholder.
                        if (!UNKNOWN.equals(processName) && !UNKNOWN.equals(processPID)) {
                            QualityProtectLogTask.PrcessInfo currentPrcessInfo = new QualityProtectLogTask.PrcessInfo(processName, processPID);
                            processInfoList.add(currentPrcessInfo);
                        }
                    }
                } else {
                    LogUtil.debug(TAG, "oops, why can NOT locate Json key: processList");
                }

            } catch (JSONException e) {
                LogUtil.debug(TAG, "oops, Json info retrieve error " + e);
            }
        }
        // For pid "1234" and destPath "/r/", the dump is expected at
        // /data/oplus/heapdump/lowmem_hprof_1234.bin and is shrunk to /r/1234.hprof.
        if (processInfoList.size() > 0) {
            for (int i = 0; i < processInfoList.size(); i++) {
                LogUtil.debug(TAG, "catch Hprof Log for pid: " + processInfoList.get(i).getProcessPid());
                dumpHprof(processInfoList.get(i).getProcessPid());
                String hprofFileStr = DUMP_HPROF_PATH + LOWMEM_HRPOF_PREFIX
                        + processInfoList.get(i).getProcessPid() + ".bin";
                // destPath is joined with no separator, so it must end in "/" for the file to land
                // inside it.
                String shrinkFileStr = destPath + processInfoList.get(i).getProcessPid() + ".hprof";
                LogUtil.debug(TAG, "hprofFileAbsolute: " + hprofFileStr);
                LogUtil.debug(TAG, "shrinkFileStrAbsolute: " + shrinkFileStr);
                try {
                    LogUtil.debug(TAG, "wait " + SLEEP_MS + " ms for generating hprof complete");
                    Thread.sleep(SLEEP_MS);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
                shrinkHprof(hprofFileStr, shrinkFileStr);
                LogUtil.debug(TAG, "grep Hprof log for pid: "
                        + processInfoList.get(i).getProcessPid() + " complete");
            }
        } else {
            LogUtil.debug(TAG, "oops, processInfoList size = 0");
        }
        if (exceptionInfo != null) {
            LogUtil.debug(TAG, "catchLog, exceptionInfo's id: " + exceptionInfo.getId() + " complete");
        }
        return true;
    }

    /**
     * Builds the request bundle for OplusActivityManager.dumpProcPerfData. processPid must parse
     * as a decimal int; otherwise Integer.parseInt throws NumberFormatException, which nothing in
     * this class catches. A RemoteException is swallowed, and catchLog then waits and shrinks as
     * usual.
     */
    private void dumpHprof(String processPid) {
        OplusActivityManager oplusOam = new OplusActivityManager();
        Bundle params = new Bundle();
        params.putInt("dump_type", 2);
        params.putInt("pid", Integer.parseInt(processPid));
        params.putInt("user_id", UserHandle.myUserId());
        // The prefix lowmem_hprof_<pid> must match the .bin name that catchLog rebuilds under
        // DUMP_HPROF_PATH.
        params.putString("file_name_prefix", LOWMEM_HRPOF_PREFIX + processPid);
        params.putBoolean("managed", true);
        params.putBoolean("malloc_info", false);
        params.putBoolean("run_gc", true);
        try {
            oplusOam.dumpProcPerfData(params);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void collect(ExceptionInfo exceptionInfo, String bugReportPath) {
        // super.collect is not called, so the base class's start-collect log line is not written
        // for this task.
        if (catchLog(exceptionInfo, bugReportPath)) {
            mLogCollectListener.onLogDone(LogCategory.HPROF);
        }
    }

    /**
     * Shrink the hprof file; the original file is deleted when the shrink completes.
     * @param hprofPath
     * @param shrinkPath
     * @return path of the shrunk gz file
     */
    public String shrinkHprof(String hprofPath, String shrinkPath) {
        LogUtil.debug(TAG, "start to shrink hprof on " + Thread.currentThread());
        File hprofFile = new File(hprofPath);
        File hprofShrinkFile = new File(shrinkPath);
        // The original dump is deleted only in onShrinkComplete. On failure it stays where it is,
        // and only the message is logged.
        HprofShrinker.getInstance().shrink(hprofFile, hprofShrinkFile, new ShrinkCallback() {
            @Override
            public void onShrinkComplete(ShrinkResult shrinkResult) {
                LogUtil.error(TAG, "onShrinkComplete... on " + Thread.currentThread());
                shrinkResult.getOrigin().delete();
            }
            @Override
            public void onShrinkFailed(String message) {
                LogUtil.error(TAG, "onShrinkFailed: " + message + Thread.currentThread());
            }
        });
        // The returned path is built from shrinkPath alone, without waiting on the callback, and
        // catchLog does not use it.
        return shrinkPath + ".gz";
    }
}
