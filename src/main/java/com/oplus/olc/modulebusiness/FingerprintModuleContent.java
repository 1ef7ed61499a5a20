/*
 * Builds the fingerprint archive path from the hex exception id, an optional log parameter,
 * opmuuid, epoch milliseconds, OTA version and formatted time. Renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class FingerprintModuleContent extends ModuleContent {

    public static final String TAG = "FingerprintModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        // 处理 Fingerprint 压缩打包后的文件名
        LogUtil.debug(TAG, "setZipName: ");
        String logParmas = info.getLogParmas();
        // A non-empty parameter is appended after the id with an underscore. Only this variant
        // goes through the zip_log containment check, because it alone embeds outside text.
        if (logParmas != null && !"".equals(logParmas)) {
            return withinZipDir("/data/persist_log/olc/zip_log/" + DeviceUtils.toHex(info.getId()) + "_"+logParmas+"@" + DeviceUtils.getOpmuuid()
                    + System.currentTimeMillis() + "@" + DeviceUtils.getOtaVersion() + "@"
                    + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip");
        }
        // opmuuid and epoch milliseconds are joined with no separator.
        return "/data/persist_log/olc/zip_log/" + DeviceUtils.toHex(info.getId()) + "@" + DeviceUtils.getOpmuuid()
                + System.currentTimeMillis() + "@" + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    /**
     * Returns the path only if its canonical form lies under the canonical zip_log directory plus
     * a separator; otherwise, or on IOException, it returns null.
     */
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
        // 处理 Fingerprint 重命名零散日志文件
    }
}
