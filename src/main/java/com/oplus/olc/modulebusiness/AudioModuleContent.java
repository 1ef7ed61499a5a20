/*
 * Builds the zip_log archive path for audio exceptions and renames the loose android and kernel
 * text logs with a time prefix. A non-empty log parameter leads the archive name, and the result
 * is kept only if it resolves inside the zip_log directory. Otherwise the name is assembled from
 * the hex exception id, opmuuid, epoch milliseconds, OTA version and formatted time.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class AudioModuleContent extends ModuleContent {
    public static final String TAG = "AudioModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        // 处理 AUDIO 压缩打包后的文件名
        LogUtil.debug(TAG, "setZipName: ");
        String logParmas = info.getLogParmas();
        // Null and empty parameters both take the fallback branch.
        if (logParmas != null && !"".equals(logParmas)) {
            return withinZipDir("/data/persist_log/olc/zip_log/" + logParmas + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip");
        } else {
            // The opmuuid and the milliseconds are joined with no separator between them.
            return "/data/persist_log/olc/zip_log/" + DeviceUtils.toHex(info.getId()) + "@" + DeviceUtils.getOpmuuid()
                    + System.currentTimeMillis() + "@" + DeviceUtils.getOtaVersion() + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
        }
    }

    /**
     * Canonicalizes the path and returns it unchanged only if it starts with the canonical zip_log
     * directory plus a separator. A parameter like ../x resolves outside that directory, so the
     * result is null, as it is on IOException.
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
        // 处理 AUDIO 重命名零散日志文件
        LogUtil.debug(TAG, "rename ");
        String time = DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss");
        // path is joined to the file names directly, so it must end with a separator. A missing
        // file makes renameTo return false and the method goes on. kernel.txt gets a _dmesg
        // suffix.
        File fAndroidtxt = new File(path + "android.txt");
        fAndroidtxt.renameTo(new File(path + time + "_android.txt"));
        File fKerneltxt = new File(path + "kernel.txt");
        fKerneltxt.renameTo(new File(path + time + "_dmesg.txt"));
    }
}
