/*
 * Tracks the current log capture in one LogState object and keeps it stored in two places: a JSON
 * copy in config/logState.json and separate SettingsStore keys for packing, logged, log type,
 * start time and abnormal info. On construction init restores the state from the JSON file, or
 * builds a fresh one from the stored keys. Capture code updates status, file details and times
 * through methods whose WithToken forms ignore a call when its token differs from LogWorkManager's
 * current logging token, so work from an earlier session cannot overwrite the current one. The
 * LogStateManager class monitor guards most state access, listeners hear when a status change
 * moves into or out of packing, and accept answers the get_log_state, update_task_uuid and
 * reset_log_state actions.
 */
package app.log2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.os.SystemClock;
import android.text.TextUtils;

import com.oplus.olc.dependence.R;
import com.oplus.olc.dependence.corelog.LogInfo;
import com.oplus.olc.dependence.corelog.LogState;

import app.log.LogActionItem;
import app.log.LogStateConverter;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import function.ActionConsumer;
import olc.DeviceUtils;
import app.screenrecord.ScreenRecordUtil;

import system.util.BackgroundExecutor;

import settings.SettingsStore;

import system.util.IOUtils;
import system.util.TimestampUtil;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

public class LogStateManager implements ActionConsumer<LogActionItem> {

    public static volatile LogStateManager instance;

    /**
     * init leaves this non-null, yet several getters still check for null and fall back to
     * SettingsStore keys.
     */
    public LogState state;

    /**
     * Copy-on-write set, so setLogFileState can iterate and notify while other threads add or
     * remove listeners; adding the same listener twice keeps one entry.
     */
    public CopyOnWriteArraySet<StateListener> listeners = new CopyOnWriteArraySet();

    public LogStateManager() {
        init();
    }

