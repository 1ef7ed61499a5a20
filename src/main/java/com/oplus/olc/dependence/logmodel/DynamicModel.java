/*
 * Holds a flat set of independent boolean switches that fastjson fills from JSON and writes back
 * to JSON. The class has no logic beyond storing and returning values. Each switch appears three
 * times, as a private field, an is-getter and a setter, and all three carry the same JSONField
 * name so that parsing and serializing agree on one property name. Each setter also carries a
 * DynamicAnnotation key, an underscore-separated string written separately from the JSON name, so
 * every switch is reachable under two spellings. Each switch starts as false, and each setter
 * assigns only its own field, so no switch depends on another.
 */
package com.oplus.olc.dependence.logmodel;

import com.oplus.olc.dependence.model.DynamicAnnotation;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A mutable bean, not an immutable value: fields are not final and every switch has a public
 * setter, so the JSON library can create an empty instance and then assign properties one by one.
 * The class does not override equals or hashCode, so two instances holding identical switches
 * still compare unequal and hash by identity.
 */
public class DynamicModel {
    /**
     * The JSONField name on this field must match the names on isActivityBackup and
     * setActivityBackup. If the three disagree, reading and writing can end up using different
     * property names for what is meant to be one switch. The same three-way match holds for every
     * field below, so a rename has to touch all three places.
     */
    @JSONField(name = "activityBackup")
    private boolean mActivityBackup;

    @JSONField(name = "activityBroadcast")
    private boolean mActivityBroadcast;

    @JSONField(name = "activityConfig")
    private boolean mActivityConfig;

    @JSONField(name = "activityFstrim")
    private boolean mActivityFstrim;

    @JSONField(name = "activityJunk")
    private boolean mActivityJunk;

    /**
     * Within each group the fields are ordered alphabetically by JSON name, ignoring case. The
     * getters and the setters below follow the same order, so adding a switch at the matching
     * position in all three lists keeps the three-way name match easy to check by eye.
     */
    @JSONField(name = "activityLife")
    private boolean mActivityLife;

    @JSONField(name = "activityOplusbroadcast")
    private boolean mActivityOplusbroadcast;

    @JSONField(name = "activityOther")
    private boolean mActivityOther;

    @JSONField(name = "activityPermission")
    private boolean mActivityPermission;

    @JSONField(name = "activityProcess")
    private boolean mActivityProcess;

    @JSONField(name = "activityProvider")
    private boolean mActivityProvider;

    @JSONField(name = "activityService")
    private boolean mActivityService;

    @JSONField(name = "activityStack")
    private boolean mActivityStack;

    @JSONField(name = "activityTask")
    private boolean mActivityTask;

    @JSONField(name = "activityVisibility")
    private boolean mActivityVisibility;

    /**
     * The activity group ends here. The remaining fields continue the overall alphabetical order
     * by JSON name, with single switches such as alarmAll and elsaLog between the larger package,
     * systemUI and window groups.
     */
    @JSONField(name = "alarmAll")
    private boolean mAlarmAll;

    @JSONField(name = "displayAll")
    private boolean mDisplayAll;

    @JSONField(name = "displayHal")
    private boolean mDisplayHal;

    @JSONField(name = "elsaLog")
    private boolean mElsaLog;

    @JSONField(name = "fingerprintAll")
    private boolean mFingerprintAll;

    @JSONField(name = "fusionLightDebug")
    private boolean mFusionLightDebug;

    @JSONField(name = "inputAll")
    private boolean mInputAll;

    @JSONField(name = "inputMethodAll")
    private boolean mInputMethodAll;

    /**
     * Unlike every other JSON name here, this one begins with capital letters. The explicit
     * JSONField name is written to output exactly as spelled, so serialized JSON carries
     * MTKPackageAll, not a name derived from the field or method.
     */
    @JSONField(name = "MTKPackageAll")
    private boolean mMTKPackageAll;

    /**
     * The package group follows. Its setters use keys of the form Package_detail, the same prefix
     * that setMTKPackageAll uses, even though that switch's JSON name sits apart from this group.
     */
    @JSONField(name = "packageAbi")
    private boolean mPackageAbi;

    @JSONField(name = "packageBroadcast")
    private boolean mPackageBroadcast;

    @JSONField(name = "packageInfo")
    private boolean mPackageInfo;

    @JSONField(name = "packageInstall")
    private boolean mPackageInstall;

