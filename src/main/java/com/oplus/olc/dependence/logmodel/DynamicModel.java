package com.oplus.olc.dependence.logmodel;

import com.oplus.olc.dependence.model.DynamicAnnotation;

import y0.b_2;

/**
 * Holds 59 independent boolean switches. Each switch appears three times: a field, an is-getter
 * and a setter, and all three carry the same b_2 name. Adding or renaming a switch means editing
 * all three and keeping their b_2 names equal. The setter's DynamicAnnotation key is a separate
 * string that has to be kept by hand.
 */
public class DynamicModel {
    /**
     * Every b_2 name is the field name without its m prefix and with a lower-case first letter.
     * For example, mActivityBackup becomes activityBackup. MTKPackageAll is the one name that
     * keeps its leading capitals.
     */
    @b_2(name = "activityBackup")
    private boolean mActivityBackup;

    @b_2(name = "activityBroadcast")
    private boolean mActivityBroadcast;

    @b_2(name = "activityConfig")
    private boolean mActivityConfig;

    @b_2(name = "activityFstrim")
    private boolean mActivityFstrim;

    @b_2(name = "activityJunk")
    private boolean mActivityJunk;

    @b_2(name = "activityLife")
    private boolean mActivityLife;

    @b_2(name = "activityOplusbroadcast")
    private boolean mActivityOplusbroadcast;

    @b_2(name = "activityOther")
    private boolean mActivityOther;

    @b_2(name = "activityPermission")
    private boolean mActivityPermission;

    @b_2(name = "activityProcess")
    private boolean mActivityProcess;

    @b_2(name = "activityProvider")
    private boolean mActivityProvider;

    @b_2(name = "activityService")
    private boolean mActivityService;

    @b_2(name = "activityStack")
    private boolean mActivityStack;

    @b_2(name = "activityTask")
    private boolean mActivityTask;

    @b_2(name = "activityVisibility")
    private boolean mActivityVisibility;

    @b_2(name = "alarmAll")
    private boolean mAlarmAll;

    @b_2(name = "displayAll")
    private boolean mDisplayAll;

    @b_2(name = "displayHal")
    private boolean mDisplayHal;

    @b_2(name = "elsaLog")
    private boolean mElsaLog;

    @b_2(name = "fingerprintAll")
    private boolean mFingerprintAll;

    @b_2(name = "fusionLightDebug")
    private boolean mFusionLightDebug;

    @b_2(name = "inputAll")
    private boolean mInputAll;

    @b_2(name = "inputMethodAll")
    private boolean mInputMethodAll;

    @b_2(name = "MTKPackageAll")
    private boolean mMTKPackageAll;

    @b_2(name = "packageAbi")
    private boolean mPackageAbi;

    @b_2(name = "packageBroadcast")
    private boolean mPackageBroadcast;

    @b_2(name = "packageInfo")
    private boolean mPackageInfo;

    @b_2(name = "packageInstall")
    private boolean mPackageInstall;

    @b_2(name = "packageMatch")
    private boolean mPackageMatch;

    @b_2(name = "packageOpt")
    private boolean mPackageOpt;

    @b_2(name = "packagePreferred")
    private boolean mPackagePreferred;

    @b_2(name = "packageRemove")
    private boolean mPackageRemove;

    @b_2(name = "packageScan")
    private boolean mPackageScan;

    @b_2(name = "packageSettings")
    private boolean mPackageSettings;

    @b_2(name = "packageShowInfo")
    private boolean mPackageShowInfo;

    @b_2(name = "packageUpgrade")
    private boolean mPackageUpgrade;

    @b_2(name = "packageVerify")
    private boolean mPackageVerify;

    @b_2(name = "powerAll")
    private boolean mPowerAll;

    @b_2(name = "screenModeAll")
    private boolean mScreenModeAll;

    @b_2(name = "surfaceFlingerAll")
    private boolean mSurfaceFlingerAll;

