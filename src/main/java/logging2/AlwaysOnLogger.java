/*
 * Keeps a set of named log types running in the background, driven by versioned configs that
 * arrive through a DefaultLogController listener. applyConfig sorts each newer config's items into
 * on and off lists and then calls startLogging or stopLogging. Those two methods drive the
 * DebugLogManager, the per-category collector services, the shared recorder and MtkLogHelper. The
 * types currently logged live in loggingTypes, which is saved as a comma-joined string in
 * SettingsStore after each add or remove and is read back by init before the config listener is
 * registered. Callers share one instance from getInstance, and the lists have no locking beyond
 * instance creation.
 */
package logging2;

import android.content.Context;
import android.debug.DebugLogManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import y3.LogCategory;
import app.log3.LogKit;
import logconfig.Config;
import logconfig.Config.ConfigItem;
import logconfig.DefaultLogController;
import app.logging.DebugLogController;
import platform.DebugLogManagers;
import platform.Platform;
import settings.SettingsStore;
import storage.LogStorage;
import storage.SizeLevels;
import app.logkit.util.AlwaysOnUtil;
import app.logkit.util.MtkLogHelper;
import app.logkit.util.PropertyUtil;

public final class AlwaysOnLogger implements LogController {
    public static final String TAG = "alwayson:::" + AlwaysOnLogger.class.getSimpleName();
    /**
     * Created lazily by getInstance; volatile so the unlocked first null check sees a fully built
     * object.
     */
    public static volatile AlwaysOnLogger instance = null;
    /**
     * Handed out only as a copy by getAlwaysOnTypes, and cleared when a newer config turns the
     * main switch off while always-on is active.
     */
    public final ArrayList<String> alwaysOnTypes = new ArrayList<>();

    public Context context;
    /**
     * Last accepted config; null until applyConfig first accepts one, and replaced only by a
     * config with a strictly higher version.
     */
    public Config config;
    public final DefaultLogController configSource;
    /**
     * Filled by LogCategory.collectCategories for each start, stop or dump, then walked to send
     * one service command per category.
     */
    public final ArrayList<LogCategory> collectors = new ArrayList<>();
    public final DebugLogManager logManager;
    /**
     * Types currently being logged, kept free of duplicates by addLoggingType; start and stop
     * persist each change through addLoggingTypes or removeLoggingTypes.
     */
    public final ArrayList<String> loggingTypes = new ArrayList<>();
    /**
     * Mirrors the main switch of the last accepted config; stopLogging reads it to decide whether
     * the shared recorder keeps running.
     */
    public boolean mainSwitch = false;
    /**
     * Size limit looked up from SizeLevels for the config's level, set by setSizeLevel just before
     * startLogging passes it to setLogOn.
     */
    public long maxSize;
    /**
     * Rebuilt from each accepted config: items whose isOn is true go here, the rest go to
     * offTypes.
     */
    public final ArrayList<String> onTypes = new ArrayList<>();
    public final ArrayList<String> offTypes = new ArrayList<>();
    public final DebugLogController recorder;