    @JSONField(name = "packageMatch")
    private boolean mPackageMatch;

    @JSONField(name = "packageOpt")
    private boolean mPackageOpt;

    @JSONField(name = "packagePreferred")
    private boolean mPackagePreferred;

    @JSONField(name = "packageRemove")
    private boolean mPackageRemove;

    @JSONField(name = "packageScan")
    private boolean mPackageScan;

    @JSONField(name = "packageSettings")
    private boolean mPackageSettings;

    @JSONField(name = "packageShowInfo")
    private boolean mPackageShowInfo;

    @JSONField(name = "packageUpgrade")
    private boolean mPackageUpgrade;

    @JSONField(name = "packageVerify")
    private boolean mPackageVerify;

    @JSONField(name = "powerAll")
    private boolean mPowerAll;

    @JSONField(name = "screenModeAll")
    private boolean mScreenModeAll;

    @JSONField(name = "surfaceFlingerAll")
    private boolean mSurfaceFlingerAll;

    /**
     * The systemUI names keep UI in capitals inside the camel-case JSON name, for example
     * systemUIKeyguard. Any client reading or writing these properties must match that exact
     * spelling.
     */
    @JSONField(name = "systemUIInternal")
    private boolean mSystemUIInternal;

    @JSONField(name = "systemUIKeyguard")
    private boolean mSystemUIKeyguard;

    @JSONField(name = "systemUINotification")
    private boolean mSystemUINotification;

    @JSONField(name = "systemUIOthers")
    private boolean mSystemUIOthers;

    @JSONField(name = "systemUIStatusbar")
    private boolean mSystemUIStatusbar;

    @JSONField(name = "systemUITrace")
    private boolean mSystemUITrace;

    /**
     * The window group is the last group of fields. Its JSON names, such as windowWindow, repeat
     * the group word when the detail word is the same, so the name is not a typo to collapse.
     */
    @JSONField(name = "windowAnim")
    private boolean mWindowAnim;

    @JSONField(name = "windowApptoken")
    private boolean mWindowApptoken;

    @JSONField(name = "windowConfig")
    private boolean mWindowConfig;

    @JSONField(name = "windowFresh")
    private boolean mWindowFresh;

    @JSONField(name = "windowInput")
    private boolean mWindowInput;

    @JSONField(name = "windowLayer")
    private boolean mWindowLayer;

    @JSONField(name = "windowLocal")
    private boolean mWindowLocal;

    @JSONField(name = "windowPolicy")
    private boolean mWindowPolicy;

    @JSONField(name = "windowScreen")
    private boolean mWindowScreen;

    @JSONField(name = "windowSurface")
    private boolean mWindowSurface;

    @JSONField(name = "windowTrace")
    private boolean mWindowTrace;

    @JSONField(name = "windowWallpaper")
    private boolean mWindowWallpaper;

    @JSONField(name = "windowWindow")
    private boolean mWindowWindow;

    /**
     * Leaves every switch at Java's default of false. Because this public no-argument constructor
     * is the only constructor, fastjson builds the object through it and then applies only the
     * properties present in the input. A property missing from the JSON therefore stays false and
     * causes no error.
     */
    public DynamicModel() {
    }

    /**
     * Getters use the is prefix because the fields are primitive booleans. The explicit JSONField
     * name keeps the serialized property as activityBackup whatever name the library would
     * otherwise derive from the method. Example: on a fresh object, after setActivityBackup(true),
     * serializing writes activityBackup as true and every untouched switch as false.
     */
    @JSONField(name = "activityBackup")
    public boolean isActivityBackup() {
        return mActivityBackup;
    }

    @JSONField(name = "activityBroadcast")
    public boolean isActivityBroadcast() {
        return mActivityBroadcast;
    }

    @JSONField(name = "activityConfig")
    public boolean isActivityConfig() {
        return mActivityConfig;
    }

    @JSONField(name = "activityFstrim")
    public boolean isActivityFstrim() {
        return mActivityFstrim;
    }

    @JSONField(name = "activityJunk")
    public boolean isActivityJunk() {
        return mActivityJunk;
    }

    @JSONField(name = "activityLife")
    public boolean isActivityLife() {
        return mActivityLife;
    }

    @JSONField(name = "activityOplusbroadcast")
    public boolean isActivityOplusbroadcast() {
        return mActivityOplusbroadcast;
    }

    @JSONField(name = "activityOther")
    public boolean isActivityOther() {
        return mActivityOther;
    }

