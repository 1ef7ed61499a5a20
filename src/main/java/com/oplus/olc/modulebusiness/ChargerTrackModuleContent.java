/*
 * Names charger track archives as CHARGER.TRACK, then the hex exception id, opmuuid joined by an
 * underscore to the exception time, OTA version and formatted current time. Renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;

public class ChargerTrackModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        return "/data/persist_log/olc/zip_log/CHARGER.TRACK@"+ DeviceUtils.toHex(info.getId())+"@"+
                DeviceUtils.getOpmuuid()+"_"+info.getTime()+"@"+DeviceUtils.getOtaVersion()+"@"+ DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
