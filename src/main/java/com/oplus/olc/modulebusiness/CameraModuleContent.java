/*
 * Builds the camera archive path in the form
 * name(logParams)@opmuuid_time@ota_version@formatted-time.zip. The exception type picks the name,
 * and the log parameter and exception time are embedded as they are. The assembled path is kept
 * only if it canonicalizes inside the zip_log directory; otherwise the result is null. Renaming
 * scattered logs does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class CameraModuleContent extends ModuleContent {

    private static final String TAG = "CameraModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        // 处理 CAMERA 压缩打包后的文件名
        // 名称格式: type(logParams)@opmuuid_time@ota_version@time.zip

        String name = getExceptionTypeName(info);
        // No null check is made; string concatenation turns a null parameter into the text null
        // inside the parentheses.
        String logParams = info.getLogParmas();
        LogUtil.verbose(TAG, "setZipName, logParams: " + logParams);

        // If the log parameter contains something like ../ that leads out of zip_log, the check
        // returns null instead of the path.
        return withinZipDir("/data/persist_log/olc/zip_log/" + name + "(" + logParams +")@"
                + DeviceUtils.getOpmuuid() + "_" + info.getTime() + "@"
                + DeviceUtils.getOtaVersion() + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip");
    }

    /**
     * Returns the path unchanged only when its canonical form starts with the canonical zip_log
     * directory plus a separator, and returns null on IOException.
     */
    private static String withinZipDir(String zipPath) {
        try {
            String base = new File("/data/persist_log/olc/zip_log/").getCanonicalPath() + File.separator;
            return new File(zipPath).getCanonicalPath().startsWith(base) ? zipPath : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Maps exception types 0 and 2 to 13 to fixed names with a switch.
     */
    public final String getExceptionTypeName(ExceptionInfo info) {
        int exceptionType = info.getExceptionType();
        String name;
        switch (exceptionType) {
            case 0:
                name = "camera_lost_pic";
                break;
            case 2:
                name = "shutter_no_respond";
                break;
            case 3:
                name = "thumbnail_exception";
                break;
            case 4:
                name = "video_function_exception";
                break;
            case 5:
                name = "preview_exception";
                break;
            case 6:
                name = "aps_exception";
                break;
            case 7:
                name = "one_trace_preview";
                break;
            case 8:
                name = "one_trace_capture";
                break;
            case 9:
                name = "one_trace_boot";
                break;
            case 10:
                name = "one_trace_record_fluency";
                break;
            case 11:
                name = "one_trace_launch_fluency";
                break;
            case 12:
                name = "one_trace_capture_fluency";
                break;
            case 13:
                name = "one_trace_zoom_fluency";
                break;
            // Every unlisted type, including 1 and negatives, becomes camera_app_exception.
            default:
                name = "camera_app_exception";
                break;
        };
        return name;
    }

    @Override
    public void renameLogFiles(String path) {
        // 处理 CAMERA 重命名零散日志文件
    }

    public @interface OlcCameraLogType {
    }

}