    public static LogStateManager getInstance() {

        if (instance == null) {
            synchronized (LogStateManager.class) {
                if (instance == null) {
                    instance = new LogStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置异常的type
     */
    public void setAbnormalType(String type) {

        // An empty string is the cleared value that init and resetLogStateForAbnormal write;
        // loadLogState treats any non-empty value as abnormal.
        LogKit.debugWithTag("LogStateManager", "setAbnormalType type=" + type);
        SettingsStore.getInstance().put("log_state_loggging_abnormal_type", type);
    }

    /**
     * 保存是否处于异常状态
     *
     * @param working true 异常中
     */
    public void setAbnormalWorking(boolean working) {
        SettingsStore.getInstance().put("log_state_loggging_abnormal_working", working);
    }

    public void setCurrentCrossLogType(String type) {
        state.setCurrentCrossLogType(type);
        // Saved straight away, unlike the log-file and log-mode setters, which leave saving to
        // later calls.
        saveLogState();
    }

    public void updateLogMode() {
        boolean isUserMode = LogSettingManager.getInstance().getSetting().getIsUserMode();
        // User mode maps to log mode 1 and anything else to 2; isUserMode later tests for 1. The
        // change is not saved here.
        state.setLogMode(isUserMode ? 1 : 2);
    }

    /**
     * 保存打包类型
     */
    public void setPackingType(String packingType) {
        SettingsStore.getInstance().put("log_state_loggging_packing_type", packingType);
    }

    public void saveStopTime() {
        // getStopTime first stamps a new stop time if none has been set, so the property is never
        // written empty.
        PropertyUtil.setProperty("sys.oplus.log.stoptime", getStopTime());
    }

    public static void refreshSettings() {
        // The returned copy is discarded; the call only forces the LogSettingManager singleton to
        // exist, which in init runs on a background thread.
        LogSettingManager.getInstance().getSetting();
    }

    public void removeListener(StateListener stateListener) {
        synchronized (LogStateManager.class) {
            // The class monitor is taken even though the set is thread-safe, so this
            // check-then-remove does not interleave with addListener.
            if (listeners.contains(stateListener)) {
                listeners.remove(stateListener);
            }
        }
    }

    /**
     * 用户态改变时，非空闲状态下需要更新state中的LogMode
     */
    public void updateDefaultMode(boolean isUserMode) {
        // Only a non-idle state (status not 0) takes the new mode; an idle state gets its mode
        // when updateLogStatusWithToken later sets status 1.
        if (state.getStatus() != 0) {
            state.updateDefaultMode(isUserMode);
        }
    }

    public final long updateDuration() {
        // Duration is 0 at status 0 and the time elapsed since the stored start time at status 1.
        // For any other status it is left unchanged, so it keeps the last value computed before
        // the status left 1. The start time is on the elapsedRealtime clock, and a zero or future
        // start time gives 0. Example: start 10000 and now 25000 give 15000.
        if (state.getStatus() == 0) {
            state.setDuration(0);
        } else if (state.getStatus() == 1) {
            long startTime = getStartTime();
            long now = SystemClock.elapsedRealtime();
            LogKit.debugWithTag("LogStateManager", "updateDuration now :" + now + "; startTime :" + startTime);
            state.setDuration((startTime != 0 && startTime <= now) ? (SystemClock.elapsedRealtime() - startTime) : 0);
        }
        return state.getDuration();
    }

    public void setLogFile(File file) {

        // Sets only the name and path; nothing is saved until a later saveLogState.
        state.setLogFileName(file.getName());
        state.setLogFilePath(file.getAbsolutePath());
    }

    public void setLogFileState(int newStatus, String fileName, String logFilePath, long logFileSize) {

        synchronized (LogStateManager.class) {
            // Packing is worked out from both the old and new status before the status is
            // overwritten; listeners hear only when that flag flips. Example: moving from logging
            // to a packing status notifies true, while packing to packing notifies nobody.
            boolean originPacking = state.isPackingStatus(state.getStatus());
            boolean newPacking = state.isPackingStatus(newStatus);
            boolean changePacking = originPacking != newPacking;

            // Runs while the old status is still in place, so a session leaving status 1 keeps its
            // final elapsed time.
            updateDuration();
            state.setStatus(newStatus);
            state.setLogFileName(fileName);
            state.setLogFilePath(logFilePath);
            state.setLogFileSize(logFileSize);
            // These keys mirror the flags so that isPacking and isLogged have a value to fall back
            // on when state is null.
            SettingsStore.getInstance().put("log_state_loggging_packing_state", newPacking);
            SettingsStore.getInstance().put("log_state_loggging_logged_state", state.isLoggedStatus(newStatus));

            saveLogState();

            if (changePacking) {
                LogKit.debugWithTag("LogStateManager", "Packing state changed is packing" + isPacking());
                for (StateListener listener : listeners) {
                    listener.onPackingStateChanged(isPacking());
                }
            }
        }
    }

    public void setLogFileStateWithToken(int newStatus, String fileName, String logFilePath, long logFileSize, long token) {
        LogKit.debugWithTag("LogStateManager", "updateLogFileState mToken : " + getToken() + ", token : " + token);
        // A stale token drops the update without any effect.
        if (getToken() != token) {
            return;
        }
        setLogFileState(newStatus, fileName, logFilePath, logFileSize);
    }

    public void setCurrentLogInfo(LogInfo logInfo) {

        synchronized (LogStateManager.class) {
            if (logInfo != null) {
                // A clone is stored so later changes made by the caller do not reach the state; if
                // cloning fails, the original object is stored instead.
                try {
                    logInfo = (LogInfo) logInfo.clone();
                } catch (CloneNotSupportedException e) {
                    LogKit.errorWithTag("LogStateManager", "logInfo clone failed:" + e.getMessage());
                }
            }
            state.setCurrentLogInfo(logInfo);
            // The type is stored, or an empty string when the info is cleared, so init can rebuild
            // a minimal LogInfo when the JSON file is missing.
            SettingsStore.getInstance().put("log_state_logging_log_type", logInfo != null ? logInfo.getType() : "");
        }
    }

    public void updateLogStatus(int status) {
        // Passes the current token, so the token check always succeeds for this call.
        updateLogStatusWithToken(status, getToken());
    }

    public void updateLogStatusWithToken(int status, long token) {

        // User mode is read before the token check, so the LogSettingManager call happens even
        // when the update is then dropped.
        boolean isUserMode = LogSettingManager.getInstance().getSetting().getIsUserMode();

        LogKit.verboseWithTag("LogStateManager", "updateLogStatus status : " + status + ", mToken : " + getToken() + ", token : " + token);
        if (getToken() != token) {
            return;
        }
        // Updated before the status change so the elapsed time is captured while the old status
        // still applies.
        updateDuration();
        state.setStatus(status);
        // Entering status 1 sets the log mode from user mode and records the requesting package.
        if (status == 1) {
            state.updateDefaultMode(isUserMode);
            state.setLogRequester(LogWorkManager.getInstance().getRequesterPackage());
        }

        // The abnormal type is copied into the state only while the abnormal-working flag is set.
        if (isAbnormalWorking()) {
            state.setLogAbnormalType(getAbnormalType());
        }
        saveLogState();
    }

    public final void updateScreenRecording() {
        if (state.getCurrentLogInfo() != null) {
            state.getCurrentLogInfo().setIsScreenRecording(ScreenRecordUtil.isRecording());
        }
    }

    public void updateStartTime2(long logStartTime) {
        // The SettingsStore write is what matters for duration, because getStartTime and
        // updateDuration read the start time from there and not from state. The warning below
        // carries a new Throwable so the log shows the call stack.
        state.setStartTime(logStartTime);

        SettingsStore.getInstance().put("log_state_logging_start_time", logStartTime);
        LogKit.warnWithThrowable("LogStateManager", "After updateStartTime(" + logStartTime + "), getStartTime:" + getStartTime(), new Throwable());
    }

    public void updateStopTime() {
        // One formatted timestamp goes to both the system property and the state, so the two
        // always match.
        String stopTime = TimestampUtil.formatTimestamp();
        PropertyUtil.setProperty("sys.oplus.log.stoptime", stopTime);
        state.setStopTime(stopTime);
    }

    public final void updateTaskUuid(String taskid) {
        try {
            // A null state or empty task id is ignored, and any exception is logged and swallowed
            // so callers are not interrupted.
            if (state != null && !TextUtils.isEmpty(taskid)) {
                state.setTaskUUID(taskid);
                saveLogState();
            }
        } catch (Exception e) {
            LogKit.errorWithThrowable("LogStateManager", "update taskid error", e);
        }
    }

    public void setWillStartLog(boolean value) {
        state.willStartLog(value);
    }

    public boolean isWillStartLog() {
        return state.willStartLog();
    }

    /**
     * The converter is set before any response. Unknown actions get no response, and
     * update_task_uuid applies the value without responding.
     */
    @Override
    public void accept(LogActionItem actionItem) {

        LogKit.debugWithTag("LogStateManager", "accept action:" + actionItem.getAction().toString());
        actionItem.setConverter(new LogStateConverter());
        switch (actionItem.getAction().getAction()) {
            case "get_log_state":
                LogState state = loadLogState();
                actionItem.respondWith(1, state);
                break;
            case "update_task_uuid":
                updateTaskUuid(actionItem.getAction().getParams());
                break;
            case "reset_log_state":
                resetLogStateForAbnormal();
                actionItem.respondWith(1, null);
                break;
            default:
                break;
        }
    }

    public void clearState(boolean keepLogInfo) {
        clearStateWithToken(keepLogInfo, getToken());
    }

    public void clearStateWithToken(boolean keepLogInfo, long token) {

        LogKit.debugWithTag("LogStateManager", "clearState mToken: " + getToken() + ", token : " + token);
        // A stale token returns before anything is cleared.
        if (getToken() != token) {
            return;
        }

        state.setLogAbnormalType(null);
        state.setLogMode(0);
        state.setTaskUUID("");
        state.setCurrentCrossLogType("default");

        if (keepLogInfo) {
            LogKit.debugWithTag("LogStateManager", "clearState will keep logInfo");
        } else {
            setCurrentLogInfo(null);
        }
        // Clearing the start time before setLogFileState makes even a state still at status 1 end
        // with duration 0 rather than a final elapsed value.
        updateStartTime2(0);
        setLogFileState(0, "", "", 0L);
        updateDuration();
        saveLogState();
    }

    /**
     * 获取抓取异常的错误类型
     */
    public String getAbnormalType() {
        // Defaults to an empty string, which the callers treat as no abnormal state.
        return SettingsStore.getInstance().get("log_state_loggging_abnormal_type", "");
    }

    /**
     * 是否处于异常状态
     *
     * @return true：表示发生异常，未恢复
     */
    public boolean isAbnormalWorking() {
        // Defaults to false when the flag has never been stored.
        return SettingsStore.getInstance().get("log_state_loggging_abnormal_working", false);
    }

    /**
     * 获取抓取异常的错误信息
     */
    public String getAbnormalMessage() {
        String result = "";
        // Only two abnormal types map to messages, with a tablet variant for the storage one; any
        // other type gives an empty string.
        if ("log_too_large".equals(getAbnormalType())) {
            result = AppUtils.getAppContext().getString(R.string.catch_error_tip_dev_log_size);
        } else if ("not_enough_space".equals(getAbnormalType())) {
            // 判断是否为pad
            String message;
            if (DeviceUtils.isPad()) {
                message = AppUtils.getAppContext().getString(R.string.pad_catch_error_tip_dev_storage);
            } else {
                message = AppUtils.getAppContext().getString(R.string.catch_error_tip_dev_storage);
            }
            result = message;
        }
        return result;
    }

    public String getCurrentLogType() {
        synchronized (LogStateManager.class) {
            return state.getCurrentLogInfo() != null ? state.getCurrentLogInfo().getType() : "";
        }
    }

    public long getDuration() {
        return state.getDuration();
    }

    public long getLogFileSize() {
        return state.getLogFileSize();
    }

    public final LogState loadStateFromCache() {

        synchronized (LogStateManager.class) {
            // An empty file, content that cannot be parsed, or any exception during parsing gives
            // null, and init then builds a fresh state.
            String logStateStr = IOUtils.readInternalFile("config/logState.json");

            try {
                if (TextUtils.isEmpty(logStateStr)) {
                    return null;
                }

                LogState state = JSON.parseObject(logStateStr, LogState.class);
                if (state == null) {
                    return null;
                }

                // A non-zero status is trusted as stored; only status 0 is re-derived from the
                // isLogging and isPacking booleans in the same JSON.
                if (state.getStatus() != 0) {
                    return state;
                }

                JSONObject jsonObject = JSON.parseObject(logStateStr);
                // 如果是抓取中，需要赋值状态
                if (jsonObject.containsKey("isLogging") && jsonObject.getBooleanValue("isLogging")) {
                    state.setStatus(1);
                } else if (jsonObject.containsKey("isPacking") && jsonObject.getBooleanValue("isPacking")) {
                    // Packing with no log file path becomes status 2, otherwise 3. Example: status
                    // 0, isPacking true and an empty path give 2.
                    if (TextUtils.isEmpty(state.getLogFilePath())) {
                        state.setStatus(2);
                    } else {
                        state.setStatus(3);
                    }
                }
                return state;

            } catch (Exception e) {
                LogKit.errorWithTag("LogStateManager", "getLogStateFromCache e:" + e.getMessage());
                return null;
            }
        }
    }

    public int getStatus() {

        synchronized (LogStateManager.class) {
            if (state != null) {
                return state.getStatus();
            }
            // This stored key is read only while state is null.
            return SettingsStore.getInstance().get("log_state_loggging_STATUS", 0);
        }
    }

    public final long getToken() {
        // Read fresh from LogWorkManager on each call, so a new session's token takes effect at
        // once.
        return LogWorkManager.getInstance().getLoggingToken();
    }

    public long getStartTime() {
        // Defaults to 0, which updateDuration treats as no start time and turns into a duration of
        // 0.
        return SettingsStore.getInstance().get("log_state_logging_start_time", 0L);
    }

    public String getStopTime() {
        String stopTime = state.getStopTime();
        // Stamps a stop time the first time one is needed and none has been set.
        if (TextUtils.isEmpty(stopTime)) {
            updateStopTime();
            stopTime = state.getStopTime();
            LogKit.warnWithTag("LogStateManager", "getStopTime : stop time has not been set before. Updated it.");
        }
        return stopTime;
    }

    public final void init() {
        // The JSON snapshot is tried first; the stored keys below are used only when it is missing
        // or unreadable.
        state = loadStateFromCache();

        if (state == null) {
            state = new LogState();

            // state is already assigned at this point, so getStatus returns the new object's
            // status. This call also writes the packing and logged keys and saves the JSON.
            setLogFileState(getStatus(), "", "", 0L);

            String logType = SettingsStore.getInstance().get("log_state_logging_log_type", "");
            LogKit.errorWithTag("LogStateManager", "initState currentType: " + logType);
            // Restores only the log type into a minimal LogInfo. This happens after the save
            // above, so the file picks it up only on the next save.
            if (!TextUtils.isEmpty(logType)) {
                state.setCurrentLogInfo(new LogInfo());
                state.getCurrentLogInfo().setType(logType);
            }
            BackgroundExecutor.getInstance().execute(() -> refreshSettings());
        }

        // An idle state that still has an abnormal type left over gets both abnormal keys cleared.
        if (state.getStatus() == 0 && !TextUtils.isEmpty(getAbnormalType())) {
            LogKit.debugWithTag("LogStateManager", "reset abnormal type");
            setAbnormalType("");
            setAbnormalWorking(false);
        }
    }

    public boolean isLogged() {

        synchronized (LogStateManager.class) {
            if (state != null) {
                // The fallback key is the one setLogFileState writes.
                return state.isLoggedStatus(state.getStatus());
            }
            return SettingsStore.getInstance().get("log_state_loggging_logged_state", false);
        }
    }

    public boolean isLogging() {

        synchronized (LogStateManager.class) {
            // Unlike the other status getters, this one has no null fallback.
            return state.getStatus() == 1;
        }
    }

    public boolean isPacking() {

        synchronized (LogStateManager.class) {
            if (state != null) {
                return state.isPackingStatus(state.getStatus());
            }
            return SettingsStore.getInstance().get("log_state_loggging_packing_state", false);
        }
    }

    public boolean isUserMode() {

        // Log mode 1 means user mode; the settings flag is consulted only when state is null.
        if (state != null) {
            return state.getLogMode() == 1;
        }
        return LogSettingManager.getInstance().isUserMode();
    }

    /**
     * 有异常类型时优先取缓存中的LogState，否则取当前的LogState
     */
    public LogState loadLogState() {

        synchronized (LogStateManager.class) {

            LogKit.debugWithTag("LogStateManager", "loadLogState");

            // With an abnormal type set and a readable JSON file, a new object parsed from the
            // file is returned with the abnormal type attached. Otherwise the live state is
            // refreshed and returned itself, so callers share it.
            if (!TextUtils.isEmpty(getAbnormalType())) {
                LogKit.debugWithTag("LogStateManager", "loadLogState has abnormal type");
                LogState oldState = loadStateFromCache();
                if (oldState != null) {
                    oldState.setLogAbnormalType(getAbnormalType());
                    return oldState;
                }
            }
            LogKit.debugWithTag("LogStateManager", "loadLogState current log state");
            updateDuration();
            updateScreenRecording();
            return state;
        }
    }

    public void addListener(StateListener listener) {
        synchronized (LogStateManager.class) {
            // Held under the class monitor so it does not interleave with removeListener's
            // check-then-remove.
            listeners.add(listener);
        }
    }

    /**
     * 清空异常状态
     */
    public void resetLogStateForAbnormal() {

        synchronized (LogStateManager.class) {
            LogKit.debugWithTag("LogStateManager", "resetLogStateForAbnormal");
            state.setLogAbnormalType(null);
            state.setTaskUUID("");
            setAbnormalType("");
            setAbnormalWorking(false);
            // Deleting the file means later loadLogState calls return the live state; the state is
            // not saved again here.
            IOUtils.deleteInternalFile("config/logState.json");
        }
    }

    public void saveLogState() {
        synchronized (LogStateManager.class) {
            LogKit.debugWithTag("LogStateManager", "saveLogState");
            if (state != null) {
                // Duration and screen-recording are refreshed first so the file matches current
                // values. Setters that do not call this leave the file behind until the next save.
                updateDuration();
                updateScreenRecording();
                IOUtils.saveInternalFile("config/logState.json", JSON.toJSONString(state));
            }
        }
    }

    /**
     * Told only when the packing flag flips, with the new value; see setLogFileState.
     */
    public interface StateListener {
        void onPackingStateChanged(boolean packing);
    }
}
