/*
 * Builds the archive path for quality-protect logs by reading "reason" and "fid" from the
 * exception's log parameters as JSON, then joining them with the OTA version and the current time.
 * Either value stays "UNKNOWN" when the info or its parameters are null, the key is absent, or the
 * text is not valid JSON.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;
import android.util.Log;

import olc.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityProtectModuleContent extends ModuleContent {
    private static final String TAG = "QualityProtectModuleContent";
    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        String reason = "UNKNOWN";
        String fid = "UNKNOWN";
        if (exceptionInfo != null && exceptionInfo.getLogParmas() != null) {
            Log.d(TAG, "setZipName, exceptionInfo's LogParmas: " + exceptionInfo.getLogParmas());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(exceptionInfo.getLogParmas());
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getString("reason");
                } else {
                    Log.d(TAG,"oops, why can locate Json key: reason");
                }
                if (jsonObject.has("fid")) {
                    fid = jsonObject.getString("fid");
                } else {
                    Log.d(TAG,"oops, why can locate Json key: fid");
                }
            } catch (JSONException e) {
                Log.d(TAG,"oops, Json info retrieve error " + e);
            }
        }
        // Example: {"reason":"a/b","fid":"7"} gives a name starting qp_a_b@7@, followed by the OTA
        // version and epoch milliseconds.
        return "/data/persist_log/olc/zip_log/"
                + "qp_" + toFileNamePart(reason) + "@"
                + toFileNamePart(fid) + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + System.currentTimeMillis() + ".zip";
    }

    /**
     * Turns slashes, backslashes and NUL into underscores so that a value cannot add a directory
     * level to the path.
     */
    private static String toFileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    @Override
    public void renameLogFiles(String destPath) {

    }
}
