/*
 * Returns a fixed-prefix .tz path for shutdown logs that joins the device opmuuid, the OTA version
 * and the local time to the second with "@"; the exception info is not read.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class ShutdownDetectModuleContent extends ModuleContent {

    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        String tempName = "waitcommit_shutdown_log";
        return "/data/persist_log/olc/zip_log/"
                + tempName + "@"
                + DeviceUtils.getOpmuuid() + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".tz";
    }

    @Override
    public void renameLogFiles(String destPath) {

    }
}
