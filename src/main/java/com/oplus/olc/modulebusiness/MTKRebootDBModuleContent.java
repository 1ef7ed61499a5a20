/*
 * Names MTK reboot database archives as exception name@opmuuid@OTA version@formatted time.dat.gz.
 * The exception name comes from a fixed id table, and renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class MTKRebootDBModuleContent extends ModuleContent {

    @Override
    public String buildZipName(ExceptionInfo info) {
        // 处理 MTK_REBOOT_DB 压缩打包后的文件名
        // 名称格式: AEE_SYSTEM_TOMBSTONE_CRASH@opmuuid@ota_version@time.dat.gz
        return "/data/persist_log/olc/zip_log/" + getExceptionName(info.getId()) + "@"
                + DeviceUtils.getOpmuuid() + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".dat.gz";
    }

    /**
     * Three ids get distinct names, four consecutive ids share AEE_SYSTEM_LAST_KMSG, and any other
     * id gives UNKNOWN.
     */
    public static String getExceptionName(int exceptionId) {
        String fileName;
        switch (exceptionId) {
            case 268558337:
                fileName = "AEE_SYSTEM_TOMBSTONE_CRASH";
                break;
            case 268558338:
                fileName = "AEE_SYSTEM_SERVER";
                break;
            case 268558339:
                fileName = "AEE_SYSTEM_SERVER_WATCHDOG";
                break;

            case 268558353:
            case 268558354:
            case 268558355:
            case 268558356:
                fileName = "AEE_SYSTEM_LAST_KMSG";
                break;

            default:
                fileName = "UNKNOWN";
                break;
        }
        return fileName;
    }

    @Override
    public void renameLogFiles(String path) {
        // 处理 MTK_REBOOT_DB 重命名零散日志文件
    }

    public static class MTKDBExceptionId {
        private MTKDBExceptionId() {
        }
    }
}
