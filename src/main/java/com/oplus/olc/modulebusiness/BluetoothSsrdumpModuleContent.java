/*
 * Builds a Bluetooth SSR dump archive path from the fixed RECORD_BT_SSRDUMP_EVENT name, a
 * 16-character random hex string, epoch milliseconds, OTA version and formatted time. The
 * exception info is never read, and renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.util.UUID;

import olc.DateUtil;
import olc.DeviceUtils;

public class BluetoothSsrdumpModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        String fileName = "";
        fileName = "RECORD_BT_SSRDUMP_EVENT";
        String radomStrHex = randomHexString(16);
        long cur_time_sec = System.currentTimeMillis();
        return "/data/persist_log/olc/zip_log/" +
                fileName + "@" +
                radomStrHex + "@" +
                cur_time_sec + "@" +
                DeviceUtils.getOtaVersion() + "@" +
                DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    /**
     * Returns the first len characters of a dash-free UUID, which has 32 lowercase hex digits; len
     * outside 1 to 32 yields an empty string.
     */
    public final String randomHexString(int len) {
        String uuidStr = UUID.randomUUID().toString().replaceAll("-", "");
        if (len < 1 || len > uuidStr.length()) {
            return "";
        }
        return uuidStr.substring(0, len);
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