    @b_2(name = "systemUIInternal")
    private boolean mSystemUIInternal;

    @b_2(name = "systemUIKeyguard")
    private boolean mSystemUIKeyguard;

    @b_2(name = "systemUINotification")
    private boolean mSystemUINotification;

    @b_2(name = "systemUIOthers")
    private boolean mSystemUIOthers;

    @b_2(name = "systemUIStatusbar")
    private boolean mSystemUIStatusbar;

    @b_2(name = "systemUITrace")
    private boolean mSystemUITrace;

    @b_2(name = "windowAnim")
    private boolean mWindowAnim;

    @b_2(name = "windowApptoken")
    private boolean mWindowApptoken;

    @b_2(name = "windowConfig")
    private boolean mWindowConfig;

    @b_2(name = "windowFresh")
    private boolean mWindowFresh;

    @b_2(name = "windowInput")
    private boolean mWindowInput;

    @b_2(name = "windowLayer")
    private boolean mWindowLayer;

    @b_2(name = "windowLocal")
    private boolean mWindowLocal;

    @b_2(name = "windowPolicy")
    private boolean mWindowPolicy;

    @b_2(name = "windowScreen")
    private boolean mWindowScreen;

    @b_2(name = "windowSurface")
    private boolean mWindowSurface;

    @b_2(name = "windowTrace")
    private boolean mWindowTrace;

    @b_2(name = "windowWallpaper")
    private boolean mWindowWallpaper;

    @b_2(name = "windowWindow")
    private boolean mWindowWindow;

    /**
     * Assigns nothing, so every switch reads false until its setter runs. This is the only
     * constructor, so an instance always starts with all 59 switches off.
     */
    public DynamicModel() {
    }

    /**
     * Getters only read the field. They repeat the field's b_2 name but carry no DynamicAnnotation
     * key, so the key exists on the write side alone.
     */
    @b_2(name = "activityBackup")
    public boolean isActivityBackup() {
        return mActivityBackup;
    }

    @b_2(name = "activityBroadcast")
    public boolean isActivityBroadcast() {
        return mActivityBroadcast;
    }

    @b_2(name = "activityConfig")
    public boolean isActivityConfig() {
        return mActivityConfig;
    }

    @b_2(name = "activityFstrim")
    public boolean isActivityFstrim() {
        return mActivityFstrim;
    }

    @b_2(name = "activityJunk")
    public boolean isActivityJunk() {
        return mActivityJunk;
    }

    @b_2(name = "activityLife")
    public boolean isActivityLife() {
        return mActivityLife;
    }

    @b_2(name = "activityOplusbroadcast")
    public boolean isActivityOplusbroadcast() {
        return mActivityOplusbroadcast;
    }

    @b_2(name = "activityOther")
    public boolean isActivityOther() {
        return mActivityOther;
    }

    @b_2(name = "activityPermission")
    public boolean isActivityPermission() {
        return mActivityPermission;
    }

    @b_2(name = "activityProcess")
    public boolean isActivityProcess() {
        return mActivityProcess;
    }

    @b_2(name = "activityProvider")
    public boolean isActivityProvider() {
        return mActivityProvider;
    }

    @b_2(name = "activityService")
    public boolean isActivityService() {
        return mActivityService;
    }

    @b_2(name = "activityStack")
    public boolean isActivityStack() {
        return mActivityStack;
    }

    @b_2(name = "activityTask")
    public boolean isActivityTask() {
        return mActivityTask;
    }

    @b_2(name = "activityVisibility")
    public boolean isActivityVisibility() {
        return mActivityVisibility;
    }

    @b_2(name = "alarmAll")
    public boolean isAlarmAll() {
        return mAlarmAll;
    }

    @b_2(name = "displayAll")
    public boolean isDisplayAll() {
        return mDisplayAll;
    }

    @b_2(name = "displayHal")
    public boolean isDisplayHal() {
        return mDisplayHal;
    }

