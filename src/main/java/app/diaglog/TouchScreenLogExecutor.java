/*
 * Maps the TouchScreenModel switches to bits of one integer flags property. It also drives a log
 * level property, the "pointer_location" system setting and a touch node file. setDefaultValue
 * decodes the flags back into the model. startCapture only ORs in the bits that config enables, so
 * bits already set stay set. onConfigChange toggles only the bits whose model value changed and
 * writes the property once at the end. stopCapture clears every FLAG_ALL bit but keeps any higher
 * ones, resets the level to 0, turns the setting off and writes "0" to the node.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.TouchScreenModel;
import com.oplus.touchnode.OplusTouchNodeManager;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;
import system.util.SystemSettingUtil;

/**
 * 触摸屏日志参数执行器
 * 管理触摸屏日志配置，控制触摸数据抓取开关、触摸信息显示、数据采集参数和日志级别
 */
public class TouchScreenLogExecutor extends ConfigFeature<TouchScreenModel> {

    @Override
    public Class<?> getConfigClass() {
        return TouchScreenModel.class;
    }

    @Override
    public void resetData() {
        setDefaultValue(config);
    }

    @Override
    public void startCapture() {
        // 加载touch级别
        PropertyUtil.setProperty(PRO_TP_LEVEL, String.valueOf(config.getTpLogLevel()));
        // 加载参数信息
        int curFlags = PropertyUtil.getIntProperty(PRO_FLAGS, 0);
        // Bits already in the property stay set. This method never clears any bit.
        LogKit.debugWithTag("TouchScreenLogExecutor", "onStartCatchLog: before Flags is " + curFlags);

        // 按需配置参数项
        if (config.getCatTpInfoByScreenshot()) {
            curFlags |= FLAG_SCREEN_SHOT;
        }
        if (config.getDisplayTpInfo()) {
            curFlags |= FLAG_DISPLAY_TP_INFO;
            // Showing touch info also turns the pointer_location setting on.
            SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 1);
        }
        if (config.getMainRegister()) {
            curFlags |= FLAG_MAIN_REGISTER;
        }
        if (config.getSelfDelta()) {
            curFlags |= FLAG_SELFDELTA;
        }
        if (config.getDelta()) {
            curFlags |= FLAG_DELTA;
        }
        if (config.getSelfRaw()) {
            curFlags |= FLAG_SELF_RAW;
        }
        if (config.getBaseline()) {
            curFlags |= FLAG_BASELINE;
        }
        if (config.getDataLimit()) {
            LogKit.debugWithTag("TouchScreenLogExecutor", "open diff data");
            // The node is written only here on start. onConfigChange changes just the flag bit for
            // this option.
            OplusTouchNodeManager.getInstance().writeNodeFile(NODE_DIFF_DATA, "1");
            curFlags |= FLAG_DIFF_DATA;
        }
        if (config.getReserve()) {
            curFlags |= FLAG_RESERVE;
        }
        PropertyUtil.setProperty(PRO_FLAGS, String.valueOf(curFlags));
        LogKit.debugWithTag("TouchScreenLogExecutor", "onStartCatchLog: after Flags is " + curFlags);