    @JSONField(name = "activityPermission")
    public boolean isActivityPermission() {
        return mActivityPermission;
    }

    @JSONField(name = "activityProcess")
    public boolean isActivityProcess() {
        return mActivityProcess;
    }

    @JSONField(name = "activityProvider")
    public boolean isActivityProvider() {
        return mActivityProvider;
    }

    @JSONField(name = "activityService")
    public boolean isActivityService() {
        return mActivityService;
    }

    @JSONField(name = "activityStack")
    public boolean isActivityStack() {
        return mActivityStack;
    }

    @JSONField(name = "activityTask")
    public boolean isActivityTask() {
        return mActivityTask;
    }

    @JSONField(name = "activityVisibility")
    public boolean isActivityVisibility() {
        return mActivityVisibility;
    }

    /**
     * A primitive boolean getter cannot return null, so callers need no null check. The cost is
     * that an absent JSON property and an explicit false read back identically, so this class
     * cannot tell whether a switch was ever sent.
     */
    @JSONField(name = "alarmAll")
    public boolean isAlarmAll() {
        return mAlarmAll;
    }

    @JSONField(name = "displayAll")
    public boolean isDisplayAll() {
        return mDisplayAll;
    }

    @JSONField(name = "displayHal")
    public boolean isDisplayHal() {
        return mDisplayHal;
    }

    @JSONField(name = "elsaLog")
    public boolean isElsaLog() {
        return mElsaLog;
    }

    @JSONField(name = "fingerprintAll")
    public boolean isFingerprintAll() {
        return mFingerprintAll;
    }

    @JSONField(name = "fusionLightDebug")
    public boolean isFusionLightDebug() {
        return mFusionLightDebug;
    }

    @JSONField(name = "inputAll")
    public boolean isInputAll() {
        return mInputAll;
    }

    @JSONField(name = "inputMethodAll")
    public boolean isInputMethodAll() {
        return mInputMethodAll;
    }

    /**
     * Reads the switch that its setter tags with the key Package_all. The getter carries only the
     * JSON name MTKPackageAll, so the key cannot be read from this method's annotations.
     */
    @JSONField(name = "MTKPackageAll")
    public boolean isMTKPackageAll() {
        return mMTKPackageAll;
    }

    @JSONField(name = "packageAbi")
    public boolean isPackageAbi() {
        return mPackageAbi;
    }

    @JSONField(name = "packageBroadcast")
    public boolean isPackageBroadcast() {
        return mPackageBroadcast;
    }

    @JSONField(name = "packageInfo")
    public boolean isPackageInfo() {
        return mPackageInfo;
    }

    @JSONField(name = "packageInstall")
    public boolean isPackageInstall() {
        return mPackageInstall;
    }

    @JSONField(name = "packageMatch")
    public boolean isPackageMatch() {
        return mPackageMatch;
    }

    @JSONField(name = "packageOpt")
    public boolean isPackageOpt() {
        return mPackageOpt;
    }

    @JSONField(name = "packagePreferred")
    public boolean isPackagePreferred() {
        return mPackagePreferred;
    }

    @JSONField(name = "packageRemove")
    public boolean isPackageRemove() {
        return mPackageRemove;
    }

    @JSONField(name = "packageScan")
    public boolean isPackageScan() {
        return mPackageScan;
    }

    @JSONField(name = "packageSettings")
    public boolean isPackageSettings() {
        return mPackageSettings;
    }

    @JSONField(name = "packageShowInfo")
    public boolean isPackageShowInfo() {
        return mPackageShowInfo;
    }

    @JSONField(name = "packageUpgrade")
    public boolean isPackageUpgrade() {
        return mPackageUpgrade;
    }

    @JSONField(name = "packageVerify")
    public boolean isPackageVerify() {
        return mPackageVerify;
    }

    /**
     * Worked example: parsing the object with windowTrace true and powerAll false calls
     * setWindowTrace(true) and setPowerAll(false). This getter then returns false, and so does
     * every getter whose property was not in the input.
     */
    @JSONField(name = "powerAll")
    public boolean isPowerAll() {
        return mPowerAll;
    }

    @JSONField(name = "screenModeAll")
    public boolean isScreenModeAll() {
        return mScreenModeAll;
    }

    @JSONField(name = "surfaceFlingerAll")
    public boolean isSurfaceFlingerAll() {
        return mSurfaceFlingerAll;
    }

