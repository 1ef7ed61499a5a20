/*
 * Collects quality-protection diagnostics for performance and memory exceptions. collect passes
 * the exception to catchLog, which picks a path by the exception id, reads the JSON log
 * parameters, calls the per-unit helpers, and then reports the QUALITYPROTECT category as done.
 * The bit set mQualityUnitSet, parsed from the qualityUnitSet parameter, is state shared by all
 * the helpers: each checks its own FLAG_FFR_QUALITY_* bit before doing anything, so the set must
 * be in place before they run. Some helpers write files into destinationPath through shell
 * commands, while others start init services by first setting sys.opm.logpath and then ctl.start.
 * Both handled cases end with a five-second wait.
 */
package com.oplus.olc.logcollection.task;

import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import app.olc.LogCategory;

import app.olc.collect.LogTaskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import olc.LogUtil;
import olc.ShellUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityProtectLogTask extends LogTask {
    private static final String TAG = "QualityProtectLogTask";

    private static final String KEY_PROP_START = "ctl.start";
    private static final String FUNCTION_SLABINFO = "slabinfoforhealth";
    private static final String FUNCTION_MEMINFO = "meminfoforhealth";
    private static final String FUNCTION_DMESG = "opmgetdmesg";
    private static final String FUNCTION_DMAPROCS = "dmaprocsforhealth";
    private static final String KEY_LOG_PATH = "sys.opm.logpath";
    
    /**
     * Read once when the class loads; when true, catchLog logs a per-unit breakdown of each parsed
     * bit set through debugQualityUnitSet.
     */
    private static final boolean LOCAL_TEST = SystemProperties.getBoolean("debug.oplus.qualityprotect.config", false);

    /**
     * Compared against ExceptionInfo.getId() in catchLog: this value selects the performance path
     * and CATEGORY_MEMORY selects the memory path, while any other id only logs.
     */
    private static final int CATEGORY_PERFORMANCE = 268464129;
    private static final int CATEGORY_MEMORY = 268464130;

    /**
     * Placeholder for the reason and the foreground process when the JSON omits them;
     * collectMemoryMsg skips the foreground-process dump while it still equals this value.
     */
    private static final String UNKNOWN = "UNKNOWN";

    /**
     * Keys read from the JSON string returned by ExceptionInfo.getLogParmas().
     */
    public static final String JSON_KEY_REASON = "reason";
    public static final String JSON_KEY_FOREPROCESS = "foreProcess";
    public static final String JSON_KEY_IF_NEED_HPROF = "ifNeedHprof";
    public static final String JSON_KEY_PROCESS_LIST = "processList";
    public static final String JSON_KEY_PROCESS_NAME = "processName";
    public static final String JSON_KEY_PROCESS_PID = "processPid";

    public static final String JSON_KEY_FID = "fid";
    public static final String JSON_KEY_MONITORMODE = "monitorMode";
    public static final String JSON_KEY_QUALITY_UNIT_SET = "qualityUnitSet";

    /**
     * Each flag is one bit of mQualityUnitSet, and BASE (0) selects no unit. For example, a
     * qualityUnitSet of "40" is 8|32, which enables only dmesg and slabinfo.
     */
    public static final int FLAG_FFR_QUALITY_BASE               = 0;
    public static final int FLAG_FFR_QUALITY_DMAPROCS           = 1 << 7;
    public static final int FLAG_FFR_QUALITY_PS                 = 1 << 8;
    public static final int FLAG_FFR_QUALITY_DUMPSYS_MEMINFO    = 1 << 16;
    public static final int FLAG_FFR_QUALITY_SURFACEFLINGER     = 1 << 17;
    public static final int FLAG_FFR_QUALITY_GFXINFO            = 1 << 18;
    public static final int FLAG_FFR_QUALITY_MEMINFO_PROC_SPEC  = 1 << 20;
    public static final int FLAG_FFR_QUALITY_MEMINFO_PROC       = 1 << 21;
    public static final int FLAG_FFR_QUALITY_STAMPDB            = 1 << 0;
    public static final int FLAG_FFR_QUALITY_TYPEINFOLOG        = 1 << 2;
    public static final int FLAG_FFR_QUALITY_DMESG              = 1 << 3;
    public static final int FLAG_FFR_QUALITY_PAGEOWNER          = 1 << 4;
    public static final int FLAG_FFR_QUALITY_SLABINFO           = 1 << 5;
    public static final int FLAG_FFR_QUALITY_PROC_MEMINFO       = 1 << 6;
    /**
     * In two's complement, -1 has every bit set, so every (mQualityUnitSet & flag) != 0 test
     * passes and all units are collected; catchLog uses this value when the qualityUnitSet key is
     * absent.
     */
    public static final int FLAG_FFR_QUALITY_PASS               = -1;

    /**
     * Labels that debugQualityUnitSet prints in front of each bit's 0 or 1.
     */
    public static final String FEATURE_FFR_QUALITY_DMAPROCS = "UnitDmaprocs";
    public static final String FEATURE_FFR_QUALITY_PS = "UnitPS";
    public static final String FEATURE_FFR_QUALITY_DUMPSYS_MEMINFO = "UnitDumpsysMeminfo";
    public static final String FEATURE_FFR_QUALITY_SURFACEFLINGER = "UnitSurfaceFlinger";
    public static final String FEATURE_FFR_QUALITY_GFXINFO = "UnitGfxInfo";
    public static final String FEATURE_FFR_QUALITY_MEMINFO_PROC_SPEC = "UnitMeminfoProcSpec";
    public static final String FEATURE_FFR_QUALITY_MEMINFO_PROC = "UnitMeminfoProc";
    public static final String FEATURE_FFR_QUALITY_STAMPDB = "UnitStampDB";
    public static final String FEATURE_FFR_QUALITY_TYPEINFOLOG = "UnitTypeInfoLog";
    public static final String FEATURE_FFR_QUALITY_DMESG = "UnitDmesg";
    public static final String FEATURE_FFR_QUALITY_PAGEOWNER = "UnitPageOwner";
    public static final String FEATURE_FFR_QUALITY_SLABINFO = "UnitSlabinfo";
    public static final String FEATURE_FFR_QUALITY_PROC_MEMINFO = "UnitProcMeminfo";

    /**
     * Wait in milliseconds after triggering collection, before catchLog returns.
     */
    private static final int SLEEP_MS = 5000;
    
    // Bit set of FLAG_FFR_QUALITY_* units that should be collected
    private int mQualityUnitSet = FLAG_FFR_QUALITY_BASE;

    
    /**
     * Read once at class load; it selects LOG_FOLDER, where moveTypeInfoLog looks for
     * *_infolog.txt and which checkAndMakeLogFolder creates.
     */
    public static final boolean ENCRYPT_LOG_SUPPORT = SystemProperties.getBoolean("persist.sys.log.lfeh", false);
    public static final String LOG_FOLDER =
        ENCRYPT_LOG_SUPPORT ? "/data/persist_log/DCS/de/quality_log/" : "/data/debugging/junk_logs/kernel/";

    public QualityProtectLogTask(LogTaskCallback cb) {
        super(cb);
    }

    /**
     * Always returns true, and a null exceptionInfo skips all collection. When the log parameters
     * are null, mQualityUnitSet keeps its value from the previous call (0 before any call), so the
     * helpers follow that earlier selection.
     */
    private boolean catchLog(ExceptionInfo exceptionInfo, String destinationPath) {
        if (exceptionInfo != null) {
            LogUtil.debug(TAG, "catchLog, exceptionInfo's id: "+exceptionInfo.getId());
            switch (exceptionInfo.getId()) {
                case CATEGORY_PERFORMANCE: {
                    if (exceptionInfo.getLogParmas() != null) {
                        String reason = "UNKNOWN";
                        LogUtil.debug(TAG, "perf catchLog, exceptionInfo's LogParmas: "+exceptionInfo.getLogParmas());
                        try {
                            // A JSONException anywhere below stops parsing, but values already
                            // assigned, including mQualityUnitSet, are kept, and the collectors
                            // after the try still run.
                            JSONObject logParamJsonObj = new JSONObject(exceptionInfo.getLogParmas());
                            LogUtil.debug(TAG, "logParamJsonObj="+logParamJsonObj);
                            if (logParamJsonObj.has(JSON_KEY_QUALITY_UNIT_SET)) {
                                mQualityUnitSet = FLAG_FFR_QUALITY_BASE;
                                // The unit set arrives as a decimal string. For example, "96" is
                                // 32|64, so slabinfoLog and meminfoLog run while dmesgLog,
                                // dmaprocsLog, psLog and moveTypeInfoLog return early.
                                mQualityUnitSet = Integer.parseInt(logParamJsonObj.getString(JSON_KEY_QUALITY_UNIT_SET));
                                if (LOCAL_TEST) {
                                    debugQualityUnitSet("catchLog case CATEGORY_PERFORMANCE");
                                }
                            } else {
                                // An absent key means collect everything; see
                                // FLAG_FFR_QUALITY_PASS.
                                mQualityUnitSet = FLAG_FFR_QUALITY_PASS;
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_QUALITY_UNIT_SET);
                            }
                            if (logParamJsonObj.has(JSON_KEY_REASON)) {
                                reason = logParamJsonObj.getString(JSON_KEY_REASON);
                                // The reason names the info log file to move. The unit set is
                                // parsed above first, so moveTypeInfoLog's flag check sees this
                                // call's value.
                                moveTypeInfoLog(reason, destinationPath);
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_REASON);
                            }
                        } catch (JSONException e) {
                            LogUtil.debug(TAG, "oops, Json info retrieve error "+e);
                        }
                    }
                    // These run even when the parameters are missing or malformed, because each
                    // helper checks its own bit. The four property-based helpers set ctl.start one
                    // after another, each with its own service name.
                    dmesgLog();
                    slabinfoLog();
                    meminfoLog();
                    dmaprocsLog();
                    psLog("perf", destinationPath);
                    try {
                        LogUtil.debug(TAG, "wait "+SLEEP_MS+" ms for generating performance logs complete");
                        // Gives the services started through ctl.start time to write their output
                        // before collect reports done; an interrupt ends the wait early and is
                        // otherwise ignored.
                        Thread.sleep(SLEEP_MS);
                    } catch (InterruptedException e) {
                    }
                    break;
                }
                case CATEGORY_MEMORY: {

                    String reason = UNKNOWN;
                    String foreProcessStr = UNKNOWN;
                    boolean isMonitorMode = false;
                    boolean isNeedHprof = false;
                    // Filled from the processList entries. It stays empty when the key is missing,
                    // so collectProcessMemInfo writes nothing and the systemui check never
                    // matches.
                    List<PrcessInfo> processList = new ArrayList<PrcessInfo>();

                    if (exceptionInfo.getLogParmas() != null) {
                        LogUtil.debug(TAG, "memory catchLog, exceptionInfo's LogParmas: "+exceptionInfo.getLogParmas());
                        try {
                            JSONObject logParamJsonObj = new JSONObject(exceptionInfo.getLogParmas());
                            if (logParamJsonObj.has(JSON_KEY_REASON)) {
                                reason = logParamJsonObj.getString(JSON_KEY_REASON);
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_REASON);
                            }
                            if (logParamJsonObj.has(JSON_KEY_MONITORMODE)) {
                                isMonitorMode = logParamJsonObj.getBoolean(JSON_KEY_MONITORMODE);
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_MONITORMODE);
                            }
                            if (logParamJsonObj.has(JSON_KEY_FOREPROCESS)) {
                                foreProcessStr = logParamJsonObj.getString(JSON_KEY_FOREPROCESS);
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_FOREPROCESS);
                            }
                            if (logParamJsonObj.has(JSON_KEY_IF_NEED_HPROF)) {
                                isNeedHprof = logParamJsonObj.getBoolean(JSON_KEY_IF_NEED_HPROF);
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_IF_NEED_HPROF);
                            }
                            if (logParamJsonObj.has(JSON_KEY_QUALITY_UNIT_SET)) {
                                mQualityUnitSet = FLAG_FFR_QUALITY_BASE;
                                mQualityUnitSet = Integer.parseInt(logParamJsonObj.getString(JSON_KEY_QUALITY_UNIT_SET));
                                if (LOCAL_TEST) {
                                    debugQualityUnitSet("catchLog case CATEGORY_MEMORY");
                                }
                            } else {
                                mQualityUnitSet = FLAG_FFR_QUALITY_PASS;
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_QUALITY_UNIT_SET);
                            }
                            if (logParamJsonObj.has(JSON_KEY_PROCESS_LIST)) {
                                JSONArray processListJsonObj = logParamJsonObj.getJSONArray(JSON_KEY_PROCESS_LIST);
                                for (int idx = 0; idx < processListJsonObj.length(); idx++) {
                                    JSONObject oneProcess = (JSONObject) processListJsonObj.get(idx);
                                    // Entries that lack either the name or the pid are logged and
                                    // skipped, so the list can be shorter than the JSON array.
                                    if (oneProcess.has(JSON_KEY_PROCESS_NAME) && oneProcess.has(JSON_KEY_PROCESS_PID)) {
                                        String processNameStr = oneProcess.getString(JSON_KEY_PROCESS_NAME);
                                        String processPidStr = oneProcess.getString(JSON_KEY_PROCESS_PID);
                                        processList.add(new PrcessInfo(processNameStr, processPidStr));
                                    } else {
                                        LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_PROCESS_NAME);
                                    }
                                }
                            } else {
                                LogUtil.debug(TAG, "oops, why can NOT locate Json key: "+JSON_KEY_PROCESS_LIST);
                            }
                        } catch (JSONException e) {
                            LogUtil.debug(TAG, "oops, Json info retrieve error "+e);
                        }
                    }
                    LogUtil.debug(TAG, "isMonitorMode: "+isMonitorMode+", isNeedHprof: "+isNeedHprof+", foreProcessStr: "+foreProcessStr);
                    // Non-monitor mode, which is also the default when the key is absent or the
                    // parameters are null, collects the full set including slabinfo and meminfo.
                    // Monitor mode collects only when an hprof is requested, adding per-process
                    // meminfo; otherwise it only waits.
                    if (!isMonitorMode) {
                        generateDumpsysMeminfo(destinationPath);
                        collectMemoryMsg(reason, foreProcessStr, processList, destinationPath);
                        slabinfoLog();
                        meminfoLog();
                    }
                    if (isNeedHprof && isMonitorMode) {
                        generateDumpsysMeminfo(destinationPath);
                        collectMemoryMsg(reason, foreProcessStr, processList, destinationPath);
                        collectProcessMemInfo(processList, destinationPath);
                    }
                    try {
                        LogUtil.debug(TAG, "wait "+SLEEP_MS+" ms for generating memory logs complete");
                        Thread.sleep(SLEEP_MS);
                    } catch (InterruptedException e) {
                    }
                    break;
                }
                // Unknown ids collect nothing but still lead to a true return and to onLogDone.
                default:
                    LogUtil.debug(TAG, "catchLog, exceptionInfo's id: no case!!");
                    break;
            }
            LogUtil.debug(TAG, "catchLog, exceptionInfo's id: "+exceptionInfo.getId()+" complete");
        }
        return true;
    }

    /**
     * Creates LOG_FOLDER through the shell and gives it system owner and group when it does not
     * exist; an existing directory returns at once and its ownership is left as is.
     */
    public static void checkAndMakeLogFolder() {
        String folder = LOG_FOLDER;
        File dir = new File(folder);
        if (dir.exists()) {
            return;
        }
        ShellUtil.execShellCommand(String.format(Locale.US, "mkdir " + folder, folder));
        ShellUtil.execShellCommand(String.format(Locale.US, "chown system " + folder));
        ShellUtil.execShellCommand(String.format(Locale.US, "chgrp system " + folder));
    }

    /**
     * Writes lowmem_-prefixed dumps into destinationPath. File names are appended directly, so
     * destinationPath needs a trailing separator. Each dump checks its own bit, except the
     * "dumpsys meminfo system" dump for reason "ssmem" and the systemui keyguard dump, which run
     * whenever their conditions match.
     */
    private void collectMemoryMsg(String reason, String foreProcess,
                                  List<PrcessInfo> processList, String destinationPath) {

        dmaprocsLog();
        dmesgLog();
        if ((mQualityUnitSet & FLAG_FFR_QUALITY_SURFACEFLINGER) != 0) {
            ShellUtil.execShellCommand(String.format(Locale.US, "dumpsys SurfaceFlinger > "
                    +destinationPath+"lowmem_dumpsys_surfaceflinger.txt"));
        } else {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_SURFACEFLINGER false");
        }
        if ((mQualityUnitSet & FLAG_FFR_QUALITY_GFXINFO) != 0) {
            ShellUtil.execShellCommand(String.format(Locale.US, "dumpsys gfxinfo > "
                    +destinationPath+"lowmem_dumpsys_gfxinfo.txt"));
        } else {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_GFXINFO false");
        }
        psLog("lowmem", destinationPath);
        if ("ssmem".equals(reason)) {
            ShellUtil.execShellCommand(String.format(Locale.US, "dumpsys meminfo system > "
                    +destinationPath+"lowmem_dumpsys_meminfo_system.txt"));
        }
        if (!UNKNOWN.equals(foreProcess)) {
            if ((mQualityUnitSet & FLAG_FFR_QUALITY_MEMINFO_PROC_SPEC) != 0) {
                // The process name comes from the JSON and is also part of the file name, so both
                // it and the output path go through shellQuote.
                ShellUtil.execShellCommand(String.format(Locale.US, "dumpsys meminfo %s > %s",
                        shellQuote(foreProcess),
                        shellQuote(destinationPath+"lowmem_dumpsys_"+foreProcess+".txt")));
            } else {
                LogUtil.debug(TAG, "FLAG_FFR_QUALITY_MEMINFO_PROC_SPEC false");
            }
        }

        if (processList != null) {
            for (int idx = 0; idx < processList.size(); idx++) {
                // Each com.android.systemui entry in processList triggers the keyguard service
                // memory dump; duplicate entries rerun it into the same file, and the > redirect
                // overwrites it.
                if ("com.android.systemui".equals(processList.get(idx).getProcessName())) {
                    ShellUtil
                            .execShellCommand(String
                                    .format(Locale.US,
                                            "dumpsys activity service com.android.systemui.keyguard.KeyguardService memory > "
                                                    +destinationPath
                                                    + "lowmem_dumpsys_systemui.txt"));
                }
            }
        }
    }

    /**
     * Dumps meminfo for each listed entry, addressed by pid and saved under the process name. For
     * example, pid "1234" of "com.example.app" goes to
     * lowmem_dumpsys_meminfo_process_com.example.app.txt.
     */
    private void collectProcessMemInfo(List<PrcessInfo> processList, String destinationPath) {
        if ((mQualityUnitSet & FLAG_FFR_QUALITY_MEMINFO_PROC) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_MEMINFO_PROC false");
            return;
        }
        if ((processList != null) && (processList.size() > 0)) {
            for (int idx = 0; idx < processList.size(); idx++) {
                ShellUtil.execShellCommand(String.format(Locale.US,
                        "dumpsys meminfo %s > %s",
                        shellQuote(processList.get(idx).getProcessPid()),
                        shellQuote(destinationPath+"lowmem_dumpsys_meminfo_process_"+processList.get(idx).mProcessName+".txt")));
            }
        }
    }

    /**
     * Logs the bit set with one line per unit label followed by 1 or 0; it is called only when
     * LOCAL_TEST is true.
     */
    private void debugQualityUnitSet(String funcName) {
        StringBuilder sb = new StringBuilder();
        sb.append(">>>>>>>\n");
        sb.append("mQualityUnitSet=").append(mQualityUnitSet).append("\n");
        // For example, with mQualityUnitSet 9 (1|8), the UnitStampDB and UnitDmesg lines end in 1
        // and all others end in 0.
        sb.append(FEATURE_FFR_QUALITY_STAMPDB).append((mQualityUnitSet & FLAG_FFR_QUALITY_STAMPDB) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_TYPEINFOLOG).append((mQualityUnitSet & FLAG_FFR_QUALITY_TYPEINFOLOG) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_DMESG).append((mQualityUnitSet & FLAG_FFR_QUALITY_DMESG) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_PAGEOWNER).append((mQualityUnitSet & FLAG_FFR_QUALITY_PAGEOWNER) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_SLABINFO).append((mQualityUnitSet & FLAG_FFR_QUALITY_SLABINFO) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_PROC_MEMINFO).append((mQualityUnitSet & FLAG_FFR_QUALITY_PROC_MEMINFO) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_DMAPROCS).append((mQualityUnitSet & FLAG_FFR_QUALITY_DMAPROCS) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_PS).append((mQualityUnitSet & FLAG_FFR_QUALITY_PS) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_DUMPSYS_MEMINFO).append((mQualityUnitSet & FLAG_FFR_QUALITY_DUMPSYS_MEMINFO) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_SURFACEFLINGER).append((mQualityUnitSet & FLAG_FFR_QUALITY_SURFACEFLINGER) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_GFXINFO).append((mQualityUnitSet & FLAG_FFR_QUALITY_GFXINFO) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_MEMINFO_PROC_SPEC).append((mQualityUnitSet & FLAG_FFR_QUALITY_MEMINFO_PROC_SPEC) != 0 ? 1 : 0).append("\n");
        sb.append(FEATURE_FFR_QUALITY_MEMINFO_PROC).append((mQualityUnitSet & FLAG_FFR_QUALITY_MEMINFO_PROC) != 0 ? 1 : 0);
        sb.append("<<<<<<<");

        LogUtil.debug(TAG, funcName+", debugQualityUnitSet:"+sb.toString());
    }

    /**
     * Starts the dmesg service through init. The log path property is set first so it is in place
     * when the service starts. slabinfoLog, meminfoLog and dmaprocsLog use the same two steps with
     * the same path.
     */
    private void dmesgLog() {

        if ((mQualityUnitSet & FLAG_FFR_QUALITY_DMESG) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_DMESG false");
            return;
        }

        SystemProperties.set(KEY_LOG_PATH, "/data/persist_log/olc/exception_log/");
        SystemProperties.set(KEY_PROP_START, FUNCTION_DMESG);
    }

    /**
     * Writes a full meminfo dump with a 15-second dumpsys timeout. It also makes sure LOG_FOLDER
     * exists first, though the output goes to destinationPath.
     */
    private void generateDumpsysMeminfo(String destinationPath) {
        if ((mQualityUnitSet & FLAG_FFR_QUALITY_DUMPSYS_MEMINFO) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_DUMPSYS_MEMINFO false");
            return;
        }
        checkAndMakeLogFolder();
        ShellUtil.execShellCommand(String.format(Locale.US, "dumpsys -t 15 meminfo > "
                +destinationPath+"lowmem_dumpsys_meminfo.txt"));
    }

    private void meminfoLog() {

        if ((mQualityUnitSet & FLAG_FFR_QUALITY_PROC_MEMINFO) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_PROC_MEMINFO false");
            return;
        }
        SystemProperties.set(KEY_LOG_PATH, "/data/persist_log/olc/exception_log/");
        SystemProperties.set(KEY_PROP_START, FUNCTION_MEMINFO);
    }

    /**
     * Moves LOG_FOLDER/<prefix>_infolog.txt into destinationPath. With prefix "anr" and
     * persist.sys.log.lfeh false, the source is /data/debugging/junk_logs/kernel/anr_infolog.txt.
     * The && deletes the source only if the copy succeeded, and a missing file is only logged.
     */
    private void moveTypeInfoLog(String prefix, String destinationPath) {

        if ((mQualityUnitSet & FLAG_FFR_QUALITY_TYPEINFOLOG) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_TYPEINFOLOG false");
            return;
        }
        String path = LOG_FOLDER + prefix + "_infolog.txt";
        File f = new File(path);
        if (!f.exists()) {
            LogUtil.debug(TAG, "oops, why "+path+" is NOT existed");
        } else {
            ShellUtil.execShellCommand(String.format(Locale.US, "cp %s %s && rm -f %s",
                    shellQuote(path), shellQuote(destinationPath), shellQuote(path)));
        }
    }

    /**
     * Wraps the value in single quotes for sh and turns each embedded quote into '\'', so it's
     * becomes 'it'\''s'. A null value yields 'null' through String.valueOf.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * Writes a process listing to destinationPath + prefix + "_ps-A.txt"; for example, prefix
     * "perf" gives perf_ps-A.txt.
     */
    private void psLog(String prefix, String destinationPath) {
        if ((mQualityUnitSet & FLAG_FFR_QUALITY_PS) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_PS false");
            return;
        }
        ShellUtil.execShellCommand(String.format(Locale.US, "ps -A > "+destinationPath+prefix+"_ps-A.txt"));
    }

    private void slabinfoLog() {

        if ((mQualityUnitSet & FLAG_FFR_QUALITY_SLABINFO) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_SLABINFO false");
            return;
        }
        SystemProperties.set(KEY_LOG_PATH, "/data/persist_log/olc/exception_log/");
        SystemProperties.set(KEY_PROP_START, FUNCTION_SLABINFO);
    }

    /**
     * catchLog always returns true, so every call reports QUALITYPROTECT as done, even for an
     * unknown id or a null exceptionInfo.
     */
    @Override
    public void collect(ExceptionInfo exceptionInfo, String destinationPath) {
        if (catchLog(exceptionInfo, destinationPath)) {
            mLogCollectListener.onLogDone(LogCategory.QUALITYPROTECT);
        }
    }

    /**
     * Holds the name and pid of one processList entry as the strings read from the JSON. The
     * constructor always overwrites the UNKNOWN defaults, and each new instance is logged.
     */
    public static class PrcessInfo {
        private String mProcessName = UNKNOWN;
        private String mProcessPid = UNKNOWN;

        public PrcessInfo(String processName, String processPid) {
            LogUtil.debug(TAG, "Init PrcessInfo: ["+processName+", "+processPid+"]");
            mProcessName = processName;
            mProcessPid = processPid;
        }

        public String getProcessName() {
            return mProcessName;
        }

        public String getProcessPid() {
            return mProcessPid;
        }
    }

    /**
     * Starts the dmaprocs service; it is called from both the performance path and
     * collectMemoryMsg.
     */
    public void dmaprocsLog() {

        if ((mQualityUnitSet & FLAG_FFR_QUALITY_DMAPROCS) == 0) {
            LogUtil.debug(TAG, "FLAG_FFR_QUALITY_DMAPROCS false");
            return;
        }

        SystemProperties.set(KEY_LOG_PATH, "/data/persist_log/olc/exception_log/");
        SystemProperties.set(KEY_PROP_START, FUNCTION_DMAPROCS);
    }
}