    @b_2(name = "elsaLog")
    public boolean isElsaLog() {
        return mElsaLog;
    }

    @b_2(name = "fingerprintAll")
    public boolean isFingerprintAll() {
        return mFingerprintAll;
    }

    @b_2(name = "fusionLightDebug")
    public boolean isFusionLightDebug() {
        return mFusionLightDebug;
    }

    @b_2(name = "inputAll")
    public boolean isInputAll() {
        return mInputAll;
    }

    @b_2(name = "inputMethodAll")
    public boolean isInputMethodAll() {
        return mInputMethodAll;
    }

    @b_2(name = "MTKPackageAll")
    public boolean isMTKPackageAll() {
        return mMTKPackageAll;
    }

    @b_2(name = "packageAbi")
    public boolean isPackageAbi() {
        return mPackageAbi;
    }

    @b_2(name = "packageBroadcast")
    public boolean isPackageBroadcast() {
        return mPackageBroadcast;
    }

    @b_2(name = "packageInfo")
    public boolean isPackageInfo() {
        return mPackageInfo;
    }

    @b_2(name = "packageInstall")
    public boolean isPackageInstall() {
        return mPackageInstall;
    }

    @b_2(name = "packageMatch")
    public boolean isPackageMatch() {
        return mPackageMatch;
    }

    @b_2(name = "packageOpt")
    public boolean isPackageOpt() {
        return mPackageOpt;
    }

    @b_2(name = "packagePreferred")
    public boolean isPackagePreferred() {
        return mPackagePreferred;
    }

    @b_2(name = "packageRemove")
    public boolean isPackageRemove() {
        return mPackageRemove;
    }

    @b_2(name = "packageScan")
    public boolean isPackageScan() {
        return mPackageScan;
    }

    @b_2(name = "packageSettings")
    public boolean isPackageSettings() {
        return mPackageSettings;
    }

    @b_2(name = "packageShowInfo")
    public boolean isPackageShowInfo() {
        return mPackageShowInfo;
    }

    @b_2(name = "packageUpgrade")
    public boolean isPackageUpgrade() {
        return mPackageUpgrade;
    }

    @b_2(name = "packageVerify")
    public boolean isPackageVerify() {
        return mPackageVerify;
    }

    @b_2(name = "powerAll")
    public boolean isPowerAll() {
        return mPowerAll;
    }

    @b_2(name = "screenModeAll")
    public boolean isScreenModeAll() {
        return mScreenModeAll;
    }

    @b_2(name = "surfaceFlingerAll")
    public boolean isSurfaceFlingerAll() {
        return mSurfaceFlingerAll;
    }

    @b_2(name = "systemUIInternal")
    public boolean isSystemUIInternal() {
        return mSystemUIInternal;
    }

    @b_2(name = "systemUIKeyguard")
    public boolean isSystemUIKeyguard() {
        return mSystemUIKeyguard;
    }

    @b_2(name = "systemUINotification")
    public boolean isSystemUINotification() {
        return mSystemUINotification;
    }

    @b_2(name = "systemUIOthers")
    public boolean isSystemUIOthers() {
        return mSystemUIOthers;
    }

    @b_2(name = "systemUIStatusbar")
    public boolean isSystemUIStatusbar() {
        return mSystemUIStatusbar;
    }

    @b_2(name = "systemUITrace")
    public boolean isSystemUITrace() {
        return mSystemUITrace;
    }

    @b_2(name = "windowAnim")
    public boolean isWindowAnim() {
        return mWindowAnim;
    }

    @b_2(name = "windowApptoken")
    public boolean isWindowApptoken() {
        return mWindowApptoken;
    }

    @b_2(name = "windowConfig")
    public boolean isWindowConfig() {
        return mWindowConfig;
    }

    @b_2(name = "windowFresh")
    public boolean isWindowFresh() {
        return mWindowFresh;
    }