    /**
     * The manager, recorder and config source are fixed here, and only the context from the first
     * getInstance call is ever used.
     */
    public AlwaysOnLogger(Context context) {
        this.context = context;
        this.logManager = DebugLogManagers.get(context);
        this.recorder = DebugLogController.getInstance(context);
        this.configSource = new DefaultLogController(context);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and a later call
     * with another context returns the first instance unchanged.
     */
    public static LogController getInstance(Context context) {
        if (instance == null) {
            synchronized (AlwaysOnLogger.class) {
                if (instance == null) {
                    instance = new AlwaysOnLogger(context);
                }
            }
        }
        return instance;
    }

    private void addLoggingType(String str) {
        if (!this.loggingTypes.contains(str)) {
            this.loggingTypes.add(str);
        }
    }

    /**
     * Always leaves a trailing comma, which saveLoggingTypes deletes after the last type.
     */
    public static void appendType(StringBuilder sb, String str) {
        sb.append(str);
        sb.append(",");
    }

    private boolean isNotLoggingType(String str) {
        return !this.loggingTypes.contains(str);
    }

    /**
     * Listener callback from configSource; a null config is logged and ignored, leaving all state
     * unchanged.
     */
    private void onConfigChanged(Config newConfig) {
        if (newConfig == null) {
            LogKit.warnWithTag(TAG, "setRusDataChangedListener: receive null data.");
        } else {
            applyConfig(newConfig);
        }
    }

    private void classifyType(ConfigItem configItem) {
        if (configItem.isOn()) {
            this.onTypes.add(configItem.getType());
        } else {
            this.offTypes.add(configItem.getType());
        }
    }

    /**
     * Sends each matching category's off command; stopLogging calls this after the manager has
     * been switched off for the same types.
     */
    public final void stopCollectors(List<String> list) {
        LogCategory.collectCategories(list, this.collectors);
        Iterator<LogCategory> it = this.collectors.iterator();
        while (it.hasNext()) {
            LogCategory.startService(it.next().getOffCommand());
        }
    }

    /**
     * Unlike stopLogging, the list is not filtered. The recorder starts only when nothing is
     * logged yet, and the size level is set before setLogOn so maxSize is current. The types are
     * recorded as logging only after every start step returned; an exception from any step is
     * printed and the types are not added.
     */
    public void startLogging(ArrayList<String> arrayList) {
        LogKit.debugWithTag(TAG, "START::: types: " + arrayList + ", mLoggingList: " + this.loggingTypes);
        try {
            int size = arrayList.size();
            String str = TAG;
            if (size <= 0) {
                LogKit.warnWithTag(str, "no valid type need to start");
                return;
            }
            LogKit.infoWithTag(str, "START::: validType: " + arrayList);
            if (this.loggingTypes.size() <= 0) {
                this.recorder.start();
            }
            setSizeLevel(this.config.getSizeLevel());
            this.logManager.setActiveList(arrayList);
            this.logManager.setLogOn(this.maxSize, (String) null);
            startCollectors(arrayList);
            MtkLogHelper.startLog(this.context, arrayList.toString());
            addLoggingTypes(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The passed list is filtered in place, so it ends up holding only types that were being
     * logged. Example: logging [a, b] and stopping [b, c] leaves the list as [b], switches b off
     * and leaves loggingTypes as [a].
     */
    public void stopLogging(ArrayList<String> arrayList) {
        LogKit.debugWithTag(TAG, "STOP::: types: " + arrayList + ", mLoggingList: " + this.loggingTypes);
        try {
            ArrayList<String> validTypes = filterValidTypes(arrayList);
            if (validTypes.size() <= 0) {
                LogKit.warnWithTag(TAG, "no valid type need to stop");
                return;
            }
            LogKit.infoWithTag(TAG, "STOP::: validType: " + validTypes + ", mLoggingList: " + this.loggingTypes);
            this.logManager.setActiveList(validTypes);
            this.logManager.setLogOff();
            stopCollectors(validTypes);
            removeLoggingTypes(validTypes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Common logging keeps running while the main switch is on and there are enabled types
            if (this.loggingTypes.size() <= 0) {
                if (!this.mainSwitch || this.onTypes.size() <= 0) {
                    this.recorder.stop();
                } else {
                    LogKit.debugWithTag(TAG, "no need to stop commnon log");
                }
            }
        }
    }

    @Override
    public void init() {
        // Restores saved types before the listener is set and the source is started, so any config
        // delivered through onConfigChanged is compared against the restored list.
        restoreLoggingList();
        this.configSource.setRusDataChangedListener(this::onConfigChanged);
        this.configSource.start();
    }

    @Override
    public ArrayList<String> getLoggingTypes() {
        return new ArrayList<>(this.loggingTypes);
    }

    @Override
    public boolean isLogging(String str) {
        // True only while always-on is active and the type is either being logged or enabled by
        // the current config; with always-on inactive, every type reads false.
        boolean isAlwaysOn = AlwaysOnUtil.isAlwaysOn();
        boolean z = isAlwaysOn && (this.loggingTypes.contains(str) || this.onTypes.contains(str));
        if (isAlwaysOn && z) {
            LogKit.verboseWithTag(TAG, str + ": " + z);
        }
        return z;
    }

    @Override
    public void dump() {
        // Passes the live list; every entry is already logging, so the in-place filter removes
        // nothing.
        dumpLogging(this.loggingTypes);
    }

    @Override
    public ArrayList<String> getAlwaysOnTypes() {
        return new ArrayList<>(this.alwaysOnTypes);
    }

    public final void addLoggingTypes(ArrayList<String> arrayList) {
        // Empty input changes nothing and skips the save.
        if (arrayList.size() > 0) {
            arrayList.forEach(this::addLoggingType);
            LogKit.verboseWithTag(TAG, "ADD: current logging types: " + this.loggingTypes);
            saveLoggingTypes();
        }
    }

    /**
     * Example: [a, b] is stored as "a,b"; an empty list stores the empty string, which
     * restoreLoggingList treats as nothing cached.
     */
    public final void saveLoggingTypes() {
        StringBuilder sb = new StringBuilder();
        if (!this.loggingTypes.isEmpty()) {
            this.loggingTypes.forEach(str -> appendType(sb, str));
            sb.deleteCharAt(sb.length() - 1);
        }
        LogKit.infoWithTag(TAG, "current logging types: " + sb.toString());
        SettingsStore.getInstance().putString("LAO_LOGGING_TYPES", sb.toString());
    }

    /**
     * Only types currently logging are dumped: the manager dump runs first, then each category's
     * dump command is sent.
     */
    public void dumpLogging(ArrayList<String> arrayList) {
        LogKit.debugWithTag(TAG, "dump: types > " + arrayList);
        try {
            ArrayList<String> validTypes = filterValidTypes(arrayList);
            if (validTypes.size() <= 0) {
                LogKit.warnWithTag(TAG, "no valid type need to dump");
                return;
            }
            this.logManager.setActiveList(validTypes);
            this.logManager.setLogDump();
            dumpCollectors(validTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes, in place, the types that are not currently being logged
    public final ArrayList<String> filterValidTypes(ArrayList<String> arrayList) {
        // Returns the same list object. Example: logging [a] and input [a, b] gives [a], with a
        // warning.
        if (arrayList.removeIf(this::isNotLoggingType)) {
            LogKit.warnWithTag(TAG, "contains not logging type");
        }
        return arrayList;
    }

    /**
     * Does nothing on business builds. A config is accepted only when none is held yet or its
     * version is strictly higher: with version 3 held, a new 3 is rejected and a new 4 is
     * accepted.
     */
    public final void applyConfig(Config newConfig) {
        if (Platform.isBusinessVersion()) {
            LogKit.debugWithTag(TAG, "it is business version, no need to take account of alwayson");
            return;
        }
        LogKit.debugWithTag(TAG, "init config: " + newConfig);
        if (this.config == null || this.config.getVersion() < newConfig.getVersion()) {
            this.config = newConfig;
            this.mainSwitch = newConfig.isMainSwitchOn();
            boolean isAlwaysOn = AlwaysOnUtil.isAlwaysOn();
            ArrayList<ConfigItem> types = this.config.getTypes();
            // Clearing before classifying makes both lists reflect only this config; a null types
            // list leaves both empty.
            this.onTypes.clear();
            this.offTypes.clear();
            if (types != null) {
                types.forEach(this::classifyType);
            }
            String str = TAG;
            LogKit.verboseWithTag(str, "mMainSwitch: " + this.mainSwitch + ", current status: " + isAlwaysOn + ", mAlwaysonTypeList: " + this.alwaysOnTypes + ", mLoggingList: " + this.loggingTypes + ", mTypeListOn size: " + this.onTypes.size() + ", mTypeListOff size: " + this.offTypes.size());
            // With the switch off, logging is stopped only if always-on is currently active: the
            // logging list if it is non-empty, otherwise alwaysOnTypes.
            if (!this.mainSwitch) {
                if (isAlwaysOn) {
                    LogKit.infoWithTag(str, "The main switch becomes to false, stop LAO feature");
                    if (this.loggingTypes.size() > 0) {
                        stopLogging(this.loggingTypes);
                    } else if (this.alwaysOnTypes.size() > 0) {
                        stopLogging(this.alwaysOnTypes);
                    } else {
                        LogKit.warnWithTag(str, "no type need to stop");
                    }
                    this.alwaysOnTypes.clear();
                }
            } else if (types == null) {
                LogKit.errorWithTag(str, "initLAOTypeListWithRus: config.getTypes return null!");
            } else if (!isAlwaysOn) {
                LogKit.verboseWithTag(str, "typeListOn: " + this.onTypes);
                if (!this.config.isLocal()) {
                    LogKit.verboseWithTag(str, "local is " + this.config.isLocal() + " start LAO...");
                    startLogging(this.onTypes);
                    return;
                }
                LogKit.warnWithTag(str, "local is " + this.config.isLocal() + ", return!!!");
            } else {
                // Always-on active: stopLogging trims offTypes in place to the types being logged
                // and stops them. A restart follows only if the string forms differ, which is
                // order-sensitive: [a, b] against [b, a] counts as different.
                stopLogging(this.offTypes);
                if (!this.onTypes.toString().equals(this.loggingTypes.toString())) {
                    startLogging(this.onTypes);
                }
            }
        } else {
            String str = TAG;
            LogKit.warnWithTag(str, "The current version is higher, return: " + this.config.getVersion() + "/" + newConfig.getVersion());
        }
    }

    @Override
    public void start() {
        // Starts a copy of the enabled types from the last accepted config.
        startLogging(new ArrayList<>(this.onTypes));
    }

    @Override
    public void stop() {
        // Passes the live logging list, so every entry passes the filter and all are stopped.
        stopLogging(this.loggingTypes);
    }

    public final void removeLoggingTypes(ArrayList<String> arrayList) {
        // removeAll drops every occurrence; empty input skips the save.
        if (arrayList.size() > 0) {
            this.loggingTypes.removeAll(arrayList);
            LogKit.verboseWithTag(TAG, "REMOVE: current logging types: " + this.loggingTypes);
            saveLoggingTypes();
        }
    }

    public final void restoreLoggingList() {
        // If the list already holds types, nothing is read. While the boot property is still
        // empty, it is set and the empty list is saved, replacing any cached value with the empty
        // string. Otherwise the comma-joined value is split back, so "a,b" gives [a, b].
        if (!this.loggingTypes.isEmpty()) {
            LogKit.warnWithTag(TAG, "restoreLoggingListIfNeed: mLoggingList is not empty.");
        } else if (TextUtils.isEmpty(PropertyUtil.getPropertyOrEmpty("sys.alwayson.boot.complete"))) {
            LogKit.warnWithTag(TAG, "restoreLoggingListIfNeed: first startup after boot complete.");
            PropertyUtil.setProperty("sys.alwayson.boot.complete", TAG);
            saveLoggingTypes();
        } else {
            String cached = SettingsStore.getInstance().getString("LAO_LOGGING_TYPES", "");
            if (TextUtils.isEmpty(cached)) {
                LogKit.warnWithTag(TAG, "restoreLoggingListIfNeed: no cached logging types");
                return;
            }
            LogKit.debugWithTag(TAG, "restoreLoggingListIfNeed: logging types from cached : " + cached);
            this.loggingTypes.addAll(Arrays.asList(cached.split(",")));
        }
    }

    public final void setSizeLevel(int i) {
        // Keeps the limit in maxSize for the next setLogOn call and hands the same value to
        // LogStorage.
        long size = SizeLevels.maxSizeOf(i);
        this.maxSize = size;
        LogStorage.getInstance().setMaxSize(size);
        LogKit.errorWithTag(TAG, "set size level: " + i + ", maxSize: " + this.maxSize);
    }

    /**
     * Sends each matching category's dump command after the manager dump in dumpLogging.
     */
    public final void dumpCollectors(List<String> list) {
        LogCategory.collectCategories(list, this.collectors);
        Iterator<LogCategory> it = this.collectors.iterator();
        while (it.hasNext()) {
            LogCategory.startService(it.next().getDumpCommand());
        }
    }

    /**
     * Sends each matching category's on command, after startLogging has switched the manager on
     * for these types.
     */
    public final void startCollectors(List<String> list) {
        LogCategory.collectCategories(list, this.collectors);
        Iterator<LogCategory> it = this.collectors.iterator();
        while (it.hasNext()) {
            LogCategory.startService(it.next().getOnCommand());
        }
    }
}
