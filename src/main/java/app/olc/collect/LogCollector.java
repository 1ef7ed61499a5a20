/*
 * Runs log collection for one exception. The constructor queues a timeout message on the handler,
 * collectAll starts one thread for each category whose mask shares a bit with the exception's
 * atomic-log value, and every task reports back through onLogDone. When the finished count reaches
 * the started count, the timeout is cancelled and a compression message is posted for the same
 * exception. If the timeout fires first, the handler moves on to the next exception and deletes
 * the collection directory instead.
 */
package app.olc.collect;

import android.os.olc.ExceptionInfo;

import com.oplus.olc.logcollection.task.AdspLogTask;
import com.oplus.olc.logcollection.task.AndroidLogTask;
import com.oplus.olc.logcollection.task.AudioLogTask;
import com.oplus.olc.logcollection.task.AudioPcmDumpLogTask;
import com.oplus.olc.logcollection.task.BatteryStatsTask;
import com.oplus.olc.logcollection.task.BtHciLogTask;
import com.oplus.olc.logcollection.task.BtSsrdumpLogTask;
import com.oplus.olc.logcollection.task.BtSwitchLogTask;
import com.oplus.olc.logcollection.task.CameraLogTask;
import com.oplus.olc.logcollection.task.EventsLogTask;
import com.oplus.olc.logcollection.task.FreezeLogTask;
import com.oplus.olc.logcollection.task.GpsLogTask;
import com.oplus.olc.logcollection.task.HecateLogTask;
import com.oplus.olc.logcollection.task.HprofLogTask;
import com.oplus.olc.logcollection.task.InterConnectTask;
import com.oplus.olc.logcollection.task.KernelLogTask;
import com.oplus.olc.logcollection.task.LogTask;
import com.oplus.olc.logcollection.task.MTKRebootDBLogTask;
import com.oplus.olc.logcollection.task.MainLogTask;
import com.oplus.olc.logcollection.task.MemLeakLogTask;
import com.oplus.olc.logcollection.task.ModemLogTask;
import com.oplus.olc.logcollection.task.NWatchCallLogTask;
import com.oplus.olc.logcollection.task.OBrainLogTask;
import com.oplus.olc.logcollection.task.OlcLogTask;
import com.oplus.olc.logcollection.task.OneTraceLogTask;
import com.oplus.olc.logcollection.task.PhoenixLogTask;
import com.oplus.olc.logcollection.task.QcomMinidumpLogTask;
import com.oplus.olc.logcollection.task.QualityProtectLogTask;
import com.oplus.olc.logcollection.task.RadioLogTask;
import com.oplus.olc.logcollection.task.ShutdownDetectLogTask;
import com.oplus.olc.logcollection.task.SysTraceLogTask;
import com.oplus.olc.logcollection.task.SystemLogTask;
import com.oplus.olc.logcollection.task.TcpdumpLogTask;
import com.oplus.olc.logcollection.task.TheiaLogTask;
import com.oplus.olc.logcollection.task.TouchpanelLogTask;
import com.oplus.olc.logcollection.task.UpperStabilityLogTask;
import com.oplus.olc.logcollection.task.VideoLogTask;
import com.oplus.olc.logcollection.task.WifiLogTask;
import com.oplus.olc.logcollection.task.WifiMinidumpiLogTask;

import java.util.HashMap;
import java.util.Map;

import app.olc.LogCategory;
import app.olc.filter.LogFilter;
import app.olc.service.OlcHandler;
import olc.FileUtils2;
import olc.LogUtil;

