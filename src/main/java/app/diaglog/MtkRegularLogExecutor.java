/*
 * Drives MTK regular logging in two modes, chosen by LogWorkManager.isSystemUser3. For the system
 * user, each RegularModel switch maps through logTypeIds to a numeric id sent with
 * MtkBroadcastUtil.setMobileLog, the mobile log is bit 0 of persist.sys.mtk.logtype, and sizes go
 * out through setLogSize and setTotalLogSize; onConfigChange sends changed fields and copies them
 * into the inherited config, and startCapture replays config. Outside the system user, capture
 * instead starts the logcat services listed in logcatBuffers, writing into a new timestamped
 * directory under /data/debugging, and stopping ends those services and blanks their size
 * properties.
 */
package app.diaglog;

import android.content.SharedPreferences;

import com.oplus.olc.dependence.logmodel.RegularModel;

import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.log3.LogKit;
import app.diagnostics.LogFileHelper;
import app.diagnostics.MtkBroadcastUtil;
import system.util.BuildInfo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtkRegularLogExecutor extends ConfigFeature<RegularModel> {
    /**
     * Shared by all instances and created when the class loads; under mtkMobileLogSizeG it holds a
     * main log size in GB that overrides requests while above 0, and stopCapture resets it to -1.
     */
    public static final SharedPreferences logSizePrefs = AppUtils.getSharedPreferences("logSize");
    /**
     * Ids are kept as strings and parsed on each use; a name missing from the map would make
     * Integer.parseInt throw NumberFormatException, and every name passed in this class is
     * present.
     */
    public static Map<String, String> logTypeIds = new HashMap<>();
    /**
     * Init service names, started and stopped in list order through ctl.start and ctl.stop.
     */
    public static List<String> logcatBuffers = new ArrayList<>();

    static {
        logTypeIds.put("android", "1");
        logTypeIds.put("kernel", "2");
        logTypeIds.put("scp", "3");
        logTypeIds.put("atf", "4");
        logTypeIds.put("bsp", "5");
        logTypeIds.put("mmedia", "6");
        logTypeIds.put("sspm", "7");
        logcatBuffers.add("logcat_main");
        logcatBuffers.add("logcat_event");
        logcatBuffers.add("logcat_kernel");
    }

    public final void setMediaLogEnabled(boolean isEnable) {
        // The id is looked up by name on each call; with the map above, "mmedia" parses to 6.
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("mmedia")), isEnable);
    }

    public final void setMobileLogEnabled(boolean z) {
        // Bit 0 of persist.sys.mtk.logtype switches the mobile log
        int intProperty = PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 0);
        // Example: a property of 4 with z true becomes 5, and 5 with z false becomes 4, since -2
        // keeps every bit but bit 0.
        PropertyUtil.setProperty("persist.sys.mtk.logtype", String.valueOf(z
                ? intProperty | 1 : intProperty & -2));
    }

    public final void applyLogcatSizeProps() {
        PropertyUtil.setProperty("persist.sys.log.main", buildLogSizeProp());
        PropertyUtil.setProperty("persist.sys.log.event", buildLogSizeProp());
        PropertyUtil.setProperty("persist.sys.log.kernel", buildLogSizeProp());
    }

    public final void setScpLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("scp")), isEnable);
    }

    public final void setSspmLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("sspm")), isEnable);
    }

    public final void setModuleLogSize(int size) {
        // Later rules override earlier ones: a negative size becomes 1000, an aging-test build
        // forces 10240, and a stored GB value wins over both; e.g. -5 with no stored value sends
        // 1000, while a stored 4 sends 4096.
        int logSize = size;
        if (logSize < 0) {
            logSize = 1000;
        }
        if (BuildInfo.isAgingTest()) {
            logSize = 10240;
            LogKit.warnWithTag("MTKRegularLogExecutor", "is agine version, log size set to " + 10240);
        }
        // A stored size in GB takes precedence over the requested one
        int i = logSizePrefs.getInt("mtkMobileLogSizeG", -1);
        if (i > 0) {
            logSize = i * 1024;
        }
        setMainLogSize(logSize);
    }

    public final void setTotalLogSize(int size) {
        // A negative total becomes 7000 and an aging-test build forces 20480; unlike
        // setModuleLogSize, no stored preference is consulted.
        int logSize = size;
        if (logSize < 0) {
            logSize = 7000;
        }
        if (BuildInfo.isAgingTest()) {
            logSize = 20480;
            LogKit.warnWithTag("MTKRegularLogExecutor", "is agine version, total log size set to " + 20480);
        }
        applyTotalLogSize(logSize);
    }

    /**
     * Each apply*Config method follows the same pattern: act only when the incoming value differs
     * from config, then store it, so config records what was last sent.
     */
    public final void applyAtfLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKATFLog() != config.getMTKATFLog()) {
            setAtfLogEnabled(regularModel.getMTKATFLog());
            config.setMTKATFLog(regularModel.getMTKATFLog());
        }
    }

    public final void restoreAtfLog() {
        // The boolean restore methods only switch on; a subsystem recorded as off gets no call at
        // start.
        if (config.getMTKATFLog()) {
            setAtfLogEnabled(true);
        }
    }

    public final void applyAndroidLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKAndroidLog() != config.getMTKAndroidLog()) {
            setAndroidLogEnabled(regularModel.getMTKAndroidLog());
            config.setMTKAndroidLog(regularModel.getMTKAndroidLog());
        }
    }

    public final void restoreAndroidLog() {
        if (config.getMTKAndroidLog()) {
            setAndroidLogEnabled(true);
        }
    }

    public final void applyBspLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKBSPLog() != config.getMTKBSPLog()) {
            setBspLogEnabled(regularModel.getMTKBSPLog());
            config.setMTKBSPLog(regularModel.getMTKBSPLog());
        }
    }

    public final void restoreBspLog() {
        if (config.getMTKBSPLog()) {
            setBspLogEnabled(true);
        }
    }

    public final void startLogcatServices() {
        for (int i = 0; i < logcatBuffers.size(); i++) {
            PropertyUtil.setProperty("ctl.start", logcatBuffers.get(i));
        }
    }

    public final void applyConnsysFwSizeConfig(RegularModel regularModel) {
        if (regularModel.getMTKConnsysFwSize() != config.getMTKConnsysFwSize()) {
            applyConnsysFwSize(regularModel.getMTKConnsysFwSize());
            config.setMTKConnsysFwSize(regularModel.getMTKConnsysFwSize());
        }
    }

    public final void restoreConnsysFwSize() {
        // Unlike the boolean restores, the size restores send unconditionally, so
        // applyConnsysFwSize sees the stored value at each start, including its negative and zero
        // cases.
        applyConnsysFwSize(config.getMTKConnsysFwSize());
    }

    public final void applyKernelLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKKernelLog() != config.getMTKKernelLog()) {
            setKernelLogEnabled(regularModel.getMTKKernelLog());
            config.setMTKKernelLog(regularModel.getMTKKernelLog());
        }
    }

    public final void restoreKernelLog() {
        if (config.getMTKKernelLog()) {
            setKernelLogEnabled(true);
        }
    }

    public final void applyMediaLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKMediaLog() != config.getMTKMediaLog()) {
            setMediaLogEnabled(regularModel.getMTKMediaLog());
            config.setMTKMediaLog(regularModel.getMTKMediaLog());
        }
    }

    public final void restoreMediaLog() {
        if (config.getMTKMediaLog()) {
            setMediaLogEnabled(true);
        }
    }

    public final void applyMobileLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKMobileLog() != config.getMTKMobileLog()) {
            setMobileLogEnabled(regularModel.getMTKMobileLog());
            config.setMTKMobileLog(regularModel.getMTKMobileLog());
        }
    }

    public final void restoreMobileLog() {
        if (config.getMTKMobileLog()) {
            setMobileLogEnabled(true);
        }
    }

    public final void startRegularLog() {
        LogKit.debugWithTag("MTKRegularLogExecutor", "start regular log");
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss");
        LocalDateTime now = LocalDateTime.now();
        // The directory name is the current local time formatted as
        // year-month-day-hour-minute-second, giving one fresh directory per start, down to the
        // second.
        String str = "/data/debugging/" + now.format(ofPattern);
        LogFileHelper.ensureDirectory(str);
        LogFileHelper.chmodPath(str);
        String str2 = str + "/apps";
        // The apps and kernel paths are published in sys.oplus.logkit properties, and the size
        // properties are set below, all before startLogcatServices runs, so they are in place when
        // the services start.
        PropertyUtil.setProperty("sys.oplus.logkit.appslog", str2);
        String str3 = str + "/kernel";
        PropertyUtil.setProperty("sys.oplus.logkit.kernellog", str3);
        LogKit.debugWithTag("MTKRegularLogExecutor", "create " + str2 + ":" + LogFileHelper.ensureDirectory(str2));
        LogFileHelper.chmodPath(str2);
        LogKit.debugWithTag("MTKRegularLogExecutor", "create " + str3 + ":" + LogFileHelper.ensureDirectory(str3));
        LogFileHelper.chmodPath(str3);
        applyLogcatSizeProps();
        startLogcatServices();
    }

    public final void applyScpLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKSCPLog() != config.getMTKSCPLog()) {
            setScpLogEnabled(regularModel.getMTKSCPLog());
            config.setMTKSCPLog(regularModel.getMTKSCPLog());
        }
    }

    public final void restoreScpLog() {
        if (config.getMTKSCPLog()) {
            setScpLogEnabled(true);
        }
    }

    public final void applySspmLogConfig(RegularModel regularModel) {
        if (regularModel.getMTKSSPMLog() != config.getMTKSSPMLog()) {
            setSspmLogEnabled(regularModel.getMTKSSPMLog());
            config.setMTKSSPMLog(regularModel.getMTKSSPMLog());
        }
    }

    public final void restoreSspmLog() {
        if (config.getMTKSSPMLog()) {
            setSspmLogEnabled(true);
        }
    }

    @Override
    public Class<?> getConfigClass() {
        return RegularModel.class;
    }

    public final void applyModuleSizeConfig(RegularModel regularModel) {
        if (regularModel.getMTKSize() != config.getMTKSize()) {
            // The raw model size goes to setModuleLogSize so its fallbacks apply, while config
            // stores the requested value, not the one sent.
            setModuleLogSize(regularModel.getMTKSize());
            config.setMTKSize(regularModel.getMTKSize());
        }
    }

    public final void restoreModuleSize() {
        setModuleLogSize(config.getMTKSize());
    }

    public final void applyTotalSizeConfig(RegularModel regularModel) {
        if (regularModel.getMTKTotalSize() != config.getMTKTotalSize()) {
            setTotalLogSize(regularModel.getMTKTotalSize());
            config.setMTKTotalSize(regularModel.getMTKTotalSize());
        }
    }

    public final void restoreTotalSize() {
        setTotalLogSize(config.getMTKTotalSize());
    }

    public final void stopLogcatServices() {
        for (int i = 0; i < logcatBuffers.size(); i++) {
            PropertyUtil.setProperty("ctl.stop", logcatBuffers.get(i));
        }
    }

    @Override
    public void startCapture() {
        LogKit.debugWithTag("MTKRegularLogExecutor", "onStartCatchLog");
        // Outside the system user only the logcat based capture is available
        if (!LogWorkManager.getInstance().isSystemUser3()) {
            LogKit.debugWithTag("MTKRegularLogExecutor", "catch regular log under sub user space");
            startRegularLog();
            return;
        }
        restoreMobileLog();
        restoreAndroidLog();
        restoreKernelLog();
        restoreScpLog();
        restoreAtfLog();
        restoreBspLog();
        restoreMediaLog();
        restoreSspmLog();
        restoreModuleSize();
        restoreTotalSize();
        restoreConnsysFwSize();
    }

    public final void disableMobileLog() {
        setMobileLogEnabled(false);
    }

    @Override
    public void stopCapture() {
        LogKit.debugWithTag("MTKRegularLogExecutor", "onStopCatchLog");
        // The same user check as startCapture picks the matching stop path, so logcat services
        // started under a sub user are stopped the same way as long as the check gives the same
        // result.
        if (!LogWorkManager.getInstance().isSystemUser3()) {
            LogKit.debugWithTag("MTKRegularLogExecutor", "stop catch regular log under sub user space");
            stopRegularLog();
            return;
        }
        // Only the mobile log bit is cleared and no per-subsystem switch is sent; config is
        // untouched, so the next start replays it.
        disableMobileLog();
        resetLogSizeConfig();
    }

    public final void stopRegularLog() {
        LogKit.debugWithTag("MTKRegularLogExecutor", "stop regular log");
        stopLogcatServices();
        clearLogProps();
    }

    public final RegularModel createDefaultModel() {
        RegularModel regularModel = new RegularModel();
        // The property default 55 has bit 0 set, so with the property unset the mobile log starts
        // enabled; when the bit is clear, the field keeps RegularModel's own default.
        if ((PropertyUtil.getIntProperty("persist.sys.mtk.logtype", 55) & 1) != 0) {
            regularModel.setMTKMobileLog(true);
        }
        regularModel.setMTKAndroidLog(true);
        regularModel.setMTKATFLog(true);
        regularModel.setMTKBSPLog(true);
        regularModel.setMTKKernelLog(true);
        regularModel.setMTKMediaLog(true);
        regularModel.setMTKSCPLog(true);
        regularModel.setMTKSSPMLog(true);
        regularModel.setMTKSize(1000);
        regularModel.setMTKTotalSize(7000);
        regularModel.setMTKConnsysFwSize(1000);
        return regularModel;
    }

    /**
     * Always returns "50|20"; the same string is written to the main, event and kernel size
     * properties.
     */
    public final String buildLogSizeProp() {
        String sizeMbStr = String.valueOf(50);
        String fileCountStr = String.valueOf(20);
        return String.format("%s|%s", sizeMbStr, fileCountStr);
    }

    @Override
    public RegularModel createDefaultConfig() {
        LogKit.debugWithTag("MTKRegularLogExecutor", "initData");
        return createDefaultModel();
    }

    @Override
    public void onConfigChange(RegularModel regularModel) {
        LogKit.debugWithTag("MTKRegularLogExecutor", "onConfigChange");
        applyMobileLogConfig(regularModel);
        applyAndroidLogConfig(regularModel);
        applyKernelLogConfig(regularModel);
        applyScpLogConfig(regularModel);
        applyAtfLogConfig(regularModel);
        applyBspLogConfig(regularModel);
        applyMediaLogConfig(regularModel);
        applySspmLogConfig(regularModel);
        // Sizes are applied after the switches, in the same order startCapture restores them.
        applyModuleSizeConfig(regularModel);
        applyTotalSizeConfig(regularModel);
        applyConnsysFwSizeConfig(regularModel);
    }

    public final void resetLogSizeConfig() {
        // Writing -1 drops the stored GB override, since setModuleLogSize only honours values
        // above 0; apply() saves asynchronously.
        SharedPreferences.Editor edit = logSizePrefs.edit();
        edit.putInt("mtkMobileLogSizeG", -1);
        edit.apply();
        // These sizes are sent directly, without the fallback rules of setModuleLogSize or
        // applyConnsysFwSize.
        setMainLogSize(1000);
        setConnsysFwLogSize(2000);
    }

    /**
     * Runs after stopLogcatServices in stopRegularLog, replacing the values that
     * applyLogcatSizeProps wrote.
     */
    public final void clearLogProps() {
        PropertyUtil.setProperty("persist.sys.log.main", "");
        PropertyUtil.setProperty("persist.sys.log.event", "");
        PropertyUtil.setProperty("persist.sys.log.kernel", "");
    }

    public final void setConnsysFwLogSize(int i) {
        MtkBroadcastUtil.setLogSize(32, i);
    }

    public final void setLogTypeEnabled(int i, boolean z) {
        MtkBroadcastUtil.setMobileLog(i, z);
    }

    public final void setMainLogSize(int i) {
        MtkBroadcastUtil.setLogSize(1, i);
    }

    public final void applyTotalLogSize(int i) {
        MtkBroadcastUtil.setTotalLogSize(i);
    }

    public final void setAtfLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("atf")), isEnable);
    }

    public final void setAndroidLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("android")), isEnable);
    }

    public final void setBspLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("bsp")), isEnable);
    }

    public final void applyConnsysFwSize(int connsysFwLogSize) {
        // A negative size skips the call entirely, while 0 means the 1000 default; e.g. -1 sends
        // nothing, 0 sends 1000 and 1500 sends 1500.
        if (connsysFwLogSize < 0) {
            LogKit.warnWithTag("MTKRegularLogExecutor", "special case, skip setting connsys fw log size");
            return;
        }
        if (connsysFwLogSize == 0) {
            connsysFwLogSize = 1000;
        }
        setConnsysFwLogSize(connsysFwLogSize);
    }

    public final void setKernelLogEnabled(boolean isEnable) {
        setLogTypeEnabled(Integer.parseInt(logTypeIds.get("kernel")), isEnable);
    }

    /**
     * Reset leaves both config and the device untouched here.
     */
    @Override
    public void resetData() {
    }
}
