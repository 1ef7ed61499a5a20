/*
 * Names battery stats archives with a fixed POWER.BATTERYSTATS prefix, then opmuuid, OTA version
 * and formatted current time; the exception info is ignored and renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class BatteryStatsModuleContent extends ModuleContent{
    @Override
    public String buildZipName(ExceptionInfo info) {
        return "/data/persist_log/olc/zip_log/POWER.BATTERYSTATS@"+
                DeviceUtils.getOpmuuid()+"@"+DeviceUtils.getOtaVersion()+"@"+ DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