    @b_2(name = "windowInput")
    public boolean isWindowInput() {
        return mWindowInput;
    }

    @b_2(name = "windowLayer")
    public boolean isWindowLayer() {
        return mWindowLayer;
    }

    @b_2(name = "windowLocal")
    public boolean isWindowLocal() {
        return mWindowLocal;
    }

    @b_2(name = "windowPolicy")
    public boolean isWindowPolicy() {
        return mWindowPolicy;
    }

    @b_2(name = "windowScreen")
    public boolean isWindowScreen() {
        return mWindowScreen;
    }

    @b_2(name = "windowSurface")
    public boolean isWindowSurface() {
        return mWindowSurface;
    }

    @b_2(name = "windowTrace")
    public boolean isWindowTrace() {
        return mWindowTrace;
    }

    @b_2(name = "windowWallpaper")
    public boolean isWindowWallpaper() {
        return mWindowWallpaper;
    }

    @b_2(name = "windowWindow")
    public boolean isWindowWindow() {
        return mWindowWindow;
    }

    /**
     * Only setters carry a DynamicAnnotation key. Most keys are a capitalised group, an underscore
     * and a lower-case detail, e.g. Activity_backup for activityBackup. The key and the b_2 name
     * are two separate literals, so changing one leaves the other as it was. Setters store the
     * value as given with no check, and a repeated call just overwrites the earlier value.
     */
    @DynamicAnnotation(key = "Activity_backup")
    @b_2(name = "activityBackup")
    public void setActivityBackup(boolean activityBackup) {
        mActivityBackup = activityBackup;
    }

    @DynamicAnnotation(key = "Activity_broadcast")
    @b_2(name = "activityBroadcast")
    public void setActivityBroadcast(boolean activityBroadcast) {
        mActivityBroadcast = activityBroadcast;
    }

    @DynamicAnnotation(key = "Activity_config")
    @b_2(name = "activityConfig")
    public void setActivityConfig(boolean activityConfig) {
        mActivityConfig = activityConfig;
    }

    @DynamicAnnotation(key = "Activity_fstrim")
    @b_2(name = "activityFstrim")
    public void setActivityFstrim(boolean activityFstrim) {
        mActivityFstrim = activityFstrim;
    }

    @DynamicAnnotation(key = "Activity_junk")
    @b_2(name = "activityJunk")
    public void setActivityJunk(boolean activityJunk) {
        mActivityJunk = activityJunk;
    }

    @DynamicAnnotation(key = "Activity_life")
    @b_2(name = "activityLife")
    public void setActivityLife(boolean activityLife) {
        mActivityLife = activityLife;
    }

    /**
     * The detail part is one lower-case word, oplusbroadcast. The b_2 name capitalises only its
     * first letter, giving activityOplusbroadcast rather than a split form.
     */
    @DynamicAnnotation(key = "Activity_oplusbroadcast")
    @b_2(name = "activityOplusbroadcast")
    public void setActivityOplusbroadcast(boolean activityOplusbroadcast) {
        mActivityOplusbroadcast = activityOplusbroadcast;
    }

    @DynamicAnnotation(key = "Activity_other")
    @b_2(name = "activityOther")
    public void setActivityOther(boolean activityOther) {
        mActivityOther = activityOther;
    }

    @DynamicAnnotation(key = "Activity_permission")
    @b_2(name = "activityPermission")
    public void setActivityPermission(boolean activityPermission) {
        mActivityPermission = activityPermission;
    }

    @DynamicAnnotation(key = "Activity_process")
    @b_2(name = "activityProcess")
    public void setActivityProcess(boolean activityProcess) {
        mActivityProcess = activityProcess;
    }

    @DynamicAnnotation(key = "Activity_provider")
    @b_2(name = "activityProvider")
    public void setActivityProvider(boolean activityProvider) {
        mActivityProvider = activityProvider;
    }

