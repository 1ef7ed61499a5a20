/*
 * Builds the archive path for Bluetooth on/off failures, naming it by the exception type rather
 * than the exception id. The nested table maps the type to a name, which is joined by @ to a
 * 16-character random hex string, epoch milliseconds, OTA version and formatted time. Renaming
 * does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.util.UUID;

import olc.DateUtil;
import olc.DeviceUtils;

public class BluetoothSwitchModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        int id = info.getId();
        // The type, not the id, selects the event name; for example type 18 yields
        // bt_enable_timeout.
        int exceptionType = info.getExceptionType();

        String fileName = "";
        // An unlisted type gives unknown, so a path is still produced.
        fileName = BluetoothSwitchModuleContent.BluetoothEvents.getEventName(exceptionType);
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
     * Uses the first len characters of a dash-free UUID, 32 hex digits long; len outside 1 to 32
     * returns an empty string.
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

    /**
     * Static-only lookup holder whose private constructor prevents instances.
     */
    public static class BluetoothEvents {
        private BluetoothEvents() {
        }

        public static String getEventName(int type) {
            return lookupEventName(type);
        }

        /**
         * Recognizes types 5 through 19 and 40 and 41; everything else, including 20 to 39, maps
         * to unknown.
         */
        public static String lookupEventName(int type) {
            String eventName;
            switch (type) {
                case 5:
                    eventName = "bredr_start_timeout";
                    break;
                case 6:
                    eventName = "bredr_stop_timeout";
                    break;
                case 7:
                    eventName = "ble_stop_timeout";
                    break;
                case 8:
                    eventName = "ble_start_timeout";
                    break;
                case 9:
                    eventName = "stack_disable_timeout";
                    break;
                case 10:
                    eventName = "bredr_cleanup_timeout";
                    break;
                case 11:
                    eventName = "bt_forcekill_timeout";
                    break;
                case 12:
                    eventName = "stack_disable_error";
                    break;
                case 13:
                    eventName = "bt_bind_timeout";
                    break;
                case 14:
                    eventName = "bt_unbind_timeout";
                    break;
                case 15:
                    eventName = "bt_LeServiceUp_timeout";
                    break;
                case 16:
                    eventName = "bt_bind_failure";
                    break;
                case 17:
                    eventName = "bt_crash";
                    break;
                case 18:
                    eventName = "bt_enable_timeout";
                    break;
                case 19:
                    eventName = "bt_disable_timeout";
                    break;
                case 40:
                    eventName = "completely_failed_turn_on";
                    break;
                case 41:
                    eventName = "completely_failed_turn_off";
                    break;
                default:
                    eventName = "unknown";
            }
            return eventName;
        }
    }
}
