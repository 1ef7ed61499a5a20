/*
 * Drives five log services (main, event, radio, kernel, tcpdump) through their size properties and
 * init control properties, and mirrors the sizes in the RegularModel config. Capture start may
 * first overwrite every log's count and size with values saved in the logSize preferences, then
 * writes each log's "size|num" property; config changes write the same properties from the
 * incoming model. Capture stop sends ctl.stop for each service, blanks its size property and
 * resets the saved values to -1, so the next start does not reuse them.
 */
package app.diaglog;

import android.content.SharedPreferences;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

import com.oplus.olc.dependence.logmodel.RegularModel;
import com.oplus.olc.dependence.logmodel.RegularModel.QCOMRegularLogInfo;

import java.util.HashMap;

public class RegularLogExecutor extends ConfigFeature<RegularModel> {

    /**
     * Holds lognum and logsize; -1 means no saved value, and onStopCatchLog restores that state.
     */
    public static SharedPreferences logSizeStore = AppUtils.getSharedPreferences("logSize");

    /**
     * Plain keys give the service name passed to ctl.start or ctl.stop; keys ending in _size give
     * the property that holds that log's "size|num" string.
     */
    public static HashMap<String, String> logPropertyNames = new HashMap<>();

    static {
        logPropertyNames.put("main", "logcatsdcard");
        logPropertyNames.put("event", "logcatevent");
        logPropertyNames.put("radio", "logcatradio");
        logPropertyNames.put("kernel", "logcatkernel");
        logPropertyNames.put("tcpdump", "tcpdumplog");

        logPropertyNames.put("main_size", "persist.sys.log.main");
        logPropertyNames.put("event_size", "persist.sys.log.event");
        logPropertyNames.put("radio_size", "persist.sys.log.radio");
        logPropertyNames.put("kernel_size", "persist.sys.log.kernel");
        logPropertyNames.put("tcpdump_size", "persist.sys.log.tcpdump");
    }

    @Override
    public RegularModel createDefaultConfig() {
        return new RegularModel();
    }

    @Override
    public Class<?> getConfigClass() {
        return RegularModel.class;
    }

    @Override
    public void onDataReset() {
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag("QCOMRegularLogExecutor", "onStartCatchLog");
        int lognum = logSizeStore.getInt("lognum", -1);
        int logsize = logSizeStore.getInt("logsize", -1);
        //已保存的lognum和logsize都不为-1时，用它们覆盖各类日志的配置
        if (config.getQCOMMainInfo() != null && logSizeStore.getInt("lognum", -1) != -1
                && logSizeStore.getInt("logsize", -1) != -1) {
            // Only the main info is null-checked. The other four infos are dereferenced directly,
            // so they must be non-null whenever main is non-null and both saved values are set.
            // Example: lognum 5 and logsize 200 give every log num 5 and size 200, later written
            // as "200|5".
            config.getQCOMMainInfo().setNum(lognum);
            config.getQCOMMainInfo().setSize(logsize);
            config.getQCOMEventInfo().setNum(lognum);
            config.getQCOMEventInfo().setSize(logsize);
            config.getQCOMRadioInfo().setNum(lognum);
            config.getQCOMRadioInfo().setSize(logsize);
            config.getQCOMKernelInfo().setNum(lognum);
            config.getQCOMKernelInfo().setSize(logsize);
            config.getQCOMTCPDumpInfo().setNum(lognum);
            config.getQCOMTCPDumpInfo().setSize(logsize);
        }
        // Writes only the size properties; nothing here sends ctl.start for the services.
        applyMainInfo(config.getQCOMMainInfo());
        applyEventInfo(config.getQCOMEventInfo());
        applyRadioInfo(config.getQCOMRadioInfo());
        applyKernelInfo(config.getQCOMKernelInfo());
        applyTcpdumpInfo(config.getQCOMTCPDumpInfo());
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag("QCOMRegularLogExecutor", "onStopCatchLog");
        resetMainLog();
        resetEventLog();
        resetRadioLog();
        resetKernelLog();
        resetTcpdumpLog();
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // reads through logSizeStore see -1 immediately.
        SharedPreferences.Editor editor = logSizeStore.edit();
        editor.putInt("lognum", -1);
        editor.putInt("logsize", -1);
        editor.apply();
    }

    @Override
    public void onConfigChange(RegularModel RegularModel) {
        LogKit.debugWithTag("QCOMRegularLogExecutor", "startOrStopLogFunction");
        applyMainInfo(RegularModel.getQCOMMainInfo());
        applyEventInfo(RegularModel.getQCOMEventInfo());
        applyRadioInfo(RegularModel.getQCOMRadioInfo());
        applyKernelInfo(RegularModel.getQCOMKernelInfo());
        applyTcpdumpInfo(RegularModel.getQCOMTCPDumpInfo());
    }