    @DynamicAnnotation(key = "Activity_service")
    @b_2(name = "activityService")
    public void setActivityService(boolean activityService) {
        mActivityService = activityService;
    }

    @DynamicAnnotation(key = "Activity_stack")
    @b_2(name = "activityStack")
    public void setActivityStack(boolean activityStack) {
        mActivityStack = activityStack;
    }

    @DynamicAnnotation(key = "Activity_task")
    @b_2(name = "activityTask")
    public void setActivityTask(boolean activityTask) {
        mActivityTask = activityTask;
    }

    @DynamicAnnotation(key = "Activity_visibility")
    @b_2(name = "activityVisibility")
    public void setActivityVisibility(boolean activityVisibility) {
        mActivityVisibility = activityVisibility;
    }

    /**
     * Keys whose detail is "all", such as Alarm_all, Display_all, Input_all and Power_all, map to
     * b_2 names ending in All.
     */
    @DynamicAnnotation(key = "Alarm_all")
    @b_2(name = "alarmAll")
    public void setAlarmAll(boolean alarmAll) {
        mAlarmAll = alarmAll;
    }

    @DynamicAnnotation(key = "Display_all")
    @b_2(name = "displayAll")
    public void setDisplayAll(boolean displayAll) {
        mDisplayAll = displayAll;
    }

    @DynamicAnnotation(key = "Display_hal")
    @b_2(name = "displayHal")
    public void setDisplayHal(boolean displayHal) {
        mDisplayHal = displayHal;
    }

    /**
     * This is the only key that starts in lower case (elsa_log, not Elsa_log). The spelling is
     * part of the key string, so capitalising it to match the others changes the key.
     */
    @DynamicAnnotation(key = "elsa_log")
    @b_2(name = "elsaLog")
    public void setElsaLog(boolean elsaLog) {
        mElsaLog = elsaLog;
    }

    @DynamicAnnotation(key = "Fingerprint_all")
    @b_2(name = "fingerprintAll")
    public void setFingerprintAll(boolean fingerprintAll) {
        mFingerprintAll = fingerprintAll;
    }

    /**
     * FusionLight_debug keeps the inner capital of FusionLight, so the group part of a key is not
     * always a single capitalised word.
     */
    @DynamicAnnotation(key = "FusionLight_debug")
    @b_2(name = "fusionLightDebug")
    public void setFusionLightDebug(boolean fusionLightDebug) {
        mFusionLightDebug = fusionLightDebug;
    }

    @DynamicAnnotation(key = "Input_all")
    @b_2(name = "inputAll")
    public void setInputAll(boolean inputAll) {
        mInputAll = inputAll;
    }

    /**
     * This key has two underscores (Input_method_all), and the b_2 name folds both into
     * inputMethodAll. A rule that maps a key to a name by taking the part before the first
     * underscore would get "Input" here.
     */
    @DynamicAnnotation(key = "Input_method_all")
    @b_2(name = "inputMethodAll")
    public void setInputMethodAll(boolean inputMethodAll) {
        mInputMethodAll = inputMethodAll;
    }

    /**
     * The key here is Package_all, with no MTK part, while the field, getter and b_2 name all use
     * MTKPackageAll. This key cannot be rebuilt from the b_2 name, so search for the literal key
     * string, not the field name.
     */
    @DynamicAnnotation(key = "Package_all")
    @b_2(name = "MTKPackageAll")
    public void setMTKPackageAll(boolean MTKPackageAll) {
        mMTKPackageAll = MTKPackageAll;
    }

    @DynamicAnnotation(key = "Package_abi")
    @b_2(name = "packageAbi")
    public void setPackageAbi(boolean packageAbi) {
        mPackageAbi = packageAbi;
    }

    @DynamicAnnotation(key = "Package_broadcast")
    @b_2(name = "packageBroadcast")
    public void setPackageBroadcast(boolean packageBroadcast) {
        mPackageBroadcast = packageBroadcast;
    }

