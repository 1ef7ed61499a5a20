/*
 * Wraps a system usage manager in a lazily built singleton, so its directory-read, file-read and
 * file-save calls do not throw to callers. The constructor fetches the manager once. If that fails
 * the field stays null, and every wrapper method logs and returns false or does nothing. Calls are
 * forwarded unchanged, and any exception from the manager is caught and logged.
 */
package app.diagnostics;

import android.annotation.SuppressLint;
import android.os.OplusUsageManager;

import app.log3.LogKit;

public class UsageServiceWrapper {


    /**
     * Double-checked singleton; volatile so other threads never see a half-built instance.
     */
    public static volatile UsageServiceWrapper instance;
    public OplusUsageManager usageManager;

    public UsageServiceWrapper() {
        initUsageService();
    }

    public static UsageServiceWrapper getInstance() {
        if (instance == null) {
            synchronized (UsageServiceWrapper.class) {
                if (instance == null) {
                    instance = new UsageServiceWrapper();
                }
            }
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public final void initUsageService() {
        try {
            if (usageManager == null) {
                // Makes up to five immediate attempts with no pause. The log counts down 5, 4, 3,
                // 2, 1, and the loop exits as soon as a non-null manager comes back.
                int tryTime = 5;
                while (true) {
                    LogKit.warnWithTag("UsageServiceWrapper", "Try to get UsageService Instance! times = " + tryTime);
                    usageManager = OplusUsageManager.getOplusUsageManager();
                    tryTime--;
                    if (tryTime <= 0 || usageManager != null) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception from the getter ends all remaining attempts at once, and the manager
            // then stays null.
            LogKit.errorWithTag("UsageServiceWrapper", "initUsageService error : " + e.toString());
        }
        if (usageManager != null) {
            LogKit.debugWithTag("UsageServiceWrapper", "initUsageService: initUsageService success!!");
        }
    }

    /**
     * 通过OplusUsageManager读取oplus路径下目录的日志
     *
     * @return 调用成功返回true
     */
    public boolean readEntireOplusDir(String spaceName, String originDirPath, boolean isRecursion) {
        LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusDir");
        if (usageManager == null) {
            LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusDir: OplusUsageService is null!");
            return false;
        }
        LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusDir, service is not null");
        try {
            // True means only that the call returned without throwing, not that any log was found
            // or read.
            usageManager.readEntireOplusDir(spaceName, originDirPath, isRecursion);
            return true;
        } catch (Exception e) {
            LogKit.errorWithTag("UsageServiceWrapper", "readEntireOplusDir error:" + e.getMessage());
            return false;
        }

    }

    /**
     * 通过OplusUsageManager读取oplus路径下文件的日志
     *
     * @return 调用成功返回true
     */
    public boolean readEntireOplusFile(String spaceName, String originDirPath, boolean deleteAfterSetting) {
        LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusFile");
        if (usageManager == null) {
            LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusFile: OplusUsageService is null!");
            return false;
        }
        LogKit.debugWithTag("UsageServiceWrapper", "readEntireOplusFile, service is not null");
        try {
            // As with the directory read, the result reports only that the call did not throw.
            usageManager.readEntireOplusFile(spaceName, originDirPath, deleteAfterSetting);
            return true;
        } catch (Exception e) {
            LogKit.errorWithTag("UsageServiceWrapper", "readEntireOplusFile error:" + e.getMessage());
            return false;
        }
    }

    /**
     * 通过OplusUsageManager保存oplus文件
     */
    public void saveOplusFile(int spaceType, String tarLogPath, int isSharePrefer, boolean isAppend, int flags, byte[] strBytes) {
        LogKit.debugWithTag("UsageServiceWrapper", "saveOplusFile");
        if (usageManager == null) {
            LogKit.debugWithTag("UsageServiceWrapper", "saveOplusFile: OplusUsageService is null!");
            return;
        }
        LogKit.debugWithTag("UsageServiceWrapper", "saveOplusFile, service is not null");
        try {
            // Errors are logged but not returned, so callers cannot tell whether the save
            // happened.
            usageManager.saveOplusFile(spaceType, tarLogPath, isSharePrefer, isAppend, flags, strBytes);
        } catch (Exception e) {
            LogKit.errorWithTag("UsageServiceWrapper", "saveOplusFile error:" + e.getMessage());
        }
    }

}
