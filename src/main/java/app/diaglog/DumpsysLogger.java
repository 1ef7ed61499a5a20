/*
 * Switches groups of dumpsys logging categories on and off according to boolean getters on a
 * dynamic model. Static parallel lists of getter names, command labels and setter names share one
 * index order, and readFlags packs a model into a long bitmask, with a separate four-bit mask for
 * the fusion commands. startCapture turns on every set category and stopCapture turns the same set
 * off. onConfigChange diffs the new mask against the last one, runs commands for the changed bits
 * only while logging is active, then writes those bits into config.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.DynamicModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import system.util.BackgroundExecutor;
import app.log2.LogStateManager;
import app.log3.LogKit;
import stats.PlatformDetector;
import system.util.DumpUtil;

public class DumpsysLogger extends ConfigFeature<DynamicModel> {
    /**
     * Window commands use a different dumpsys subcommand on MediaTek platforms; the choice is
     * fixed once, when the class loads.
     */
    public static final String WINDOW_DUMP_PREFIX = "dumpsys window " + (PlatformDetector.getInstance().isMediaTek() ? "oplus-log " : "log ");
    // 公开的静态字段
    public static final String[] ACTIVITY_FLAG_NAMES =  {
            "isActivityLife", "isActivityVisibility", "isActivityConfig", "isActivityTask", "isActivityBroadcast",
            "isActivityService", "isActivityProvider", "isActivityBackup", "isActivityStack", "isActivityFstrim",
            "isActivityOplusbroadcast", "isActivityPermission", "isActivityOther", "isActivityJunk", "isActivityProcess"
    };

    public static final String[] WINDOW_FLAG_NAMES = {
            "isWindowWindow", "isWindowFresh", "isWindowAnim", "isWindowInput", "isWindowScreen", "isWindowApptoken",
            "isWindowWallpaper", "isWindowConfig", "isWindowTrace", "isWindowSurface", "isWindowLayer", "isWindowPolicy", "isWindowLocal"
    };

    public static final String[] PACKAGE_FLAG_NAMES = {
            "isPackageInstall", "isPackageRemove", "isPackageSettings", "isPackageScan", "isPackageVerify",
            "isPackageAbi", "isPackageOpt", "isPackageMatch", "isPackageInfo", "isPackagePreferred",
            "isPackageUpgrade", "isPackageBroadcast", "isPackageShowInfo","isMTKPackageAll"
    };

    public static final String[]  SYSTEMUI_FLAG_NAMES = {
            "isSystemUIStatusbar", "isSystemUIKeyguard", "isSystemUINotification", "isSystemUIOthers", "isSystemUIInternal", "isSystemUITrace"
    };

    public static final String[]  POWER_FLAG_NAMES = {
            "isPowerAll","isInputAll","isFingerprintAll","isInputMethodAll","isDisplayAll","isScreenModeAll"
    };

    public static final String[] FUSION_FLAG_NAMES = {
            "isFusionLightDebug", "isDisplayHal", "isSurfaceFlingerAll", "isAlarmAll"
    };

    /**
     * Each flag-name, label and setter group must keep the same length and order, because the
     * merged lists are matched purely by index. Adding a getter without its label and setter
     * shifts every later bit.
     */
    public static final String[] ACTIVITY_LOG_LABELS = {
            "life ", "visibility ", "config ", "task ", "broadcast ", "service ", "provider ", "backup ", "stack ",
            "fstrim ", "oplusbroadcast ", "permission ", "other ", "junk ", "process "
    };

    public static final String[] WINDOW_LOG_LABELS = {
            "window ", "fresh ", "anim ", "input ", "screen ", "apptoken ", "wallpaper ",
            "config ", "trace ", "surface ", "layer ", "policy ", "local "
    };

    public static final String[] PACKAGE_LOG_LABELS = {
            "install ", "remove ", "settings ", "scan ", "verify ", "abi ", "opt ", "match ",
            "info ", "preferred ", "upgrade ", "broadcast ", "showinfo ", "a "
    };

    public static final String[] SYSTEMUI_LOG_LABELS = {
            "Statusbar ", "Keyguard ", "Notification ", "Others ", "Internal ",  "Trace "
    };

    /**
     * Power entries are complete commands and get no prefix in the static block; buildCommands
     * appends 1 or 0 to them directly, giving for example "dumpsys power log all 1".
     */
    public static final String[] POWER_LOG_COMMANDS = {
            "dumpsys power log all ", "dumpsys input log all ", "dumpsys fingerprint log all ", "dumpsys input_method log all ",
            "dumpsys display log all ", "dumpsys oplusscreenmode log all "
    };

    // 方法设置函数
    public static final String[] ACTIVITY_SET_METHODS = {
            "setActivityLife", "setActivityVisibility", "setActivityConfig", "setActivityTask",
            "setActivityBroadcast", "setActivityService", "setActivityProvider", "setActivityBackup",
            "setActivityStack", "setActivityFstrim", "setActivityOplusbroadcast", "setActivityPermission",
            "setActivityOther", "setActivityJunk", "setActivityProcess"
    };

    public static final String[] WINDOW_SET_METHODS = {
            "setWindowWindow", "setWindowFresh", "setWindowAnim", "setWindowInput", "setWindowScreen", "setWindowApptoken",
            "setWindowWallpaper", "setWindowConfig", "setWindowTrace", "setWindowSurface", "setWindowLayer", "setWindowPolicy",
            "setWindowLocal"
    };

    public static final String[] PACKAGE_SET_METHODS = {
            "setPackageInstall", "setPackageRemove", "setPackageSettings", "setPackageScan", "setPackageVerify",
            "setPackageAbi", "setPackageOpt", "setPackageMatch", "setPackageInfo", "setPackagePreferred",
            "setPackageUpgrade", "setPackageBroadcast", "setPackageShowInfo","setMTKPackageAll"
    };

    public static final String[] SYSTEMUI_SET_METHODS = {
            "setSystemUIStatusbar", "setSystemUIKeyguard", "setSystemUINotification", "setSystemUIOthers", "setSystemUIInternal","setSystemUITrace"
    };

    public static final String[] POWER_SET_METHODS = {
            "setPowerAll", "setInputAll", "setFingerprintAll","setInputMethodAll", "setDisplayAll", "setScreenModeAll"
    };

    public static final String[] FUSION_SET_METHODS = {
            "setFusionLightDebug", "setDisplayHal", "setSurfaceFlingerAll", "setAlarmAll"
    };

    // 混合字段数组
    public static final String[] FUSION_ON_COMMANDS = {
            "dumpsys sensorservice fusionlight_debug true",
            "dumpsys SurfaceFlinger --dps --hallog open && dumpsys SurfaceFlinger",
            "dumpsys SurfaceFlinger --dps dbg 16",
            "dumpsys alarm log on",
    };

    /**
     * On and off commands pair by index with FUSION_FLAG_NAMES. An entry joined with && runs as
     * two separate dumpsys calls in execCommands.
     */
    public static final String[] FUSION_OFF_COMMANDS= {
            "dumpsys sensorservice fusionlight_debug false",
            "dumpsys SurfaceFlinger --dps --hallog close && dumpsys SurfaceFlinger",
            "dumpsys SurfaceFlinger --dps dbg 0",
            "dumpsys alarm log off"
    };

    // 合并后的数组
    public static ArrayList<String> FLAG_NAMES = new ArrayList<>();
    /**
     * The merged lists hold 54 entries (15 activity, 13 window, 14 package, 6 System UI, 6 power),
     * which fits in one long. Index i maps to bit 53 - i, so isActivityLife is the top bit and
     * isScreenModeAll is bit 0.
     */
    public static ArrayList<String> LOG_LABELS = new ArrayList<>();
    public static ArrayList<String> SET_METHODS = new ArrayList<>();
    /**
     * The fusion group has its own four-bit mask because it switches between fixed on and off
     * strings rather than appending 1 or 0.
     */
    public static ArrayList<String> EXTRA_FLAG_NAMES = new ArrayList<>(Arrays.asList(DumpsysLogger.FUSION_FLAG_NAMES));
    public static ArrayList<String> EXTRA_SET_METHODS  = new ArrayList<>(Arrays.asList(DumpsysLogger.FUSION_SET_METHODS));
    public static ArrayList<String> EXTRA_ON_COMMANDS = new ArrayList<>(Arrays.asList(DumpsysLogger.FUSION_ON_COMMANDS));
    public static ArrayList<String> EXTRA_OFF_COMMANDS = new ArrayList<>(Arrays.asList(DumpsysLogger.FUSION_OFF_COMMANDS));

    /**
     * Masks of what is currently switched on. stopCapture uses them to turn off exactly that set,
     * and onConfigChange diffs against them; resetFlags sets both to zero.
     */
    public long lastFlags = 0;
    public long lastExtraFlags = 0;

    static {
        // 填充FLAG_NAMES
        FLAG_NAMES.addAll(Arrays.asList(ACTIVITY_FLAG_NAMES));
        FLAG_NAMES.addAll(Arrays.asList(WINDOW_FLAG_NAMES));
        FLAG_NAMES.addAll(Arrays.asList(PACKAGE_FLAG_NAMES));
        FLAG_NAMES.addAll(Arrays.asList(SYSTEMUI_FLAG_NAMES));
        FLAG_NAMES.addAll(Arrays.asList(POWER_FLAG_NAMES));

        // 填充LOG_LABELS
        LOG_LABELS.addAll(Arrays.asList(ACTIVITY_LOG_LABELS));
        LOG_LABELS.addAll(Arrays.asList(WINDOW_LOG_LABELS));
        LOG_LABELS.addAll(Arrays.asList(PACKAGE_LOG_LABELS));
        LOG_LABELS.addAll(Arrays.asList(SYSTEMUI_LOG_LABELS));
        LOG_LABELS.addAll(Arrays.asList(POWER_LOG_COMMANDS));

        // 设置前缀
        setLabelPrefix("dumpsys activity log ", 0, ACTIVITY_LOG_LABELS.length);
        // Labels are prefixed in place after merging, so the start offsets must follow the add
        // order above. For example, window starts at 15, and "anim " at 17 becomes "dumpsys window
        // log anim ".
        setLabelPrefix(WINDOW_DUMP_PREFIX, ACTIVITY_LOG_LABELS.length, WINDOW_LOG_LABELS.length);
        setLabelPrefix("dumpsys package log ", ACTIVITY_LOG_LABELS.length + WINDOW_LOG_LABELS.length, PACKAGE_LOG_LABELS.length);
        setLabelPrefix("dumpsys activity service com.android.systemui Log ", ACTIVITY_LOG_LABELS.length + WINDOW_LOG_LABELS.length + PACKAGE_LOG_LABELS.length, SYSTEMUI_LOG_LABELS.length);

        // 填充SET_METHODS
        SET_METHODS.addAll(Arrays.asList(ACTIVITY_SET_METHODS));
        SET_METHODS.addAll(Arrays.asList(WINDOW_SET_METHODS));
        SET_METHODS.addAll(Arrays.asList(PACKAGE_SET_METHODS));
        SET_METHODS.addAll(Arrays.asList(SYSTEMUI_SET_METHODS));
        SET_METHODS.addAll(Arrays.asList(POWER_SET_METHODS));
    }

    public static void setLabelPrefix(String prefix, int start, int count) {
        for (int i = start; i < start + count; i++) {
            LOG_LABELS.set(i, prefix + LOG_LABELS.get(i));
        }
    }

    @Override
    public Class<?> getConfigClass() {
        return DynamicModel.class;
    }

    @Override
    public void startCapture() {
        // The masks are snapshotted from config here, so stop later undoes this same set unless
        // onConfigChange updates them in between.
        lastFlags = readFlags(FLAG_NAMES, config);
        lastExtraFlags = readFlags(EXTRA_FLAG_NAMES, config);

        ArrayList<String> commands = buildCommands(lastFlags, LOG_LABELS, "1");
        // 处理额外命令
        commands.addAll(buildCommands(lastExtraFlags, EXTRA_ON_COMMANDS, ""));

        // 异步执行所有命令
        BackgroundExecutor.getInstance().execute(() -> executeStartCommands(commands));
    }

    @Override
    public void stopCapture() {
        // Stop reuses the masks recorded at start or by the last onConfigChange, and appends 0
        // where start appended 1.
        ArrayList<String> commands = buildCommands(lastFlags, LOG_LABELS, "0");
        // 处理额外命令
        commands.addAll(buildCommands(lastExtraFlags, EXTRA_OFF_COMMANDS, ""));

        // 异步执行所有命令
        BackgroundExecutor.getInstance().execute(() -> executeStopCommands(commands));
    }

    @Override
    public void resetData() {
        resetFlags();
    }

    private void executeStartCommands(ArrayList<String> commands) {
        execCommands(commands);
    }

    private void executeStopCommands(ArrayList<String> commands) {
        execCommands(commands);
    }

    /**
     * Each line becomes dumpsys calls in which the second token is the service and the rest are
     * arguments. For example, "dumpsys window log anim 1" calls window with [log, anim, 1], and
     * "dumpsys SurfaceFlinger" passes no arguments. Lines with fewer than two tokens are skipped.
     * The catch surrounds the whole loop, so one exception ends the rest of the batch.
     */
    public final void execCommands(ArrayList<String> commands) {
        LogKit.debugWithTag(tag, "batchExec: cmd=" + commands.toString());
        try {
            for (String commandLine : commands) {
                // 处理 package log a 特殊命令
                if (commandLine.contains("dumpsys package log a 0")) {
                    // The package entry labelled "a" takes on or off instead of the 1 or 0 that
                    // buildCommands appends.
                    commandLine = "dumpsys package log a off";
                } else if (commandLine.contains("dumpsys package log a 1")) {
                    commandLine = "dumpsys package log a on";
                }
                // 分割多个命令（使用&&分隔的命令）
                String[] dumpsysCmds = commandLine.split("&&");
                for (String dumpsysCmd:dumpsysCmds) {
                    dumpsysCmd = dumpsysCmd.trim();
                    List<String> cmdList = Arrays.asList(dumpsysCmd.split("\\s+"));
                    LogKit.debugWithTag(tag, "dumpsysCmd:"+dumpsysCmd+";cmdList:"+cmdList.toString());
                    if(cmdList.size()>=2){
                        if (cmdList.size() ==2){
                            DumpUtil.dumpAsync(cmdList.get(1),new String[0]);
                        }else{
                            DumpUtil.dumpAsync(cmdList.get(1),cmdList.subList(2, cmdList.size()).toArray(new String[cmdList.size()-2]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogKit.errorWithTag(tag, "batchExec errors:" + e.getMessage());
        }
    }

    /**
     * For each bit set in value, calls the matching named setter on config with the same bit taken
     * from flags. For example, with value 3 and flags 1 on a two-entry list, the first setter gets
     * false and the second gets true. A missing setter ends the loop and leaves later entries
     * unchanged.
     */
    public final void applyFlags(long value,long flags,ArrayList<String> methods){
        // A zero value means nothing changed, so no reflection is done.
        if(value ==0){return;}
        try {
            for(int i=0; i< methods.size();++i){
                long cur = 0x01L<<(methods.size()-i-1);
                if((cur & value)!=0) {
                    Method method = DynamicModel.class.getDeclaredMethod(methods.get(i), boolean.class);
                    method.invoke(config, (flags & (0x01L << (methods.size() - i - 1))) != 0L);
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(tag,"changeValue error: " + e.getMessage());
        }
    }

    /**
     * Walks the labels in order and adds the label plus flag for each set bit, using the same
     * index-to-bit mapping as readFlags. Passing an empty flag with the fusion lists yields the
     * bare on or off commands.
     */
    public final ArrayList<String> buildCommands(long flags,ArrayList<String> labels,String flag) {
        ArrayList<String> commands = new ArrayList<>();
        int length = labels.size();
        for (int i = 0; i < length; i++) {
            long temp = 0x01L << (length - i - 1);
            if ((temp & flags) != 0) {
                commands.add(labels.get(i) + flag);
            }
        }
        return commands;
    }

    /**
     * Emits a command only for bits that differ, and ends it with the new bit value. For example,
     * if bit 0 changed and is now clear, it yields "dumpsys oplusscreenmode log all 0". It also
     * stores flag as lastFlags whether or not the commands are later run.
     */
    public final ArrayList<String> getDiffCmds(long diffValue, long flag, ArrayList<String> cmds) {
        int length = cmds.size();
        ArrayList<String> diffCmds = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            long temp = 0x01L << (length - i - 1);
            if ((temp & diffValue) != 0L) {
                diffCmds.add(cmds.get(i) + ((flag & temp) >> (length - i - 1)));
                LogKit.debugWithTag(tag,"getDiffCmds: add cmd " + diffCmds.get(diffCmds.size() - 1));
            }
        }
        lastFlags = flag;
        return diffCmds;
    }
    /**
     * Same diff walk over the four fusion entries, choosing the on or off command by the new bit,
     * then recording flags as lastExtraFlags.
     */
    public final ArrayList<String> getExtraDiffCmds(long diffFlags,long flags) {
        ArrayList<String> diffCmds = new ArrayList<>();
        int length = EXTRA_ON_COMMANDS.size();
        for (int i = 0; i < length; i++) {
            long temp = 0x01L << (length - i - 1);
            if ((temp & diffFlags) != 0) {
                if ((flags & temp) != 0) diffCmds.add(EXTRA_ON_COMMANDS.get(i));
                else diffCmds.add(EXTRA_OFF_COMMANDS.get(i));
                LogKit.debugWithTag(tag,"getExtraDiffCmds: add cmd " + diffCmds.get(diffCmds.size() - 1));
            }
        }
        lastExtraFlags = flags;
        return diffCmds;
    }

    /**
     * Calls each named no-argument getter on model and sets bit length - i - 1 when it returns
     * true. A failing lookup or call stops the loop, so all remaining lower bits stay zero.
     */
    public final long readFlags(ArrayList<String> methods, DynamicModel model){
        long flags = 0;
        int length =  methods.size();
        for(int i=0;i<length;++i){
            try {
                Method method = model.getClass().getDeclaredMethod(methods.get(i));
                if((Boolean) method.invoke(model)){
                    flags |= (0x01L << (length -i-1));
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                LogKit.errorWithTag(tag,"getFlags error: " + e.getMessage());
                break;
            }
        }
        return flags;
    }

    @Override
    public DynamicModel createDefaultConfig() {
        return new DynamicModel();
    }

    @Override
    public void onConfigChange(DynamicModel model) {
        // 获取普通字段标志位
        long flags = readFlags(FLAG_NAMES,model);
        // XOR with the last mask marks the entries that changed. For example, last low bits 100
        // and new low bits 110 give diff 010, so only that one entry gets a command.
        long diffFlags = flags ^ lastFlags;
        ArrayList<String> cmdList = getDiffCmds(diffFlags,flags,LOG_LABELS);

        // 获取混合字段标志位
        long extraFlags = readFlags(EXTRA_FLAG_NAMES,model);
        long diffExtraFlags = extraFlags ^ lastExtraFlags;
        ArrayList<String> extraCmdList = getExtraDiffCmds(diffExtraFlags,extraFlags);

        // 如果是服务正在运行
        if(LogStateManager.getInstance().isLogging()){
            // 发送命令
            ArrayList<String> mergedCmds = new ArrayList<>();
            // Commands are sent only while logging is active. When idle, the changes are only
            // written into config, where the next startCapture reads them.
            mergedCmds.addAll(cmdList);
            mergedCmds.addAll(extraCmdList);

            execCommands(mergedCmds);
        }

        // 赋值
        applyFlags(diffFlags,flags,SET_METHODS);
        applyFlags(diffExtraFlags,extraFlags,EXTRA_SET_METHODS);
    }

    /**
     * Reads what config has enabled and calls each of those setters with false, since applyFlags
     * is given flags 0. It then zeroes both masks, so the next change is diffed against all-off.
     * No off commands are sent here.
     */
    public final void resetFlags() {
        lastFlags = readFlags(FLAG_NAMES,config);
        lastExtraFlags = readFlags(EXTRA_FLAG_NAMES,config);

        // 初始赋值
        applyFlags(lastFlags,0,SET_METHODS);
        applyFlags(lastExtraFlags,0,EXTRA_SET_METHODS);

        lastFlags = 0;
        lastExtraFlags = 0;
    }
}