    @DynamicAnnotation(key = "Package_info")
    @b_2(name = "packageInfo")
    public void setPackageInfo(boolean packageInfo) {
        mPackageInfo = packageInfo;
    }

    @DynamicAnnotation(key = "Package_install")
    @b_2(name = "packageInstall")
    public void setPackageInstall(boolean packageInstall) {
        mPackageInstall = packageInstall;
    }

    @DynamicAnnotation(key = "Package_match")
    @b_2(name = "packageMatch")
    public void setPackageMatch(boolean packageMatch) {
        mPackageMatch = packageMatch;
    }

    @DynamicAnnotation(key = "Package_opt")
    @b_2(name = "packageOpt")
    public void setPackageOpt(boolean packageOpt) {
        mPackageOpt = packageOpt;
    }

    @DynamicAnnotation(key = "Package_preferred")
    @b_2(name = "packagePreferred")
    public void setPackagePreferred(boolean packagePreferred) {
        mPackagePreferred = packagePreferred;
    }

    @DynamicAnnotation(key = "Package_remove")
    @b_2(name = "packageRemove")
    public void setPackageRemove(boolean packageRemove) {
        mPackageRemove = packageRemove;
    }

    @DynamicAnnotation(key = "Package_scan")
    @b_2(name = "packageScan")
    public void setPackageScan(boolean packageScan) {
        mPackageScan = packageScan;
    }

    @DynamicAnnotation(key = "Package_settings")
    @b_2(name = "packageSettings")
    public void setPackageSettings(boolean packageSettings) {
        mPackageSettings = packageSettings;
    }

    /**
     * Package_showinfo is lower case after the underscore, while the b_2 name splits it as
     * packageShowInfo. The two spellings differ, so neither can be derived from the other by a
     * case rule.
     */
    @DynamicAnnotation(key = "Package_showinfo")
    @b_2(name = "packageShowInfo")
    public void setPackageShowInfo(boolean packageShowInfo) {
        mPackageShowInfo = packageShowInfo;
    }

    @DynamicAnnotation(key = "Package_upgrade")
    @b_2(name = "packageUpgrade")
    public void setPackageUpgrade(boolean packageUpgrade) {
        mPackageUpgrade = packageUpgrade;
    }

    @DynamicAnnotation(key = "Package_verify")
    @b_2(name = "packageVerify")
    public void setPackageVerify(boolean packageVerify) {
        mPackageVerify = packageVerify;
    }

    @DynamicAnnotation(key = "Power_all")
    @b_2(name = "powerAll")
    public void setPowerAll(boolean powerAll) {
        mPowerAll = powerAll;
    }

    /**
     * ScreenMode_all, like SurfaceFlinger_all and the SystemUI_ keys below, keeps inner capitals
     * in its group part. Only the part after the underscore is uniformly lower case.
     */
    @DynamicAnnotation(key = "ScreenMode_all")
    @b_2(name = "screenModeAll")
    public void setScreenModeAll(boolean screenModeAll) {
        mScreenModeAll = screenModeAll;
    }

    @DynamicAnnotation(key = "SurfaceFlinger_all")
    @b_2(name = "surfaceFlingerAll")
    public void setSurfaceFlingerAll(boolean surfaceFlingerAll) {
        mSurfaceFlingerAll = surfaceFlingerAll;
    }

    /**
     * The six SystemUI_ keys share one group prefix. Their b_2 names keep it as systemUI followed
     * by the capitalised detail, e.g. systemUIKeyguard for SystemUI_keyguard.
     */
    @DynamicAnnotation(key = "SystemUI_internal")
    @b_2(name = "systemUIInternal")
    public void setSystemUIInternal(boolean systemUIInternal) {
        mSystemUIInternal = systemUIInternal;
    }

