/*
 * Keeps modem logging settings in the SharedPreferences file "mdmlogconfig" and in system
 * properties accessed through PropertyUtil, with getters that fall back to fixed defaults when
 * nothing is stored. The log mode lives in the static currentMode, shared by every instance and
 * written by the constructor, setCurrentMode, saveCurrentLogMode and applyModel. Size, count and
 * path belong to each instance. parseModemMode and modeToName convert between modem-mode names and
 * the ints 0 to 4.
 */
package milatra;

import android.content.Context;
import android.content.SharedPreferences;

import com.oplus.olc.dependence.logmodel.QXDMModel;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

public class MilaTraConfig {
    /**
     * Taken once when the class loads and used by getCurrentExpDay as the default when no start
     * day is stored.
     */
    public static final long startTime = System.currentTimeMillis();
    public static int currentMode = 0;
    public int num;
    public String logPath = "";
    public int size;

    /**
     * Returns the stored mode only if it lies in 0 to 4, so a stored 7 or -1 comes back as 0. It
     * reads the preference without updating currentMode.
     */
    public static int loadCurrentMode() {
        Context context = AppUtils.getAppContext();
        SharedPreferences pref = context.getSharedPreferences("mdmlogconfig", 0);
        int mode = pref.getInt("logmode", 0);

        if (mode < 0 || mode >= 5) {
            mode = 0;
        }

        LogKit.debugWithTag("MilaTraConfig", "getCurrentLogMode:" + mode);
        return mode;
    }

    public static void setCurrentMode(int mode) {
        currentMode = mode;
    }

    /**
     * Clamps the same way as loadCurrentMode, so saving 5 stores 0, and updates currentMode before
     * the preference is committed synchronously.
     */
    public static void saveCurrentLogMode(int mode) {
        if (mode < 0 || mode >= 5) {
            mode = 0;
        }

        setCurrentMode(mode);

        Context context = AppUtils.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("mdmlogconfig", 0).edit();
        editor.putInt("logmode", mode);
        editor.commit();

        LogKit.debugWithTag("MilaTraConfig", "updateCurrentLogMode:" + mode);
    }

    /**
     * Defaults to 3 when the property is unset.
     */
    public static int getSysLogNum() {
        return PropertyUtil.getIntProperty("sys.logbackmdlog.num", 3);
    }

    public static void setSysLogNum(int num) {
        LogKit.debugWithTag("MilaTraConfig", "setSysMdlogNum:" + num);
        PropertyUtil.setProperty("sys.logbackmdlog.num", String.valueOf(num));
    }

    /**
     * An unset property reads as "Closed", and any unrecognised name also parses to 4.
     */
    public static int getSysModemMode() {
        String mode = PropertyUtil.getPropertyOrDefault("sys.modemlog.mode", "Closed");
        return parseModemMode(mode);
    }

    public static void setSysModemMode(int mode) {
        LogKit.debugWithTag("MilaTraConfig", "setSysModemlogMode:" + mode);
        PropertyUtil.setProperty("sys.modemlog.mode", modeToName(mode));
    }

    /**
     * Defaults to 1209600000 when no value is stored.
     */
    public static long getRusExpDay() {
        Context context = AppUtils.getAppContext();
        SharedPreferences pref = context.getSharedPreferences("mdmlogconfig", 0);
        long expDay = pref.getLong("logrusexpday", 1209600000L);

        LogKit.debugWithTag("MilaTraConfig", "getRusMilatraExpDay:" + expDay);
        return expDay;
    }

    public static void saveRusExpDay(long expDay) {
        Context context = AppUtils.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("mdmlogconfig", 0).edit();
        editor.putLong("logrusexpday", expDay);
        editor.commit();

        LogKit.debugWithTag("MilaTraConfig", "updateRusMilatraExpDay:" + expDay);
    }