    public final void setMainLog(boolean enable) {
        // Setting ctl.start or ctl.stop to a service name asks Android init to start or stop that
        // service.
        PropertyUtil.setProperty(enable ? "ctl.start" :
                "ctl.stop", logPropertyNames.get("main"));
    }

    /**
     * Writes "size|num" (size 200 and num 5 give "200|5"), or an empty string when mainInfo is
     * null, then copies the values into config's info when both objects exist. The other
     * apply*Info methods follow the same steps for their own log.
     */
    public final void applyMainInfo(QCOMRegularLogInfo mainInfo) {
        PropertyUtil.setProperty(logPropertyNames.get("main_size"),
                mainInfo == null ? "" : String.format("%s|%s",
                        String.valueOf(mainInfo.getSize()), String.valueOf(mainInfo.getNum())));
        if (config.getQCOMMainInfo() != null && mainInfo != null) {
            config.getQCOMMainInfo().setNum(mainInfo.getNum());
            config.getQCOMMainInfo().setSize(mainInfo.getSize());
        }
    }

    public final void setEventLog(boolean enable) {
        PropertyUtil.setProperty(enable ? "ctl.start" :
                "ctl.stop", logPropertyNames.get("event"));
    }

    public final void applyEventInfo(QCOMRegularLogInfo eventInfo) {
        PropertyUtil.setProperty(logPropertyNames.get("event_size"),
                eventInfo == null ? "" : String.format("%s|%s",
                        String.valueOf(eventInfo.getSize()),
                        String.valueOf(eventInfo.getNum())));
        if (config.getQCOMEventInfo() != null && eventInfo != null) {
            config.getQCOMEventInfo().setNum(eventInfo.getNum());
            config.getQCOMEventInfo().setSize(eventInfo.getSize());
        }
    }

    public final void setRadioLog(boolean enable) {
        PropertyUtil.setProperty(enable ? "ctl.start" :
                "ctl.stop", logPropertyNames.get("radio"));
    }

    public final void applyRadioInfo(QCOMRegularLogInfo radioInfo) {
        PropertyUtil.setProperty(logPropertyNames.get("radio_size"),
                radioInfo == null ? "" : String.format("%s|%s",
                        String.valueOf(radioInfo.getSize()),
                        String.valueOf(radioInfo.getNum())));
        if (config.getQCOMRadioInfo() != null && radioInfo != null) {
            config.getQCOMRadioInfo().setNum(radioInfo.getNum());
            config.getQCOMRadioInfo().setSize(radioInfo.getSize());
        }
    }

    public final void setKernelLog(boolean enable) {
        PropertyUtil.setProperty(enable ? "ctl.start" :
                "ctl.stop", logPropertyNames.get("kernel"));
    }

    public final void applyKernelInfo(QCOMRegularLogInfo kernelInfo) {
        PropertyUtil.setProperty(logPropertyNames.get("kernel_size"),
                kernelInfo == null ? "" : String.format("%s|%s",
                        String.valueOf(kernelInfo.getSize()),
                        String.valueOf(kernelInfo.getNum())));
        if (config.getQCOMKernelInfo() != null && kernelInfo != null) {
            config.getQCOMKernelInfo().setNum(kernelInfo.getNum());
            config.getQCOMKernelInfo().setSize(kernelInfo.getSize());
        }
    }

    public final void setTcpdumpLog(boolean enable) {
        PropertyUtil.setProperty(enable ? "ctl.start" :
                "ctl.stop", logPropertyNames.get("tcpdump"));
    }

    public final void applyTcpdumpInfo(QCOMRegularLogInfo TcpdumpInfo) {
        PropertyUtil.setProperty(logPropertyNames.get("tcpdump_size"),
                TcpdumpInfo == null ? "" : String.format("%s|%s",
                        String.valueOf(TcpdumpInfo.getSize()),
                        String.valueOf(TcpdumpInfo.getNum())));
        if (config.getQCOMTCPDumpInfo() != null && TcpdumpInfo != null) {
            config.getQCOMTCPDumpInfo().setNum(TcpdumpInfo.getNum());
            config.getQCOMTCPDumpInfo().setSize(TcpdumpInfo.getSize());
        }
    }

    /**
     * Used on capture stop: stops the service and writes an empty size property. config's info is
     * left unchanged because the argument is null.
     */
    public final void resetEventLog() {
        setEventLog(false);
        applyEventInfo(null);
    }

    public final void resetKernelLog() {
        setKernelLog(false);
        applyKernelInfo(null);
    }

    public final void resetMainLog() {
        setMainLog(false);
        applyMainInfo(null);
    }

    public final void resetRadioLog() {
        setRadioLog(false);
        applyRadioInfo(null);
    }

    public final void resetTcpdumpLog() {
        setTcpdumpLog(false);
        applyTcpdumpInfo(null);
    }
}