    @DynamicAnnotation(key = "SystemUI_keyguard")
    @b_2(name = "systemUIKeyguard")
    public void setSystemUIKeyguard(boolean systemUIKeyguard) {
        mSystemUIKeyguard = systemUIKeyguard;
    }

    @DynamicAnnotation(key = "SystemUI_notification")
    @b_2(name = "systemUINotification")
    public void setSystemUINotification(boolean systemUINotification) {
        mSystemUINotification = systemUINotification;
    }

    @DynamicAnnotation(key = "SystemUI_others")
    @b_2(name = "systemUIOthers")
    public void setSystemUIOthers(boolean systemUIOthers) {
        mSystemUIOthers = systemUIOthers;
    }

    @DynamicAnnotation(key = "SystemUI_statusbar")
    @b_2(name = "systemUIStatusbar")
    public void setSystemUIStatusbar(boolean systemUIStatusbar) {
        mSystemUIStatusbar = systemUIStatusbar;
    }

    @DynamicAnnotation(key = "SystemUI_trace")
    @b_2(name = "systemUITrace")
    public void setSystemUITrace(boolean systemUITrace) {
        mSystemUITrace = systemUITrace;
    }

    /**
     * The Window_ keys follow the usual pattern without exceptions, e.g. Window_apptoken maps to
     * windowApptoken. A new window switch can copy this shape.
     */
    @DynamicAnnotation(key = "Window_anim")
    @b_2(name = "windowAnim")
    public void setWindowAnim(boolean windowAnim) {
        mWindowAnim = windowAnim;
    }

    @DynamicAnnotation(key = "Window_apptoken")
    @b_2(name = "windowApptoken")
    public void setWindowApptoken(boolean windowApptoken) {
        mWindowApptoken = windowApptoken;
    }

    @DynamicAnnotation(key = "Window_config")
    @b_2(name = "windowConfig")
    public void setWindowConfig(boolean windowConfig) {
        mWindowConfig = windowConfig;
    }

    @DynamicAnnotation(key = "Window_fresh")
    @b_2(name = "windowFresh")
    public void setWindowFresh(boolean windowFresh) {
        mWindowFresh = windowFresh;
    }

    @DynamicAnnotation(key = "Window_input")
    @b_2(name = "windowInput")
    public void setWindowInput(boolean windowInput) {
        mWindowInput = windowInput;
    }

    @DynamicAnnotation(key = "Window_layer")
    @b_2(name = "windowLayer")
    public void setWindowLayer(boolean windowLayer) {
        mWindowLayer = windowLayer;
    }

    @DynamicAnnotation(key = "Window_local")
    @b_2(name = "windowLocal")
    public void setWindowLocal(boolean windowLocal) {
        mWindowLocal = windowLocal;
    }

    @DynamicAnnotation(key = "Window_policy")
    @b_2(name = "windowPolicy")
    public void setWindowPolicy(boolean windowPolicy) {
        mWindowPolicy = windowPolicy;
    }

    @DynamicAnnotation(key = "Window_screen")
    @b_2(name = "windowScreen")
    public void setWindowScreen(boolean windowScreen) {
        mWindowScreen = windowScreen;
    }

    @DynamicAnnotation(key = "Window_surface")
    @b_2(name = "windowSurface")
    public void setWindowSurface(boolean windowSurface) {
        mWindowSurface = windowSurface;
    }

    @DynamicAnnotation(key = "Window_trace")
    @b_2(name = "windowTrace")
    public void setWindowTrace(boolean windowTrace) {
        mWindowTrace = windowTrace;
    }

    @DynamicAnnotation(key = "Window_wallpaper")
    @b_2(name = "windowWallpaper")
    public void setWindowWallpaper(boolean windowWallpaper) {
        mWindowWallpaper = windowWallpaper;
    }

    @DynamicAnnotation(key = "Window_window")
    @b_2(name = "windowWindow")
    public void setWindowWindow(boolean windowWindow) {
        mWindowWindow = windowWindow;
    }
}
