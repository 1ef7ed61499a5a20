/*
 * Names every minidump archive SYSTEM_LAST_KMSG@opmuuid@OTA version@formatted time with a .dat.gz
 * extension, regardless of the exception info; renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class QcomMinidumpModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        return "/data/persist_log/olc/zip_log/SYSTEM_LAST_KMSG@"+
                DeviceUtils.getOpmuuid()+"@"+DeviceUtils.getOtaVersion()+"@"+ DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".dat.gz";
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
