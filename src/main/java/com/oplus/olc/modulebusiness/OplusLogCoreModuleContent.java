/*
 * Builds log core archive paths from the hex exception id, then opmuuid and epoch milliseconds
 * joined with no separator, then OTA version and formatted time. Renaming only logs a debug
 * message.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class OplusLogCoreModuleContent extends ModuleContent {
    public static final String TAG = "OplusLogCoreModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        LogUtil.debug(TAG, "setZipName: ");
        // Because the name embeds the current milliseconds, repeated calls for the same id give
        // different paths.
        return "/data/persist_log/olc/zip_log/" + DeviceUtils.toHex(info.getId()) + "@"
                + DeviceUtils.getOpmuuid() + System.currentTimeMillis() + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    @Override
    public void renameLogFiles(String path) {
        LogUtil.debug(TAG, "rename, but nothing to do now");
    }
}