    @JSONField(name = "systemUIInternal")
    public boolean isSystemUIInternal() {
        return mSystemUIInternal;
    }

    @JSONField(name = "systemUIKeyguard")
    public boolean isSystemUIKeyguard() {
        return mSystemUIKeyguard;
    }

    @JSONField(name = "systemUINotification")
    public boolean isSystemUINotification() {
        return mSystemUINotification;
    }

    @JSONField(name = "systemUIOthers")
    public boolean isSystemUIOthers() {
        return mSystemUIOthers;
    }

    @JSONField(name = "systemUIStatusbar")
    public boolean isSystemUIStatusbar() {
        return mSystemUIStatusbar;
    }

    @JSONField(name = "systemUITrace")
    public boolean isSystemUITrace() {
        return mSystemUITrace;
    }

    /**
     * The window getters close the read side. Each returns its field unchanged, so a value read
     * here is always the last value assigned by the matching setter, or false if none was
     * assigned.
     */
    @JSONField(name = "windowAnim")
    public boolean isWindowAnim() {
        return mWindowAnim;
    }

    @JSONField(name = "windowApptoken")
    public boolean isWindowApptoken() {
        return mWindowApptoken;
    }

    @JSONField(name = "windowConfig")
    public boolean isWindowConfig() {
        return mWindowConfig;
    }

    @JSONField(name = "windowFresh")
    public boolean isWindowFresh() {
        return mWindowFresh;
    }

    @JSONField(name = "windowInput")
    public boolean isWindowInput() {
        return mWindowInput;
    }

    @JSONField(name = "windowLayer")
    public boolean isWindowLayer() {
        return mWindowLayer;
    }

    @JSONField(name = "windowLocal")
    public boolean isWindowLocal() {
        return mWindowLocal;
    }

    @JSONField(name = "windowPolicy")
    public boolean isWindowPolicy() {
        return mWindowPolicy;
    }

    @JSONField(name = "windowScreen")
    public boolean isWindowScreen() {
        return mWindowScreen;
    }

    @JSONField(name = "windowSurface")
    public boolean isWindowSurface() {
        return mWindowSurface;
    }

    @JSONField(name = "windowTrace")
    public boolean isWindowTrace() {
        return mWindowTrace;
    }

    @JSONField(name = "windowWallpaper")
    public boolean isWindowWallpaper() {
        return mWindowWallpaper;
    }

    @JSONField(name = "windowWindow")
    public boolean isWindowWindow() {
        return mWindowWindow;
    }

    /**
     * Each setter carries two separate strings: the DynamicAnnotation key Activity_backup and the
     * JSON name activityBackup. Changing one does not change the other. The setter only assigns,
     * with no check and no side effect, so calling it twice with the same value leaves the object
     * as after the first call.
     */
    @DynamicAnnotation(key = "Activity_backup")
    @JSONField(name = "activityBackup")
    public void setActivityBackup(boolean activityBackup) {
        mActivityBackup = activityBackup;
    }

    @DynamicAnnotation(key = "Activity_broadcast")
    @JSONField(name = "activityBroadcast")
    public void setActivityBroadcast(boolean activityBroadcast) {
        mActivityBroadcast = activityBroadcast;
    }

    @DynamicAnnotation(key = "Activity_config")
    @JSONField(name = "activityConfig")
    public void setActivityConfig(boolean activityConfig) {
        mActivityConfig = activityConfig;
    }

    @DynamicAnnotation(key = "Activity_fstrim")
    @JSONField(name = "activityFstrim")
    public void setActivityFstrim(boolean activityFstrim) {
        mActivityFstrim = activityFstrim;
    }

    @DynamicAnnotation(key = "Activity_junk")
    @JSONField(name = "activityJunk")
    public void setActivityJunk(boolean activityJunk) {
        mActivityJunk = activityJunk;
    }

    @DynamicAnnotation(key = "Activity_life")
    @JSONField(name = "activityLife")
    public void setActivityLife(boolean activityLife) {
        mActivityLife = activityLife;
    }

    /**
     * The key and the JSON name split the words the same way here, Activity_oplusbroadcast and
     * activityOplusbroadcast, with the second word kept in lower case in both. Keep that spelling
     * when matching either string.
     */
    @DynamicAnnotation(key = "Activity_oplusbroadcast")
    @JSONField(name = "activityOplusbroadcast")
    public void setActivityOplusbroadcast(boolean activityOplusbroadcast) {
        mActivityOplusbroadcast = activityOplusbroadcast;
    }

