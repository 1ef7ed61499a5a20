/*
 * Builds the archive path from the hex exception id, then opmuuid, exception time and log
 * parameter joined by underscores, then OTA version and formatted time. The path is kept only if
 * it resolves inside zip_log. Renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.DateUtil;
import olc.DeviceUtils;

public class OBrainModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        // A null log parameter appears as the text null; one containing ../ may resolve outside
        // zip_log, and then the result is null.
        return withinZipDir("/data/persist_log/olc/zip_log/"+DeviceUtils.toHex(info.getId())
                +"@"+DeviceUtils.getOpmuuid()+"_"+info.getTime()+"_"+info.getLogParmas()
                +"@"+DeviceUtils.getOtaVersion()+"@"+DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip");
    }

    private static String withinZipDir(String zipPath) {
        try {
            String base = new File("/data/persist_log/olc/zip_log/").getCanonicalPath() + File.separator;
            return new File(zipPath).getCanonicalPath().startsWith(base) ? zipPath : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