    public static int getRusLogMode() {
        Context context = AppUtils.getAppContext();
        SharedPreferences pref = context.getSharedPreferences("mdmlogconfig", 0);
        int rusMode = pref.getInt("ruslogmode", 0);

        LogKit.debugWithTag("MilaTraConfig", "sysRusMilatraMode:" + rusMode);
        return rusMode;
    }

    public static void saveRusLogMode(int mode) {
        Context context = AppUtils.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("mdmlogconfig", 0).edit();
        editor.putInt("ruslogmode", mode);
        editor.commit();

        LogKit.debugWithTag("MilaTraConfig", "sysRusMilatraMode:" + mode);
    }

    public static void saveCurrentExpDay(long expDay) {
        Context context = AppUtils.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("mdmlogconfig", 0).edit();
        editor.putLong("logstartexpday", expDay);
        editor.commit();

        LogKit.debugWithTag("MilaTraConfig", "updateCurrentMilatraExpDay:" + expDay);
    }

    public static long getCurrentExpDay() {
        Context context = AppUtils.getAppContext();
        SharedPreferences pref = context.getSharedPreferences("mdmlogconfig", 0);
        long expDay = pref.getLong("logstartexpday", startTime);

        LogKit.debugWithTag("MilaTraConfig", "getCurrentMilatraExpDay:" + expDay);
        return expDay;
    }

    public static void saveExpTime(int period) {
        Context context = AppUtils.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("mdmlogconfig", 0).edit();
        editor.putInt("logexptime", period);
        editor.commit();

        LogKit.debugWithTag("MilaTraConfig", "updateTimePeriodMilatra:" + period);
    }

    /**
     * Defaults to 3 when no period is stored.
     */
    public static int getExpTime() {
        Context context = AppUtils.getAppContext();
        SharedPreferences pref = context.getSharedPreferences("mdmlogconfig", 0);
        int period = pref.getInt("logexptime", 3);

        LogKit.debugWithTag("MilaTraConfig", "getTimePeriodMilatra:" + period);
        return period;
    }

    /**
     * Matches the names modeToName produces, so the two round-trip for 0 to 4. Other ints become
     * "Closed" and so parse back as 4; for example modeToName(9) followed by parseModemMode gives
     * 4.
     */
    public static int parseModemMode(String mode) {
        switch (mode) {
            case "RealTime": return 0;
            case "NRT": return 1;
            case "Buffer": return 2;
            case "LowPower": return 3;
            case "Closed": return 4;
            default: return 4;
        }
    }

    public static String modeToName(int mode) {
        switch (mode) {
            case 0: return "RealTime";
            case 1: return "NRT";
            case 2: return "Buffer";
            case 3: return "LowPower";
            case 4: return "Closed";
            default: return "Closed";
        }
    }

    /**
     * Each new instance reloads currentMode from preferences, replacing any value set earlier
     * through setCurrentMode or applyModel. It then sets the default size 314572800 and count 10.
     */
    public MilaTraConfig() {
        currentMode = loadCurrentMode();
        LogKit.debugWithTag("MilaTraConfig", "new MilaTraConfig:" + currentMode);

        this.size = 314572800;
        this.num = 10;

        final String PROP_BUFFER_RUNNING = "vendor.mdlogger.Running";
        // Only the exact string "1" counts as running; the default "0" leaves the modem mode
        // property untouched.
        if (PropertyUtil.getPropertyOrDefault(PROP_BUFFER_RUNNING, "0").equals("1")) {
            // Logger already running: report real-time mode
            setSysModemMode(0);
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public int getNum() {
        return this.num;
    }

    public int getSize() {
        return this.size;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLogPath(String path) {
        this.logPath = path;
    }

    /**
     * Sets currentMode from the model without the 0 to 4 clamp and without writing preferences,
     * unlike saveCurrentLogMode.
     */
    public void applyModel(QXDMModel model) {
        setSize(model.getSize());
        setNum(model.getNum());
        setCurrentMode(model.getMilaTraMode());
    }
}