    @DynamicAnnotation(key = "Activity_other")
    @JSONField(name = "activityOther")
    public void setActivityOther(boolean activityOther) {
        mActivityOther = activityOther;
    }

    @DynamicAnnotation(key = "Activity_permission")
    @JSONField(name = "activityPermission")
    public void setActivityPermission(boolean activityPermission) {
        mActivityPermission = activityPermission;
    }

    @DynamicAnnotation(key = "Activity_process")
    @JSONField(name = "activityProcess")
    public void setActivityProcess(boolean activityProcess) {
        mActivityProcess = activityProcess;
    }

    @DynamicAnnotation(key = "Activity_provider")
    @JSONField(name = "activityProvider")
    public void setActivityProvider(boolean activityProvider) {
        mActivityProvider = activityProvider;
    }

    @DynamicAnnotation(key = "Activity_service")
    @JSONField(name = "activityService")
    public void setActivityService(boolean activityService) {
        mActivityService = activityService;
    }

    @DynamicAnnotation(key = "Activity_stack")
    @JSONField(name = "activityStack")
    public void setActivityStack(boolean activityStack) {
        mActivityStack = activityStack;
    }

    @DynamicAnnotation(key = "Activity_task")
    @JSONField(name = "activityTask")
    public void setActivityTask(boolean activityTask) {
        mActivityTask = activityTask;
    }

    @DynamicAnnotation(key = "Activity_visibility")
    @JSONField(name = "activityVisibility")
    public void setActivityVisibility(boolean activityVisibility) {
        mActivityVisibility = activityVisibility;
    }

    /**
     * Keys mostly follow a Group_detail pattern with a capital first letter. The JSON names join
     * the same words in camel case, so Alarm_all pairs with alarmAll. The pairing is written out
     * by hand on each setter, not derived, and the setters below show where it bends.
     */
    @DynamicAnnotation(key = "Alarm_all")
    @JSONField(name = "alarmAll")
    public void setAlarmAll(boolean alarmAll) {
        mAlarmAll = alarmAll;
    }

    @DynamicAnnotation(key = "Display_all")
    @JSONField(name = "displayAll")
    public void setDisplayAll(boolean displayAll) {
        mDisplayAll = displayAll;
    }

    @DynamicAnnotation(key = "Display_hal")
    @JSONField(name = "displayHal")
    public void setDisplayHal(boolean displayHal) {
        mDisplayHal = displayHal;
    }

    /**
     * This key starts in lower case, elsa_log, unlike its capitalised neighbours, while the JSON
     * name is elsaLog. The annotation stores the key exactly as written, so it differs from a key
     * spelled Elsa_log.
     */
    @DynamicAnnotation(key = "elsa_log")
    @JSONField(name = "elsaLog")
    public void setElsaLog(boolean elsaLog) {
        mElsaLog = elsaLog;
    }

    @DynamicAnnotation(key = "Fingerprint_all")
    @JSONField(name = "fingerprintAll")
    public void setFingerprintAll(boolean fingerprintAll) {
        mFingerprintAll = fingerprintAll;
    }

    /**
     * The key keeps FusionLight as one capitalised word before the underscore. The JSON name
     * fusionLightDebug lower-cases only the first letter.
     */
    @DynamicAnnotation(key = "FusionLight_debug")
    @JSONField(name = "fusionLightDebug")
    public void setFusionLightDebug(boolean fusionLightDebug) {
        mFusionLightDebug = fusionLightDebug;
    }

    @DynamicAnnotation(key = "Input_all")
    @JSONField(name = "inputAll")
    public void setInputAll(boolean inputAll) {
        mInputAll = inputAll;
    }

    /**
     * This key has three underscore-separated parts. The JSON name inputMethodAll joins all three,
     * so the number of parts in a key is not fixed.
     */
    @DynamicAnnotation(key = "Input_method_all")
    @JSONField(name = "inputMethodAll")
    public void setInputMethodAll(boolean inputMethodAll) {
        mInputMethodAll = inputMethodAll;
    }

