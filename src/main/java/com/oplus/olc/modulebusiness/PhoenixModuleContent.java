/*
 * Names every hang archive waitcommit_hang_oplus_log@opmuuid@OTA version@formatted time with a .tz
 * extension, regardless of the exception info; renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class PhoenixModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        return "/data/persist_log/olc/zip_log/waitcommit_hang_oplus_log@"+
                DeviceUtils.getOpmuuid()+"@"+DeviceUtils.getOtaVersion()+"@"+ DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".tz";
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