        if (config.isPointerLocation()) {
            // Pointer location shares the same setting as the touch info display, so either option
            // turns it on.
            SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 1);
        }
    }

    @Override
    public void stopCapture() {
        int curFlags = PropertyUtil.getIntProperty(PRO_FLAGS, 0);
        // FLAG_ALL is 511 (bits 1 to 256). Example: curFlags 1023 becomes 512, and only bits above
        // 256 survive.
        int newFlags = curFlags & (~FLAG_ALL);
        LogKit.debugWithTag("TouchScreenLogExecutor", "onStopCatchLog: curFlags is " + curFlags + " newFlags is " + newFlags);
        SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 1);
        // The level is reset to 0 unconditionally. A negative level would be rejected by
        // updateTpLogLevel.
        updateTpLogLevel(0);
        PropertyUtil.setProperty(PRO_FLAGS, String.valueOf(newFlags));
        SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 0);
        OplusTouchNodeManager.getInstance().writeNodeFile(NODE_DIFF_DATA, "0");
    }

    @Override
    public TouchScreenModel createDefaultConfig() {
        TouchScreenModel data = new TouchScreenModel();
        setDefaultValue(data);
        return data;
    }

    @Override
    public void onConfigChange(TouchScreenModel newData) {
        //日志等级
        if (newData.getTpLogLevel() != config.getTpLogLevel()) {
            updateTpLogLevel(newData.getTpLogLevel());
            config.setTpLogLevel(newData.getTpLogLevel());
        }
        // 加载参数信息
        int curFlags = PropertyUtil.getIntProperty(PRO_FLAGS, 0);

        // 截屏抓取TP
        if (newData.getCatTpInfoByScreenshot() != config.getCatTpInfoByScreenshot()) {
            curFlags = applyFlag(newData.getCatTpInfoByScreenshot(), curFlags, FLAG_SCREEN_SHOT);
            config.setCatTpInfoByScreenshot(newData.getCatTpInfoByScreenshot());
        }

        // 显示触摸信息
        if (newData.getDisplayTpInfo() != config.getDisplayTpInfo()) {
            // Handled inline rather than through applyFlag, because this option also switches the
            // pointer_location setting.
            if (newData.getDisplayTpInfo()) {
                SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 1);
                curFlags |= FLAG_DISPLAY_TP_INFO;
            } else {
                curFlags &= (~FLAG_DISPLAY_TP_INFO);
                SystemSettingUtil.putSystemSetting(SYSTEM_SETTING_SHOW_TOUCHES, 0);
            }
            config.setDisplayTpInfo(newData.getDisplayTpInfo());
        }

        // 主寄存器信息抓取
        if (newData.getMainRegister() != config.getMainRegister()) {
            curFlags = applyFlag(newData.getMainRegister(), curFlags, FLAG_MAIN_REGISTER);
            config.setMainRegister(newData.getMainRegister());
        }

        // SelfDelta数据抓取
        if (newData.getSelfDelta() != config.getSelfDelta()) {
            curFlags = applyFlag(newData.getSelfDelta(), curFlags, FLAG_SELFDELTA);
            config.setSelfDelta(newData.getSelfDelta());
        }

        // Delta数据抓取
        if (newData.getDelta() != config.getDelta()) {
            curFlags = applyFlag(newData.getDelta(), curFlags, FLAG_DELTA);
            config.setDelta(newData.getDelta());
        }

        // RawData数据抓取
        if (newData.getSelfRaw() != config.getSelfRaw()) {
            curFlags = applyFlag(newData.getSelfRaw(), curFlags, FLAG_SELF_RAW);
            config.setSelfRaw(newData.getSelfRaw());
        }

        // Baseline数据抓取
        if (newData.getBaseline() != config.getBaseline()) {
            curFlags = applyFlag(newData.getBaseline(), curFlags, FLAG_BASELINE);
            config.setBaseline(newData.getBaseline());
        }

        // DataLimit数据抓取
        if (newData.getDataLimit() != config.getDataLimit()) {
            // Only the flag bit changes here. The node file is written in startCapture and
            // stopCapture.
            curFlags = applyFlag(newData.getDataLimit(), curFlags, FLAG_DIFF_DATA);
            config.setDataLimit(newData.getDataLimit());
        }

        // Reserve
        if (newData.getReserve() != config.getReserve()) {
            curFlags = applyFlag(newData.getReserve(), curFlags, FLAG_RESERVE);
            config.setReserve(newData.getReserve());
        }

        // Written even when nothing changed, which re-writes the value just read.
        PropertyUtil.setProperty(PRO_FLAGS, String.valueOf(curFlags));
        LogKit.debugWithTag("TouchScreenLogExecutor", "onConfigChange: new curFlag is " + curFlags);
    }

    /**
     * 设置默认值
     *
     */
    public final void setDefaultValue(TouchScreenModel data) {
        // A missing level property gives 0.
        int tpLogLevel = PropertyUtil.getIntProperty(PRO_TP_LEVEL, 0);
        data.setTpLogLevel(tpLogLevel);

        // Each model flag is true when its bit is set. For example, flags 5 set the screenshot and
        // SelfDelta switches and clear the others.
        int defaultFlags = PropertyUtil.getIntProperty(PRO_FLAGS, 0);
        data.setCatTpInfoByScreenshot((defaultFlags & FLAG_SCREEN_SHOT) != 0);
        data.setMainRegister((defaultFlags & FLAG_MAIN_REGISTER) != 0);
        data.setSelfDelta((defaultFlags & FLAG_SELFDELTA) != 0);
        data.setDelta((defaultFlags & FLAG_DELTA) != 0);
        data.setSelfRaw((defaultFlags & FLAG_SELF_RAW) != 0);
        data.setBaseline((defaultFlags & FLAG_BASELINE) != 0);
        data.setDataLimit((defaultFlags & FLAG_DIFF_DATA) != 0);
        data.setReserve((defaultFlags & FLAG_RESERVE) != 0);
        data.setDisplayTpInfo((defaultFlags & FLAG_DISPLAY_TP_INFO) != 0);

        LogKit.debugWithTag("TouchScreenLogExecutor", "setDefaultValue: default flags is " + defaultFlags);
    }

    public final void updateTpLogLevel(int position) {
        // Negative levels are logged and ignored, so the property keeps its previous value.
        if (position < 0) {
            LogKit.verboseWithTag("TouchScreenLogExecutor", "updateTpLogLevel failed " + position);
            return;
        }
        LogKit.verboseWithTag("TouchScreenLogExecutor", "SystemProperties.set(PRO_TP_LEVEL, String.valueOf(position) " + position);
        PropertyUtil.setProperty(PRO_TP_LEVEL, String.valueOf(position));
    }

    /**
     * Works on a copy of the flags, so the caller must use the return value. Example: flags 5, bit
     * 4 and shouldSet false return 1.
     */
    public final int applyFlag(boolean shouldSet, int flags, int bit) {
        if (shouldSet) {
            return flags |= bit;
        } else {
            return flags &= ~bit;
        }
    }

    /**
     * 相关采集标识
     */
    protected static final int FLAG_SELFDELTA = 4;
    protected static final int FLAG_DELTA = 8;
    protected static final int FLAG_SELF_RAW = 16;
    protected static final int FLAG_BASELINE = 32;
    protected static final int FLAG_DIFF_DATA = 64;
    protected static final int FLAG_RESERVE = 128;
    protected static final int FLAG_SCREEN_SHOT = 1;
    protected static final int FLAG_MAIN_REGISTER = 2;
    protected static final int FLAG_DISPLAY_TP_INFO = 256;
    /**
     * Used by stopCapture to clear every capture bit at once. Its value is 511.
     */
    protected static final int FLAG_ALL = FLAG_SCREEN_SHOT | FLAG_MAIN_REGISTER | FLAG_SELFDELTA | FLAG_DELTA | FLAG_SELF_RAW | FLAG_BASELINE | FLAG_DIFF_DATA | FLAG_RESERVE | FLAG_DISPLAY_TP_INFO;

    private static final String PRO_TP_LEVEL = "persist.sys.oplusdebug.tplevel";
    protected static final String PRO_FLAGS = "persist.sys.oplusdebug.tpcatcher";
    /**
     * Key written through SystemSettingUtil with 1 for on and 0 for off.
     */
    private static final String SYSTEM_SETTING_SHOW_TOUCHES = "pointer_location";
    /**
     * Node id passed to writeNodeFile for the diff data switch.
     */
    private static final int NODE_DIFF_DATA = 164;
}
