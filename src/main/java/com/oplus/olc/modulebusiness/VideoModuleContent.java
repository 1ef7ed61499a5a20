/*
 * Builds a .zip path for video logs from the device opmuuid, the current epoch milliseconds, the
 * OTA version and the formatted local time; the exception info is unused.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class VideoModuleContent extends ModuleContent {

    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        return "/data/persist_log/olc/zip_log/"
                + "video@"
                + DeviceUtils.getOpmuuid()
                + System.currentTimeMillis() + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }
    @Override
    public void renameLogFiles(String destPath) {

    }
}