    /**
     * Here the key and the JSON name do not share words: the key Package_all has no MTK part,
     * while the JSON name MTKPackageAll has one. By key this switch groups with the Package_
     * setters that follow; by JSON name it does not. Changing either string affects only the
     * lookups that use it.
     */
    @DynamicAnnotation(key = "Package_all")
    @JSONField(name = "MTKPackageAll")
    public void setMTKPackageAll(boolean MTKPackageAll) {
        mMTKPackageAll = MTKPackageAll;
    }

    @DynamicAnnotation(key = "Package_abi")
    @JSONField(name = "packageAbi")
    public void setPackageAbi(boolean packageAbi) {
        mPackageAbi = packageAbi;
    }

    @DynamicAnnotation(key = "Package_broadcast")
    @JSONField(name = "packageBroadcast")
    public void setPackageBroadcast(boolean packageBroadcast) {
        mPackageBroadcast = packageBroadcast;
    }

    @DynamicAnnotation(key = "Package_info")
    @JSONField(name = "packageInfo")
    public void setPackageInfo(boolean packageInfo) {
        mPackageInfo = packageInfo;
    }

    @DynamicAnnotation(key = "Package_install")
    @JSONField(name = "packageInstall")
    public void setPackageInstall(boolean packageInstall) {
        mPackageInstall = packageInstall;
    }

    @DynamicAnnotation(key = "Package_match")
    @JSONField(name = "packageMatch")
    public void setPackageMatch(boolean packageMatch) {
        mPackageMatch = packageMatch;
    }

    @DynamicAnnotation(key = "Package_opt")
    @JSONField(name = "packageOpt")
    public void setPackageOpt(boolean packageOpt) {
        mPackageOpt = packageOpt;
    }

    @DynamicAnnotation(key = "Package_preferred")
    @JSONField(name = "packagePreferred")
    public void setPackagePreferred(boolean packagePreferred) {
        mPackagePreferred = packagePreferred;
    }

    @DynamicAnnotation(key = "Package_remove")
    @JSONField(name = "packageRemove")
    public void setPackageRemove(boolean packageRemove) {
        mPackageRemove = packageRemove;
    }

    @DynamicAnnotation(key = "Package_scan")
    @JSONField(name = "packageScan")
    public void setPackageScan(boolean packageScan) {
        mPackageScan = packageScan;
    }

    @DynamicAnnotation(key = "Package_settings")
    @JSONField(name = "packageSettings")
    public void setPackageSettings(boolean packageSettings) {
        mPackageSettings = packageSettings;
    }

    /**
     * The key writes showinfo in lower case, while the JSON name capitalises it as
     * packageShowInfo. The two spellings are not a mechanical transform of each other, so neither
     * can be computed from the other.
     */
    @DynamicAnnotation(key = "Package_showinfo")
    @JSONField(name = "packageShowInfo")
    public void setPackageShowInfo(boolean packageShowInfo) {
        mPackageShowInfo = packageShowInfo;
    }

    @DynamicAnnotation(key = "Package_upgrade")
    @JSONField(name = "packageUpgrade")
    public void setPackageUpgrade(boolean packageUpgrade) {
        mPackageUpgrade = packageUpgrade;
    }

    @DynamicAnnotation(key = "Package_verify")
    @JSONField(name = "packageVerify")
    public void setPackageVerify(boolean packageVerify) {
        mPackageVerify = packageVerify;
    }

    @DynamicAnnotation(key = "Power_all")
    @JSONField(name = "powerAll")
    public void setPowerAll(boolean powerAll) {
        mPowerAll = powerAll;
    }

    /**
     * Keys such as ScreenMode_all and SurfaceFlinger_all keep inner capitals before the
     * underscore. Their JSON names screenModeAll and surfaceFlingerAll lower-case only the first
     * letter.
     */
    @DynamicAnnotation(key = "ScreenMode_all")
    @JSONField(name = "screenModeAll")
    public void setScreenModeAll(boolean screenModeAll) {
        mScreenModeAll = screenModeAll;
    }

    @DynamicAnnotation(key = "SurfaceFlinger_all")
    @JSONField(name = "surfaceFlingerAll")
    public void setSurfaceFlingerAll(boolean surfaceFlingerAll) {
        mSurfaceFlingerAll = surfaceFlingerAll;
    }

    /**
     * The systemUI setters use keys with SystemUI before the underscore and a lower-case detail
     * after it, such as SystemUI_keyguard. The JSON names instead capitalise the detail, as
     * systemUIKeyguard.
     */
    @DynamicAnnotation(key = "SystemUI_internal")
    @JSONField(name = "systemUIInternal")
    public void setSystemUIInternal(boolean systemUIInternal) {
        mSystemUIInternal = systemUIInternal;
    }