public class LogCollector implements LogTaskCallback {
    /**
     * One collection task per log category; each task reports back through {@link #onLogDone}.
     */
    public final Map<LogCategory, LogTask> logTasks = new HashMap<LogCategory, LogTask>() {
        {
            // All tasks are built while the collector is constructed, each with this collector as
            // its callback, so the map holds a task for every listed category even though
            // collectAll runs only the selected ones.
            put(LogCategory.KERNEL, new KernelLogTask(LogCollector.this));
            put(LogCategory.MAIN, new MainLogTask(LogCollector.this));
            put(LogCategory.SYSTEM, new SystemLogTask(LogCollector.this));
            put(LogCategory.EVENTS, new EventsLogTask(LogCollector.this));
            put(LogCategory.RADIO, new RadioLogTask(LogCollector.this));
            put(LogCategory.ANDROID, new AndroidLogTask(LogCollector.this));
            put(LogCategory.THEIA, new TheiaLogTask(LogCollector.this));
            put(LogCategory.ADSP, new AdspLogTask(LogCollector.this));
            put(LogCategory.AUDIO, new AudioLogTask(LogCollector.this));
            put(LogCategory.VIDEO, new VideoLogTask(LogCollector.this));
            put(LogCategory.OBRAIN, new OBrainLogTask(LogCollector.this));

            put(LogCategory.BTHCI, new BtHciLogTask(LogCollector.this));
            put(LogCategory.BTSSRDUMP, new BtSsrdumpLogTask(LogCollector.this));
            put(LogCategory.BTSWITCH, new BtSwitchLogTask(LogCollector.this));
            put(LogCategory.SYSTRACE, new SysTraceLogTask(LogCollector.this));
            put(LogCategory.HPROF, new HprofLogTask(LogCollector.this));
            put(LogCategory.QUALITYPROTECT, new QualityProtectLogTask(LogCollector.this));
            put(LogCategory.OTRTA, new OneTraceLogTask(LogCollector.this));
            put(LogCategory.BATTERYSTATS, new BatteryStatsTask(LogCollector.this));
            put(LogCategory.NWATCHCALL, new NWatchCallLogTask(LogCollector.this));
            put(LogCategory.WIFI, new WifiLogTask(LogCollector.this));
            put(LogCategory.TCPDUMP, new TcpdumpLogTask(LogCollector.this));
            put(LogCategory.MODEM, new ModemLogTask(LogCollector.this));


            put(LogCategory.WIFIMINIDUMP, new WifiMinidumpiLogTask(LogCollector.this));
            put(LogCategory.GPS, new GpsLogTask(LogCollector.this));

            put(LogCategory.QCOMMINIDUMP, new QcomMinidumpLogTask(LogCollector.this));
            put(LogCategory.MTKREBOOTDB, new MTKRebootDBLogTask(LogCollector.this));
            put(LogCategory.SHUTDOWNDETECT, new ShutdownDetectLogTask(LogCollector.this));
            put(LogCategory.PHOENIX, new PhoenixLogTask(LogCollector.this));
            put(LogCategory.UPPERSTABILITY, new UpperStabilityLogTask(LogCollector.this));
            put(LogCategory.HECATE, new HecateLogTask(LogCollector.this));

            put(LogCategory.INTERCONNECT, new InterConnectTask(LogCollector.this));
            put(LogCategory.MEMLEAK, new MemLeakLogTask(LogCollector.this));
            put(LogCategory.CAMERA, new CameraLogTask(LogCollector.this));
            put(LogCategory.FREEZE, new FreezeLogTask(LogCollector.this));
            put(LogCategory.OLC, new OlcLogTask(LogCollector.this));
            put(LogCategory.PCMDUMP, new AudioPcmDumpLogTask(LogCollector.this));
            put(LogCategory.TOUCHPANEL, new TouchpanelLogTask(LogCollector.this));
        }
    };

    /**
     * Number of tasks started by collectAll, which onLogDone compares against; both counters
     * change only inside synchronized methods of this collector.
     */
    public volatile int expectedCount = 0;
    public volatile int doneCount = 0;
    public final ExceptionInfo exceptionInfo;

    /**
     * Schedules the collection timeout message for this exception.
     */
    public LogCollector(ExceptionInfo exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
        // The timeout is queued before any task starts. A collection that starts no thread,
        // because the mask matches no category, therefore still ends when the timeout fires, by
        // default 300000 ms later. The delay is read from the shared parameter singleton at
        // construction.
        OlcHandler.getInstance().enqueueException(OlcHandler.MSG_EXCEPTION_TIMEOUT, exceptionInfo, LogCollectCmdParam.getInstance().getTimeoutMs());
    }

    private void runTask(LogTask task) {
        // Every task writes into the same exception log directory that collectAll creates before
        // starting threads.
        task.collect(exceptionInfo, "/data/persist_log/olc/exception_log/");
    }

    @Override
    public synchronized void  onLogDone(LogCategory logType) {
        LogUtil.debug("LogCollector", logType.name() + " done");
        doneCount++;
        // Equality fires once; an extra callback for the same run would push doneCount past
        // expectedCount and not fire again.
        if (doneCount == expectedCount) {
            LogUtil.info("LogCollector", "all logs done, mLogCount is " + expectedCount);
            // Removes every pending timeout message on the handler by its code alone, whichever
            // exception it was queued for.
            OlcHandler.getInstance().removeMessages(OlcHandler.MSG_EXCEPTION_TIMEOUT);
            OlcHandler.getInstance().postException(OlcHandler.MSG_COMPRESS_LOG, exceptionInfo);
        }
    }

    public synchronized void collectAll() {

        long atomicLogs = exceptionInfo.getAtomicLogs();
        LogUtil.info("LogCollector", "logOption = " + atomicLogs);

        LogFilter.getInstance().prepare(exceptionInfo);

        // Both output directories are created and their permissions set before any thread starts,
        // so tasks can write as soon as they run.
        FileUtils2.mkdirs2("/data/persist_log/olc/exception_log/");
        FileUtils2.chmodPath("/data/persist_log/olc/exception_log/");
        FileUtils2.mkdirs2("/data/persist_log/olc/zip_log/");
        FileUtils2.chmodPath("/data/persist_log/olc/zip_log/");

        // Start one thread for every category selected in the atomic log mask
        for (Map.Entry<LogCategory, LogTask> entry : logTasks.entrySet()) {
            // A category is selected when its mask and the atomic-log value share any bit: mask
            // 0x4 with value 0x6 gives 0x4, selected; with value 0x3 it gives 0, skipped.
            long diff = entry.getKey().getMask();
            LogTask logTask = entry.getValue();
            if ((diff & atomicLogs) != 0) {
                expectedCount++;
                // One new thread per selected task, with no pool; tasks run in parallel and
                // HashMap order is unspecified, so start and finish order vary between runs.
                new Thread(() -> runTask(logTask)).start();
            }
        }
    }
}
