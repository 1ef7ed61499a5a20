/*
 * Names Wi-Fi failure archives from the exception type name, a 16-hex-digit random id, the
 * formatted time, the OTA version and the log parameters, with path separators in those parameters
 * turned into underscores.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.util.UUID;

import olc.DateUtil;
import olc.DeviceUtils;

public class WifiConnectFailedModuleContent extends ModuleContent {

    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        int exceptionType = exceptionInfo.getExceptionType();
        String logParmas = exceptionInfo.getLogParmas();
        return "/data/persist_log/olc/zip_log/"
                + WifiLogTypes.getTypeName(exceptionType) + "@"
                + generateRandomId() + "@"
                + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + "@"
                + DeviceUtils.getOtaVersion() + "@"
                + toFileNamePart(logParmas) + ".zip";
    }

    /**
     * A null value returns null, which string concatenation then writes as "null".
     */
    private static String toFileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * A UUID string is 36 characters; dropping its four hyphens leaves 32 hex digits, of which the
     * first 16 are kept.
     */
    public final String generateRandomId() {
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
    }

    @Override
    public void renameLogFiles(String destPath) {

    }

    public static class WifiLogTypes {

        private WifiLogTypes() { }

        /**
         * Codes 1 to 4 have names; any other code, such as 7, gets the default name.
         */
        public static String getTypeName(int type) {
            switch (type) {
                case 1:
                    return "wifi_connect_failed";
                case 2:
                    return "wifi_unexp_disconnection";
                case 3:
                    return "wifi_scan_fail";
                case 4:
                    return "wifi_scan_empty";
                default:
                    return "wifi_unkown_type";
            }
        }
    }
}