    @DynamicAnnotation(key = "SystemUI_keyguard")
    @JSONField(name = "systemUIKeyguard")
    public void setSystemUIKeyguard(boolean systemUIKeyguard) {
        mSystemUIKeyguard = systemUIKeyguard;
    }

    @DynamicAnnotation(key = "SystemUI_notification")
    @JSONField(name = "systemUINotification")
    public void setSystemUINotification(boolean systemUINotification) {
        mSystemUINotification = systemUINotification;
    }

    @DynamicAnnotation(key = "SystemUI_others")
    @JSONField(name = "systemUIOthers")
    public void setSystemUIOthers(boolean systemUIOthers) {
        mSystemUIOthers = systemUIOthers;
    }

    @DynamicAnnotation(key = "SystemUI_statusbar")
    @JSONField(name = "systemUIStatusbar")
    public void setSystemUIStatusbar(boolean systemUIStatusbar) {
        mSystemUIStatusbar = systemUIStatusbar;
    }

    @DynamicAnnotation(key = "SystemUI_trace")
    @JSONField(name = "systemUITrace")
    public void setSystemUITrace(boolean systemUITrace) {
        mSystemUITrace = systemUITrace;
    }

    /**
     * The window setters form the largest run of keys sharing one prefix, Window_, each with a
     * lower-case detail word. As everywhere else, the setter assigns only its own field and leaves
     * the rest untouched.
     */
    @DynamicAnnotation(key = "Window_anim")
    @JSONField(name = "windowAnim")
    public void setWindowAnim(boolean windowAnim) {
        mWindowAnim = windowAnim;
    }

    @DynamicAnnotation(key = "Window_apptoken")
    @JSONField(name = "windowApptoken")
    public void setWindowApptoken(boolean windowApptoken) {
        mWindowApptoken = windowApptoken;
    }

    @DynamicAnnotation(key = "Window_config")
    @JSONField(name = "windowConfig")
    public void setWindowConfig(boolean windowConfig) {
        mWindowConfig = windowConfig;
    }

    @DynamicAnnotation(key = "Window_fresh")
    @JSONField(name = "windowFresh")
    public void setWindowFresh(boolean windowFresh) {
        mWindowFresh = windowFresh;
    }

    @DynamicAnnotation(key = "Window_input")
    @JSONField(name = "windowInput")
    public void setWindowInput(boolean windowInput) {
        mWindowInput = windowInput;
    }

    @DynamicAnnotation(key = "Window_layer")
    @JSONField(name = "windowLayer")
    public void setWindowLayer(boolean windowLayer) {
        mWindowLayer = windowLayer;
    }

    @DynamicAnnotation(key = "Window_local")
    @JSONField(name = "windowLocal")
    public void setWindowLocal(boolean windowLocal) {
        mWindowLocal = windowLocal;
    }

    @DynamicAnnotation(key = "Window_policy")
    @JSONField(name = "windowPolicy")
    public void setWindowPolicy(boolean windowPolicy) {
        mWindowPolicy = windowPolicy;
    }

    @DynamicAnnotation(key = "Window_screen")
    @JSONField(name = "windowScreen")
    public void setWindowScreen(boolean windowScreen) {
        mWindowScreen = windowScreen;
    }

    @DynamicAnnotation(key = "Window_surface")
    @JSONField(name = "windowSurface")
    public void setWindowSurface(boolean windowSurface) {
        mWindowSurface = windowSurface;
    }

    @DynamicAnnotation(key = "Window_trace")
    @JSONField(name = "windowTrace")
    public void setWindowTrace(boolean windowTrace) {
        mWindowTrace = windowTrace;
    }

    @DynamicAnnotation(key = "Window_wallpaper")
    @JSONField(name = "windowWallpaper")
    public void setWindowWallpaper(boolean windowWallpaper) {
        mWindowWallpaper = windowWallpaper;
    }

    /**
     * This is the last switch. A new switch needs a field, a getter and a setter with matching
     * JSONField names, plus a DynamicAnnotation key on the setter, because nothing in the class
     * generates or checks any of them.
     */
    @DynamicAnnotation(key = "Window_window")
    @JSONField(name = "windowWindow")
    public void setWindowWindow(boolean windowWindow) {
        mWindowWindow = windowWindow;
    }
}
