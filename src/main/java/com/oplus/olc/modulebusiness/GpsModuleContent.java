/*
 * Builds GPS archive paths named by a subtype picked from four specific exception ids. It also
 * renames android.txt in the log directory so that its name starts with the formatted time.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class GpsModuleContent extends ModuleContent {
    public static final String TAG = "GpsModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        // 处理 GPS 压缩打包后的文件名
        LogUtil.debug(TAG, "setZipName");
        // Any other id leaves subtype empty, so the archive name then starts directly with @.
        String subtype = "";
        switch (info.getId()) {
            case 268484609:
                subtype = "gps_weak_signal";
                break;
            case 268484611:
                subtype = "nlp_error";
                break;
            case 268484612:
                subtype = "nlp_rebind_failed";
                break;
            case 268484610:
                subtype = "gps_ttff_timeout";
                break;
            default:
                break;
        }
        // The fields are opmuuid, epoch milliseconds, OTA version and formatted time, all
        // separated by @.
        return "/data/persist_log/olc/zip_log/" + subtype + "@" + DeviceUtils.getOpmuuid()
                + "@" + System.currentTimeMillis() + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    @Override
    public void renameLogFiles(String path) {
        LogUtil.debug(TAG, "rename");
        // path is joined directly to file names, so it must end with a separator. If android.txt
        // is missing, renameTo returns false and nothing happens.
        String subtype = path + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + "@android.txt";
        File fAndroidtxt = new File(path + "android.txt");
        fAndroidtxt.renameTo(new File(subtype));
    }
}
